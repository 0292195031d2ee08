// Stand-in for the support library's FragmentPagerAdapter for platform fragments: each page
// is a platform fragment, put into the pager with a FragmentManager transaction.
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter whose pages are fragments. The pager must be reachable by its id from the
 * fragment manager's host, i.e. attached to the window, when a page is shown.
 */
@SuppressWarnings("deprecation")
public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private Fragment shown;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of page {@code position}. */
    public abstract Fragment getItem(int position);

    @Override
    public void showPage(ViewGroup container, int position) {
        if (container.getId() == View.NO_ID) {
            container.setId(View.generateViewId());
        }
        Fragment fragment = getItem(position);
        // Pages are rebuilt from their position, so losing one to a saved state costs nothing.
        fragmentManager.beginTransaction()
                .replace(container.getId(), fragment)
                .commitAllowingStateLoss();
        shown = fragment;
    }

    /**
     * Removes the shown page fragment, so it is not left behind (nor restored later) with a
     * container that no longer exists.
     */
    @Override
    public void clearPage(ViewGroup container) {
        if (shown != null) {
            fragmentManager.beginTransaction().remove(shown).commitAllowingStateLoss();
            shown = null;
        }
    }
}
