/*
 * Turns a marker into a map icon by inflating a small layout, filling in its title and coloured
 * pin image, and drawing the view into a bitmap. createMarkerIcon builds the view and hands it to
 * bitmapFromView, which renders it off screen. The map fragment calls createMarkerIcon once per
 * pin on every redraw.
 */
package app.marker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.MapMarker;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import net.mivira.android.takemeback.R;

public class MarkerIconFactory {
	
	/**
	 * The context must be an Activity, since it is cast to reach the window manager. Plain pixel
	 * counts passed to measure have zero mode bits, which is MeasureSpec.UNSPECIFIED, so the view
	 * takes its own wrap-content size. The bitmap is created at that measured size, so anything
	 * drawn outside it is cut off.
	 */
	public static Bitmap bitmapFromView(Context context, View view) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
	    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	    view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
	    view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
	    view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
	    view.buildDrawingCache();
	    Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

	    Canvas canvas = new Canvas(bitmap);
	    view.draw(canvas);
	    return bitmap;
	}
	
	public static BitmapDescriptor createMarkerIcon(Context ctx, MapMarker marker){
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View markerView = inflater.inflate(R.layout.view_map_marker, null);
		ImageView imageView = markerView.findViewById(R.id.view_map_marker_image);
		TextView textView = markerView.findViewById(R.id.view_map_marker_name);
		String title = marker.title;
		// With no title, the text set in the layout stays.
		if(title!=null&&!title.isEmpty()){
			textView.setText(marker.title);
		}
		// Black is kept when the color matches none of the cases.
		int drawIndex = R.drawable.marker_black;
		switch(marker.color){
		case WHITE:
			drawIndex = R.drawable.marker_white;
			break;
		case BLACK:	
			drawIndex = R.drawable.marker_black;
			break;
		case BLUE:
			drawIndex = R.drawable.marker_blue;
			break;
		case LIGHT_BLUE:	
			drawIndex = R.drawable.marker_lightblue;
			break;
		case GREEN:
			drawIndex = R.drawable.marker_green;
			break;
		case PINK:	
			drawIndex = R.drawable.marker_pink;
			break;
		case YELLOW:
			drawIndex = R.drawable.marker_yellow;
			break;
		case RED:	
			drawIndex = R.drawable.marker_red;
			break;
		}
		imageView.setImageResource(drawIndex);
		
		return BitmapDescriptorFactory.fromBitmap(bitmapFromView(ctx, markerView));
	}
}
