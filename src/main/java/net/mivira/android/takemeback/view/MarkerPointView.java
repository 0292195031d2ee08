package net.mivira.android.takemeback.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.AddMarkerDialog;
import app.util.CoordinateFormatter;
import app.model.MapMarker;

import net.mivira.android.takemeback.R;

/**
 * The pair of point image and label that shown on radar view
 */
@SuppressLint("ViewConstructor")
public class MarkerPointView extends RelativeLayout implements Animation.AnimationListener, View.OnClickListener, AddMarkerDialog.SaveMarkerListener {
	
	private Context context;
	
	private ImageView pointImage;
	private TextView nameLabel;
	
	private MapMarker marker;
	/**
	 * Set from the marker at construction and after each save, with 0 = white … 7 = red. Other values keep the
	 * layout's default image and text color.
	 */
	private int colorIndex = 0;
	private float scale = 1;
	private Activity activity;
	
	// Animation parameters
	private int fromLabelX;
	private int fromLabelY;
	private int toLabelX;
	private int toLabelY;
	/**
	 * The targets of the last placement become the start of the next one, so the motion continues
	 * from where the point was. The first move starts from 0, 0.
	 */
	private int fromPointX;
	private int fromPointY;
	private int toPointX;
	private int toPointY;
	
	/**
	 * Compute what size should be in density-independent pixels depending on real distance
	 * @param distance real distance to the marker in meters
	 * @return the size that marker should occupy (in density-independent pixels)
	 */
	private double sizeForDistance(double distance) {		
		// Piecewise linear and continuous at each bound: 15 m gives 50, 100 m gives 30, 1000 m
		// gives 20, 8000 m gives 10, and beyond that it stays 10. The result is in dp.
		if (distance <= 15) {
			return 50;
		} else if (distance < 100) {
			return 53.529412 - (0.2352941 * distance);
		} else if (distance < 1000) {
			return  31.111111 - (0.01111111 * distance);
		} else if (distance < 8000) {
			return 21.42857142 - (0.0014285714 * distance);
		} else {
			return 10;
		}
	}
		
	public MarkerPointView(Context context, MapMarker marker) {
		super(context);
		this.colorIndex = marker.getColorIndex();
		this.marker = marker;
		initialize(context);
	}
	
	private void initialize(Context context) {
		this.context = context;
		inflate(context, R.layout.view_free_marker_point, this);
		
		// Pixels per dp, which applySize multiplies by.
		scale = context.getResources().getDisplayMetrics().density;	
		
		// Hidden until the first placement animation ends, so the point does not flash at its
		// layout position.
		this.setVisibility(View.GONE);
		pointImage = findViewById(R.id.view_marker_point_image);
		nameLabel = findViewById(R.id.view_marker_point_name);
		pointImage.setOnClickListener(this);
		nameLabel.setOnClickListener(this);
		
		this.updateAppearance();
	}	
	
	/**
	 * Updates view using selected color
	 */
	private void updateAppearance() {
		nameLabel.setText(marker.title);
		// Also refreshes the title.
		switch (colorIndex) {
		case 0:  //white
			nameLabel.setTextColor(context.getResources().getColor(R.color.white));
			pointImage.setImageResource(R.drawable.point_white);
			break;
		case 1: //black
			nameLabel.setTextColor(context.getResources().getColor(R.color.grey));
			pointImage.setImageResource(R.drawable.point_black);
			break;
		case 2:  //blue
			nameLabel.setTextColor(context.getResources().getColor(R.color.blue));
			pointImage.setImageResource(R.drawable.point_blue);
			break;
		case 3:  //light_blue
			nameLabel.setTextColor(context.getResources().getColor(R.color.light_blue));
			pointImage.setImageResource(R.drawable.point_lightblue);
			break;
		case 4: //green
			nameLabel.setTextColor(context.getResources().getColor(R.color.green));
			pointImage.setImageResource(R.drawable.point_green);
			break;
		case 5:  //pink
			nameLabel.setTextColor(context.getResources().getColor(R.color.pink));
			pointImage.setImageResource(R.drawable.point_pink);
			break;
		case 6:  //yellow
			nameLabel.setTextColor(context.getResources().getColor(R.color.yellow));
			pointImage.setImageResource(R.drawable.point_yellow);
			break;
		case 7:  //red
			nameLabel.setTextColor(context.getResources().getColor(R.color.red));
			pointImage.setImageResource(R.drawable.point_red);
			break;
		}
	}
	
