// Stand-in for the support library's PagerAdapter: tells a ViewPager how many
// pages there are and puts a page's content into the pager.
package android.support.v4.view;

import android.view.ViewGroup;

/**
 * Supplies the pages of a {@link ViewPager}.
 */
public abstract class PagerAdapter {

    /** Number of pages. */
    public abstract int getCount();

    /**
     * Makes page {@code position} the content of {@code container}, replacing whatever page
     * was shown there before.
     */
    public abstract void showPage(ViewGroup container, int position);

    /**
     * Takes the shown page out of {@code container}; called when the pager leaves the window.
     * Does nothing by default.
     */
    public void clearPage(ViewGroup container) {
    }
}
