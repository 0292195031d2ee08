// Stand-in for the support library's DrawerLayout: a screen (first child) with a side drawer
// (the child with layout_gravity start) kept off the left edge until dragged out from that edge.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Left drawer container. A drag that starts within 20dp of the left edge pulls the drawer out
 * under the finger; let go past half its width it opens, otherwise it closes, at once (no
 * animation). While open, a tap outside the drawer closes it.
 */
public class DrawerLayout extends FrameLayout {

    /** Follows the drawer. */
    public interface DrawerListener {

        /** The drawer slid to {@code slideOffset}: 0 closed, 1 open. */
        void onDrawerSlide(View drawerView, float slideOffset);

        /** The drawer's state changed: {@link #STATE_IDLE}, {@link #STATE_DRAGGING} or {@link #STATE_SETTLING}. */
        void onDrawerStateChanged(int newState);
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    private static final int EDGE_SIZE_DP = 20;

    private DrawerListener listener;
    private float offset;
    private int state = STATE_IDLE;

    private final int touchSlop;
    private final float edgeSize;
    private float downX;
    private float downY;
    /** Gesture began at the left edge while closed. */
    private boolean edgeTouch;
    /** Gesture began outside the open drawer. */
    private boolean outsideTouch;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = EDGE_SIZE_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** Closes the drawer, reporting the slide back to 0 if it was not closed already. */
    public void closeDrawer(View drawerView) {
        edgeTouch = false;
        outsideTouch = false;
        setOffset(0f, drawerView != null ? drawerView : findDrawer());
        setState(STATE_IDLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset(findDrawer());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View drawer = findDrawer();
        if (drawer == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev, drawer);
                // The screen behind an open drawer gets no touches.
                return outsideTouch;
            case MotionEvent.ACTION_MOVE:
                if (edgeTouch && state != STATE_DRAGGING && isDragRight(ev)) {
                    setState(STATE_DRAGGING);
                    drag(ev, drawer);
                    return true;
                }
                return state == STATE_DRAGGING;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                edgeTouch = false;
                outsideTouch = false;
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View drawer = findDrawer();
        if (drawer == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev, drawer);
                return edgeTouch || outsideTouch;
            case MotionEvent.ACTION_MOVE:
                if (edgeTouch && state != STATE_DRAGGING && isDragRight(ev)) {
                    setState(STATE_DRAGGING);
                }
                if (state == STATE_DRAGGING) {
                    drag(ev, drawer);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_DRAGGING) {
                    setState(STATE_SETTLING);
                    setOffset(offset > 0.5f ? 1f : 0f, drawer);
                    setState(STATE_IDLE);
                } else if (outsideTouch) {
                    closeDrawer(drawer);
                }
                edgeTouch = false;
                outsideTouch = false;
                return true;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent ev, View drawer) {
        downX = ev.getX();
        downY = ev.getY();
        edgeTouch = offset < 1f && downX <= edgeSize;
        outsideTouch = offset >= 1f && !isOver(drawer, downX, downY);
    }

    private boolean isDragRight(MotionEvent ev) {
        float dx = ev.getX() - downX;
        return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    /** Moves the drawer so its right edge is under the finger. */
    private void drag(MotionEvent ev, View drawer) {
        int width = drawer.getMeasuredWidth();
        if (width > 0) {
            setOffset(Math.max(0f, Math.min(1f, ev.getX() / width)), drawer);
        }
    }

    private static boolean isOver(View view, float x, float y) {
        return x >= view.getX() && x < view.getX() + view.getWidth()
                && y >= view.getY() && y < view.getY() + view.getHeight();
    }

    private void setOffset(float newOffset, View drawer) {
        if (newOffset == offset) {
            return;
        }
        offset = newOffset;
        applyOffset(drawer);
        if (listener != null && drawer != null) {
            listener.onDrawerSlide(drawer, offset);
        }
    }

    private void applyOffset(View drawer) {
        if (drawer != null) {
            drawer.setTranslationX((offset - 1f) * drawer.getMeasuredWidth());
        }
    }

    private void setState(int newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        if (listener != null) {
            listener.onDrawerStateChanged(newState);
        }
    }

    /** The child laid out at the start (left) edge, else the last child if there are several. */
    private View findDrawer() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (gravity != LayoutParams.UNSPECIFIED_GRAVITY
                    && (Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                return child;
            }
        }
        return count > 1 ? getChildAt(count - 1) : null;
    }
}