	/**
	 * Scale view depending on distance
	 */
	public void applySize() {
		RelativeLayout.LayoutParams params = (LayoutParams) pointImage.getLayoutParams();
		// Example: 500 m gives 31.111 - 5.556 = 25.56 dp, which at density 2 becomes 51 px after
		// truncation.
		double sizeInDp = sizeForDistance(marker.distance);
		params.width = (int) ( scale * sizeInDp);
		params.height = (int) ( scale * sizeInDp);
		pointImage.setLayoutParams(params);
		this.requestLayout();
	}
	
	/**
	 * Rotate image and animate scaling, place image in coordinates corresponding to real world
	 * @param azimuth current azimuth 
	 * @param radar reference
	 * @param location to compute offsets
	 */
	public void placeOnRadar(float azimuth, RadarBackView radar, Location location) {
		// Without a location the bearing is 0, so the point is placed by the azimuth alone.
		float bearing = 0;
		if (location != null)
			bearing = location.bearingTo(marker.location);
		// Convert negative bearing values to the 0..360 range
		float rotate = azimuth + ((Math.signum(bearing) == -1) ? (bearing + 360) : bearing);
		// Example: azimuth 300 and bearing -90 give 300 + 270 = 570, reduced to 210. One
		// subtraction is enough while azimuth is below 360.
		if (rotate >= 360)
			rotate = rotate - 360;
		
		int distanceInPixel = CoordinateFormatter.scaleToPixels(radar
				.getScalingFactor(), this.marker.distance);
		RadarBackView.Point o = radar.computeOffset(rotate, pointImage, distanceInPixel);
		
		// Prepare parameters for animation
		fromPointX = toPointX;
		fromPointY = toPointY;
		// Screen y grows downward, so the radar's upward offset is subtracted. Half the size is
		// removed to center the image on the target.
		toPointX = radar.getRotationCenterX() + o.x - pointImage.getWidth()/2;
		toPointY = radar.getRotationCenterY() - o.y - pointImage.getHeight()/2;
		
		// Place text label depending on where the point should be
		o = radar.computeOffset(rotate, nameLabel, distanceInPixel);
		fromLabelX = toLabelX;
		fromLabelY = toLabelY;
		toLabelX = radar.getRotationCenterX() + o.x - nameLabel.getWidth()/2;
		toLabelY = radar.getRotationCenterY() - o.y - nameLabel.getHeight()/2;
		
		// Check if we will place label above image or below depending on screen position
		if (toLabelY > radar.getHeight()/2) {
			// Place above image
			toLabelY = toPointY - nameLabel.getHeight();
		} else {
			// Place below image
			toLabelY = toPointY + pointImage.getHeight();
		}
		
		// The positions above use the image's current size. The new size takes effect at the next
		// layout.
		this.applySize();
		
		Animation motionAnim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pointImage.getLayoutParams();
				// Linear from start to target: interpolatedTime 0 gives the from value and 1 gives
				// the to value.
				lp.setMargins((int) (fromPointX - ((fromPointX - toPointX) * interpolatedTime)), 
						(int) (fromPointY - ((fromPointY - toPointY) * interpolatedTime)), -100, -100);
				pointImage.setLayoutParams(lp);
				
				lp = (RelativeLayout.LayoutParams) nameLabel.getLayoutParams();
				lp.setMargins((int) (fromLabelX - ((fromLabelX - toLabelX) * interpolatedTime)), 
						(int) (fromLabelY - ((fromLabelY - toLabelY) * interpolatedTime)), -100, -100);
				nameLabel.setLayoutParams(lp);
				requestLayout();
			}
		};
 
		motionAnim.setAnimationListener(this);
		// The move takes one second, and the view becomes visible only when it ends.
		motionAnim.setDuration(1000);
		
		this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		startAnimation(motionAnim);
	}

	/* (non-Javadoc)
	 * @see app.dialog.AddMarkerDialog.SaveMarkerListener#onMarkerSaved(app.model.MapMarker)
	 */
	@Override
	public void onMarkerSaved(MapMarker marker) {
		// Re-applies the title and the color, read again since the dialog may have changed it.
		this.colorIndex = marker.getColorIndex();
		this.updateAppearance();
	}

	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		setVisibility(View.VISIBLE);
		requestLayout();
	}

	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view.animation.Animation)
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {}

	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
	 */
	@Override
	public void onAnimationStart(Animation animation) {}

	/**
	 * Show dialog with point options
	 */
	@Override
	public void onClick(View v) {
		// Clicks do nothing until setActivity has been called.
		if (activity == null)
			return;
		AddMarkerDialog dialog = new AddMarkerDialog(activity, this.marker);
		dialog.setListener(this);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();		
	}

	public void setActivity(Activity activity) {
		this.activity = activity;		
	}
}
