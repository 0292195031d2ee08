package net.mivira.android.takemeback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import net.mivira.android.takemeback.R;

/**
 * Caps the measured width and height by the BoundedView attributes. A cap of 0 leaves that axis
 * unbounded.
 */
public class BoundedLinearLayout extends LinearLayout
{
  private final int maxWidth;
  private final int maxHeight;

  /**
   * Constructor is used when inflating views from XML
   */
  public BoundedLinearLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoundedView);
    // The default 0 leaves the axis uncapped.
    maxWidth = a.getDimensionPixelSize(R.styleable.BoundedView_bounded_width, 0);
    maxHeight = a.getDimensionPixelSize(R.styleable.BoundedView_bounded_height, 0);
    a.recycle();
    
  }

  public BoundedLinearLayout(Context context)
  {
    super(context);
    this.maxWidth = 0;
    this.maxHeight = 0;
  }

  /**
   * Asked to measure with the given widthMeasureSpec and heightMeasureSpec,
   * given our maximum width and height we might return our own modified measurement spec.
   * @see android.view.View#onMeasure(int, int)
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int wSize = MeasureSpec.getSize(widthMeasureSpec);
    // The cap only ever shrinks the offered size, and the parent's mode is kept. For example, a
    // cap of 300 turns AT_MOST 480 into AT_MOST 300. A spec of size 0 is never capped.
    if (this.maxWidth > 0 && this.maxWidth < wSize)
    {
      final int wMode = MeasureSpec.getMode(widthMeasureSpec);
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxWidth, wMode);
    }
    int hSize = MeasureSpec.getSize(heightMeasureSpec);
    if (this.maxHeight > 0 && this.maxHeight < hSize)
    {
      final int hMode = MeasureSpec.getMode(heightMeasureSpec);
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxHeight, hMode);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

}
