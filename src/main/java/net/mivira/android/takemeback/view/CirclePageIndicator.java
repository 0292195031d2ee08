/*
 * Shows one orange check box per pager page in a row and checks the box of the current page.
 * setPageCount inflates the boxes into both this layout and the checkBoxes list. Once the
 * indicator is registered as a ViewPager page-change listener, onPageSelected forwards each new
 * page index to setCheckedItem.
 */
package net.mivira.android.takemeback.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.mivira.android.takemeback.R;

public class CirclePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener
{
  private List<CheckBox> checkBoxes;
  private int pageCount = 5;
  private Context context;
  
  public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    checkBoxes = new ArrayList<CheckBox>();
    setContext(context);
  }

  public CirclePageIndicator(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    checkBoxes = new ArrayList<CheckBox>();
    setContext(context);
  }

  public CirclePageIndicator(Context context)
  {
    super(context);
    checkBoxes = new ArrayList<CheckBox>();
    setContext(context);
  }

  private void setContext(Context context)
  {
    this.context = context;
  }
  
  /**
   * Inflates pageCount boxes and appends them after any already held, checking only the one at
   * currentSlide; a currentSlide outside 0 to pageCount-1 leaves them all unchecked.
   */
  public void setPageCount(int pageCount, int currentSlide)
  {
    this.pageCount = pageCount;
    for (int k=0; k<this.pageCount; k++)
    {
      CheckBox newCheckBox = (CheckBox)LayoutInflater.from(context).inflate(R.layout.view_round_orange_checkbox, this, false);
      if (k == currentSlide)
      {
        newCheckBox.setChecked(true);
      }
      checkBoxes.add(newCheckBox);
      addView(newCheckBox);
    }
  }
  
  @Override
  public void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int selected)
  {
    setCheckedItem(selected);
  }
  
  /**
   * Sets every box to unchecked except the one at item, so an index with no box unchecks them all.
   */
  public void setCheckedItem(int item)
  {
    for (int k=0; k<checkBoxes.size(); k++)
    {
      CheckBox checkBox = checkBoxes.get(k);
      checkBox.setChecked(k == item);
    }
  }

}
