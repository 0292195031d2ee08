/*
 * Menu entry that inflates a marker layout, shows the marker drawable chosen by an integer color
 * index, and turns grey when checked. Constructors that take attributes read colorIndex before
 * setupImage runs, so the image matches it; the context-only constructor keeps index 0.
 * toColorCode maps MarkerColor values to the same integer codes that setupImage switches on.
 */
package net.mivira.android.takemeback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.mivira.android.takemeback.R;

/**
 * Representation of a Marker Menu item, showing a colored marker image
 */
public class MarkerMenuItem extends LinearLayout {

	
	public static enum MarkerColor { WHITE,BLACK,BLUE,LIGHT_BLUE,GREEN,PINK,YELLOW,RED,MULTI }
	/**
	 * Codes 0 to 7 follow enum order and MULTI jumps to 99; for example RED gives 7, which
	 * setupImage maps to the red marker.
	 */
	public static int toColorCode(MarkerColor c) {
		switch (c) {
			case WHITE: return 0;
			case BLACK: return 1;
			case BLUE: return 2;
			case LIGHT_BLUE: return 3;
			case GREEN: return 4;
			case PINK: return 5;
			case YELLOW: return 6;
			case RED: return 7;
			case MULTI: return 99;
		}
		return 0;
	}

	private int colorIndex = 0;
	private MarkerMenuItem itemView;
	private boolean checked = false;
	
	public MarkerMenuItem(Context context) {
		super(context);
		setupImage(context);
	}

	public MarkerMenuItem(Context context, AttributeSet attrs) {
		super(context,attrs);
		readAttributes(context, attrs);
		setupImage(context);
	}

	public MarkerMenuItem(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		readAttributes(context, attrs);
		setupImage(context);
	}

	private void setupImage(Context context) {
		// inflate view
		inflate(context, R.layout.view_marker_item, this);
		itemView = this;
		ImageView iv = findViewById(R.id.view_marker_item_image);
		int resourceId;
		// Any value other than the codes from toColorCode leaves resourceId at 0, and the image
		// then keeps whatever the inflated layout set.
		switch (colorIndex) {
		case 0:
			resourceId = R.drawable.marker_white;
			break;
		case 1: 
			resourceId = R.drawable.marker_black;
			break;
		case 2:
			resourceId = R.drawable.marker_blue;
			break;
		case 3:
			resourceId = R.drawable.marker_lightblue;
			break;
		case 4:
			resourceId = R.drawable.marker_green;
			break;
		case 5:
			resourceId = R.drawable.marker_pink;
			break;
		case 6:
			resourceId = R.drawable.marker_yellow;
			break;
		case 7:
			resourceId = R.drawable.marker_red;
			break;
		case 99:
			resourceId = R.drawable.marker_multi;
			break;
		default:
			resourceId = 0;
			
		}
		if (resourceId != 0) {
			iv.setImageResource(resourceId);
		}
		
	}
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, 
				R.styleable.MarkerMenuItem, 0, 0);
		try {
			// A missing attribute yields 0, the white marker; the finally block recycles the array
			// even if reading throws.
			colorIndex = a.getInt(R.styleable.MarkerMenuItem_colorIndex, 0);
		} finally {
			a.recycle();
		}
	}
	public boolean isChecked() {
		return checked;
	}
	/**
	 * Only the background changes; checked is stored so that isChecked can report it.
	 */
	public void setChecked(boolean checked)
	{
		this.checked = checked;
		itemView.setBackgroundResource(checked ? R.drawable.grey_bg : R.drawable.transparent_frame);
	}
	
}
