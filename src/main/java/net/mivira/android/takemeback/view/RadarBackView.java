/*
 * Draws a radar backdrop of green rings centred near the bottom edge, labels each ring with a
 * distance, and converts bearings and distances into positions clamped to the view. onDraw sizes
 * the rings from the current size, records their radii and stores the centre. updateScalingFactor
 * relies on those radii to turn a rounded distance into labels and a pixels-per-meter factor, and
 * reposts itself until a draw has happened. computeOffset reads the stored centre, so it needs a
 * completed onDraw first.
 */
package net.mivira.android.takemeback.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.CoordinateFormatter;

public class RadarBackView extends View
{
  private float density;
  // how many rings can the view display with its current size
  public int ringCount = 5;
  /**
   * Pixel radii of the rings that fit, innermost first; the list is empty until the first draw.
   */
  public List<Integer> ringRadii = new ArrayList<Integer>();
  private Paint paint = new Paint();
  private Point center;
  private String label1 = "1m";
  private String label2 = "1000km";
  private String label3 = "30m";
  private String label4 = "40m";
  private String label5 = "50m";
  private int ringRadius = 240;
  int ringOffset = 240/4;
  private float scalingFactor;
  
  /**
   * Posted while no rings are measured; run calls updateScalingFactor again, which reposts this
   * runnable until onDraw has filled ringRadii.
   */
  private class ScaleRunnable implements Runnable
  {
    private double distance;
    public ScaleRunnable(double distance) 
    {
      this.distance = distance;
    }
    @Override
    public void run()
    {
      updateScalingFactor(distance);
    }
    
  }
  
  public class Point 
  {
    public int x,y;
    public Point(int x, int y) 
    {
      this.x = x;
      this.y = y;
    }

  }
  
  public RadarBackView(Context context)
  {
    super(context);
    readDensity(context);
  }

