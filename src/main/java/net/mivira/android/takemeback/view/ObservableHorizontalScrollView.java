/*
 * Horizontal scroll view that passes each scroll position change to one optional ScrollListener
 * after the base class has handled it.
 */
package net.mivira.android.takemeback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ObservableHorizontalScrollView extends HorizontalScrollView
{

  private ScrollListener scrollListener = null;

  public ObservableHorizontalScrollView(Context context)
  {
    super(context);
  }

  public ObservableHorizontalScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public ObservableHorizontalScrollView(Context context, AttributeSet attrs,
      int defStyle)
  {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt)
  {
    super.onScrollChanged(l, t, oldl, oldt);
    // No listener exists until setScrollViewListener is called, and passing null there stops the
    // callbacks.
    if (scrollListener != null)
    {
      scrollListener.onScrollChanged(this, l, t, oldl, oldt);
    }
  }

  /**
   * Replaces any earlier listener; only one is held at a time.
   */
  public void setScrollViewListener(ScrollListener scrollViewListener)
  {
    this.scrollListener = scrollViewListener;
  }

}
