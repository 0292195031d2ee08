// Stand-in for the support library's ActionBarDrawerToggle: a DrawerLayout listener
// that subclasses extend to follow the drawer's slide and state.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer listener base. The app has no action bar icon for the toggle to turn, so the
 * callbacks have nothing to do here; subclasses override them and call super.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    /**
     * @param activity the hosting activity
     * @param drawerLayout the drawer this toggle listens to
     * @param openDescription description of the open action (unused: no action bar icon)
     * @param closeDescription description of the close action (unused: no action bar icon)
     */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDescription, int closeDescription) {
    }

    /** Drawer state changed: 0 idle, 1 dragging, 2 settling. */
    @Override
    public void onDrawerStateChanged(int newState) {
        // No action bar icon to update.
    }

    /** Drawer slid to {@code slideOffset}, from 0 (closed) to 1 (open). */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // No action bar icon to turn.
    }
}
