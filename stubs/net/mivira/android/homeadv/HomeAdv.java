// Plain stand-in for the HomeAdv ad view (an ad service, not rebuilt): a TextView showing an "Ad"
// placeholder; no ads are loaded.
package net.mivira.android.homeadv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class HomeAdv extends TextView {

    public HomeAdv(Context context) {
        super(context);
        init();
    }

    public HomeAdv(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
    }

    /** Shows (VISIBLE) or hides (GONE) the ad view. */
    public void setVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Does nothing: there is no ad to pause. */
    public void pause() {
    }

    /** Does nothing: there is no ad to resume. */
    public void resume() {
    }

    /** Does nothing: there is no ad to release. */
    public void destroy() {
    }
}
