// Stand-in for the support library's ViewPager: shows one page of its adapter at a time and
// moves to the next or previous page on a horizontal swipe, without scroll animation.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * One-page-at-a-time pager. Starts at page 0; a swipe left of more than 48dp goes to the next
 * page, a swipe right to the previous one, within the adapter's count. The adapter puts a page
 * in only while the pager is attached to a window.
 */
public class ViewPager extends FrameLayout {

    /** Receives page changes. */
    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static final int SWIPE_DISTANCE_DP = 48;

    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current;

    private final int touchSlop;
    private final float swipeDistance;
    private float downX;
    private float downY;
    private boolean tracking;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipeDistance = SWIPE_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    /** Sets the pages and goes back to page 0. */
    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null && isAttachedToWindow()) {
            this.adapter.clearPage(this);
        }
        this.adapter = adapter;
        current = 0;
        showCurrent();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showCurrent();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (adapter != null) {
            adapter.clearPage(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Take the gesture from the child once it is clearly horizontal.
                return tracking && isHorizontal(ev, touchSlop);
            case MotionEvent.ACTION_UP:
                // A child kept the gesture to its end: still page if it was a swipe.
                if (tracking && isHorizontal(ev, swipeDistance)) {
                    finishTracking(ev);
                    return true;
                }
                tracking = false;
                return false;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                return true;
            case MotionEvent.ACTION_UP:
                finishTracking(ev);
                return true;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                return true;
            default:
                return true;
        }
    }

    private void startTracking(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        tracking = true;
    }

    /** Whether the gesture so far went more than {@code distance} sideways, mostly sideways. */
    private boolean isHorizontal(MotionEvent ev, float distance) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        return dx > distance && dx > dy;
    }

    private void finishTracking(MotionEvent ev) {
        if (tracking && isHorizontal(ev, swipeDistance)) {
            // Finger moving left brings in the next page.
            selectPage(ev.getX() < downX ? current + 1 : current - 1);
        }
        tracking = false;
    }

    private void selectPage(int page) {
        if (adapter == null || page < 0 || page >= adapter.getCount() || page == current) {
            return;
        }
        current = page;
        showCurrent();
        if (listener != null) {
            listener.onPageSelected(page);
        }
    }

    private void showCurrent() {
        if (adapter != null && isAttachedToWindow() && current < adapter.getCount()) {
            adapter.showPage(this, current);
        }
    }
}
