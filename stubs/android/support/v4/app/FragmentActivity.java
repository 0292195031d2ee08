// Stand-in for the support library's FragmentActivity: the app hosts platform
// (android.app) fragments only, so a plain Activity is all the base class needs to be.
package android.support.v4.app;

import android.app.Activity;

/**
 * Base activity of the app. Fragments come from {@link Activity#getFragmentManager()}.
 */
public class FragmentActivity extends Activity {
}