  public RadarBackView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    readDensity(context);
  }

  public RadarBackView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    readDensity(context);
  }

  /**
   * Under 1000, whole meters; under 10000, kilometres with one decimal; otherwise whole
   * kilometres. For example 500 gives 500m and 2500 gives 2.5km, with the decimal separator taken
   * from the default locale.
   */
  private String formatDistance(int distance) 
  {
    if (distance<1000)
    {
      return distance + "m";
    }
    if (distance<10000)
    {
      return String.format("%.1f", distance/1000.0f) + "km";
    }
    return String.format("%.0f", distance/1000.0f) + "km";
  }
  
  private void readDensity(Context context)
  {
    density = context.getResources().getDisplayMetrics().density;
  }
  
  /**
   * Repeats onDraw's ring sizing: a 1080 by 1600 view gives radius 270+33=303, offset 75 and
   * centre (540, 1372).
   */
  private Point getCenter()
  {
    int width = getWidth();
    int height = getHeight();
    int radiusTemp = width / 4 + width / 32;
    int offsetTemp = radiusTemp / 4;
    
    if (width > height)
    {
      radiusTemp = height / 4;
      offsetTemp = radiusTemp / 4;
    }
    int xPos = width / 2;
    int yPos = height - radiusTemp + offsetTemp;
    return new Point(xPos, yPos);
  }
  
  /**
   * Angle is in degrees clockwise from straight up, and the returned y grows upward. The divider
   * angles split the circle into top, right, bottom and left sectors at roughly the view's
   * corners. A point that would pass its sector's edge, less half the placed view, is pulled back
   * onto that edge along the same bearing.
   */
  public Point computeOffset(float angle, View view, double distance)
  {
    // get rotation center, minus half the view to align left top corner with center
    int deltaX1 = getRotationCenterX() - view.getWidth()/2;
    int deltaX2 = getRotationCenterX() - view.getWidth()/2;
    int deltaY1 = getRotationCenterY() - view.getHeight()/2;
    int deltaY2 = getHeight() - getRotationCenterY() - view.getHeight()/2;
    double[] divider = new double[4];
    divider[0] = 360*Math.atan((double)center.x/center.y)/(2*Math.PI);
    divider[1] = 180 - 360*Math.atan((double)(center.x-view.getWidth()/2)/(getHeight()-center.y-view.getHeight()/2))/(2*Math.PI);
    divider[2] = 360*Math.atan((double)(center.x-view.getWidth()/2)/(getHeight()-center.y-view.getHeight()/2))/(2*Math.PI)+180;
    divider[3] = 360 - 360*Math.atan((double)center.x/center.y)/(2*Math.PI);
    
    double rad = 2*Math.PI*angle/360;
    double y = Math.cos(rad)*distance;
    double x = Math.sin(rad)*distance;

    // Top sector: y is capped at the room above the centre and x = y·tan keeps the bearing; at 30
    // degrees with y capped at 500, x becomes 288.
    if (angle>divider[3] || angle<=divider[0])
    {
      if (y<deltaY1) // first check if hypotenuse is still in view (waarom eigenlijk?)
      {
        y = (int)y;
        x = (int)x;
      } 
      else
      {
        y = deltaY1;
        x = (int)(y*Math.tan(rad));
      }
    }
    else if (angle>divider[0] && angle<=divider[1])
    {
      if (x<deltaX1)
      {
        y = (int)y;
        x = (int)x;
      } 
      else
      {
        x = deltaX1;
        y = (int)(x/Math.tan(rad));
      }
    }
    else if (angle>divider[1] && angle<=divider[2])
    {
      if (y>-deltaY2)
      {
        y = (int)y;
        x = (int)x;
      } 
      else
      {
        y = -deltaY2;
        x = (int)(y*Math.tan(rad));
      }
    }
    else if (angle>divider[2] && angle<=divider[3])
    {
      if (x>-deltaX1) // first check if hypotenuse is still in view (waarom eigenlijk?)
      {
        y = (int)y;
        x = (int)x;
      } 
      else
      {
        x = -deltaX1;
        y = (int)(x/Math.tan(rad));
      }
    }
    else
    {
      x = 0;
      y = 0;
    }
    return new Point((int)x, (int)y);
  }
  
  /**
   * Calculates scaling factor, how many pixels fit in a meter
   * @param maxDistance: used to add label
   */
  public void updateScalingFactor(double maxDistance)
  {
    // The rounded distance is split into thirds for five labels: 300 gives 100m to 500m, so ring
    // three stands for the rounded distance itself.
    long niceNumber = CoordinateFormatter.roundDistance(maxDistance);
    setLabels((int)(niceNumber/3), (int)(niceNumber*2/3), (int)niceNumber, (int)(niceNumber*4/3), (int)(niceNumber*5/3));
    if (!ringRadii.isEmpty())
    {
      if (ringRadii.size()>=3)
      {
        // A 909-pixel third ring with 300 gives about 3.03 pixels per meter.
        scalingFactor = ringRadii.get(2)/((float)niceNumber);
      }
      else
      {
        // With fewer than three rings, the outermost ring is scaled to its own label, a third of
        // the rounded distance per ring.
        scalingFactor = ringRadii.get(ringRadii.size()-1)/((float)niceNumber*ringRadii.size()/3);
      }
    }
    else
    {
      // view wasn't drawn yet initialize later
      postDelayed(new ScaleRunnable(maxDistance), 200L);
    }
  }

  public void setLabels(int first, int second, int third, int fourth, int fifth)
  {
    label1 = formatDistance(first);
    label2 = formatDistance(second);
    label3 = formatDistance(third);
    label4 = formatDistance(fourth);
    label5 = formatDistance(fifth);
    requestLayout();
    invalidate();
  }

  public int getRotationCenterX()
  {
    return getWidth()/2;
  }
  
  public int getRotationCenterY()
  {
    return getHeight()-ringRadius+ringOffset;
  }

  public float getScalingFactor()
  {
    return scalingFactor;
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    paint.setAntiAlias(true);
    paint.setStrokeWidth(2.0f);
    paint.setColor(Color.GREEN);
    paint.setStyle(Paint.Style.STROKE);
    paint.setTextSize(30f);
    paint.setTextAlign(Paint.Align.CENTER);
    
    int width = getWidth();
    int height = getHeight();
    // Radius is about 9/32 of the width, or a quarter of the height in landscape; the
    // quarter-radius offset puts the centre 0.75 radii above the bottom, so the bottom edge cuts
    // the innermost ring.
    ringRadius = width / 4 + width / 32;
    ringOffset = ringRadius / 4;
    
    if (width > height)
    {
      ringRadius = height / 4;
      ringOffset = ringRadius / 4;
    }

    // Rebuilt on each draw so that a size change leaves no stale radii for updateScalingFactor.
    ringRadii.clear();
    // simple center axis independent from orientation
    int center1 = width / 2;
    canvas.drawCircle(center1, height-ringRadius+ringOffset, ringRadius, paint);

    // Ring k counts only while the centre is more than k radii plus 30 pixels below the top; at
    // centre 1372 and radius 303, rings one to four fit and five does not.
    if (height-ringRadius+ringOffset > ringRadius+30) // heb een beetje margin...
    {
      ringCount = 1;
      ringRadii.add(ringRadius);
      if (height-ringRadius+ringOffset > ringRadius*2+30) // heb een beetje margin...
      {
        ringCount = 2;
        ringRadii.add(ringRadius*2);
        canvas.drawCircle(center1, height-ringRadius+ringOffset, ringRadius*2, paint);
        if (height-ringRadius+ringOffset > ringRadius*3+30) // heb een beetje margin...
        {
          ringCount = 3;
          ringRadii.add(ringRadius*3);
          canvas.drawCircle(center1, height-ringRadius+ringOffset, ringRadius*3, paint);
          if (height-ringRadius+ringOffset > ringRadius*4+30) // heb een beetje margin...
          {
            ringCount = 4;
            ringRadii.add(ringRadius*4);
            canvas.drawCircle(center1, height-ringRadius+ringOffset, ringRadius*4, paint);
            if (height-ringRadius+ringOffset > ringRadius*5+30) // heb een beetje margin...
            {
              ringCount = 5;
              ringRadii.add(ringRadius*5);
              canvas.drawCircle(center1, height-ringRadius+ringOffset, ringRadius*5, paint);
            }
          }
        }
      }
    }

    paint.setStyle(Paint.Style.FILL);
    canvas.drawCircle(center1, height-ringRadius+ringOffset, 10.0f, paint); // smaller circle
    paint.setColor(Color.BLACK);
    // create black background for text
    int boxWidth = 17*(3+label1.length())/2;
    canvas.drawRect(center1-boxWidth, height-ringRadius*2+ringOffset-50, center1+boxWidth, height-ringRadius*2+ringOffset+50, paint);
    if (ringCount>1)
    {
      boxWidth = 17*(3+label2.length())/2;
      canvas.drawRect(center1-boxWidth, height-ringRadius*3+ringOffset-50, center1+boxWidth, height-ringRadius*3+ringOffset+50, paint);
      if (ringCount>2)
      {
        boxWidth = 17*(3+label3.length())/2;
        canvas.drawRect(center1-boxWidth, height-ringRadius*4+ringOffset-50, center1+boxWidth, height-ringRadius*4+ringOffset+50, paint);
        if (ringCount>3)
        {
          boxWidth = 17*(3+label4.length())/2;
          canvas.drawRect(center1-boxWidth, height-ringRadius*5+ringOffset-50, center1+boxWidth, height-ringRadius*5+ringOffset+50, paint);
          if (ringCount>4)
          {
            boxWidth = 17*(3+label5.length())/2;
            canvas.drawRect(center1-boxWidth, height-ringRadius*6+ringOffset-50, center1+boxWidth, height-ringRadius*6+ringOffset+50, paint);
          }
        }
      }
    }
    // Text is drawn after the boxes so it lies over them, its baseline lowered 8 dp into the box.
    paint.setColor(Color.GREEN);
    canvas.drawText(label1, center1, height-ringRadius*2+ringOffset+8*density, paint);
    if (ringCount>1)
    {
      canvas.drawText(label2, center1, height-ringRadius*3+ringOffset+8*density, paint);
      if (ringCount>2)
      {
        canvas.drawText(label3, center1, height-ringRadius*4+ringOffset+8*density, paint);
        if (ringCount>3)
        {
          canvas.drawText(label4, center1, height-ringRadius*5+ringOffset+8*density, paint);
          if (ringCount>4)
          {
            canvas.drawText(label5, center1, height-ringRadius*6+ringOffset+8*density, paint);
          }
        }
      }
    }
    center = getCenter();
  }
}
