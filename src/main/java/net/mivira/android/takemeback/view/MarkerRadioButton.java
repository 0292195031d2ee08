/*
 * Radio-style list entry that inflates a marker layout, fills its image and label text from an
 * integer color index, and shows selection through its background. Constructors that take
 * attributes read colorIndex first, because initView picks the drawable and string from it once
 * and never refreshes them. The context-only constructor keeps index 0, the white marker.
 */
package net.mivira.android.takemeback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.mivira.android.takemeback.R;

/**
 * Represents a marker radio button in the radio button list
 * can be set to checked or unchecked
 */
public class MarkerRadioButton extends LinearLayout {

	private int colorIndex = 0;
	private MarkerRadioButton itemView;
	private Context context;
	
	public MarkerRadioButton(Context context) {
		super(context);
		initView(context);
	}

	public MarkerRadioButton(Context context, AttributeSet attrs) {
		super(context,attrs);
		readAttributes(context, attrs);
		initView(context);
	}

	public MarkerRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		readAttributes(context, attrs);
		initView(context);
	}
	
	private void initView(Context c) {
		// inflate view
		inflate(c, R.layout.view_marker_checkbox, this);
		// Must be stored before the switch, which reads this field rather than the parameter when
		// looking up the label strings.
		this.context = c;
		itemView = this;
		ImageView iv = findViewById(R.id.view_marker_checkbox_image);
		TextView tv = findViewById(R.id.view_marker_checkbox_text);
		// Codes 0 to 7 match MarkerMenuItem's; any other value, 99 included, sets neither image
		// nor text, so the inflated layout's defaults remain.
		switch (colorIndex) {
		case 0:
			iv.setImageResource(R.drawable.marker_white);
			tv.setText(context.getString(R.string.white));
			break;
		case 1: 
			iv.setImageResource(R.drawable.marker_black);
			tv.setText(context.getString(R.string.black));
			break;
		case 2:
			iv.setImageResource(R.drawable.marker_blue);
			tv.setText(context.getString(R.string.blue));
			break;
		case 3:
			iv.setImageResource(R.drawable.marker_lightblue);
			tv.setText(context.getString(R.string.lightblue));
			break;
		case 4:
			iv.setImageResource(R.drawable.marker_green);
			tv.setText(context.getString(R.string.green));
			break;
		case 5:
			iv.setImageResource(R.drawable.marker_pink);
			tv.setText(context.getString(R.string.pink));
			break;
		case 6:
			iv.setImageResource(R.drawable.marker_yellow);
			tv.setText(context.getString(R.string.yellow));
			break;
		case 7:
			iv.setImageResource(R.drawable.marker_red);
			tv.setText(context.getString(R.string.red));
			break;
		}
	}
	
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, 
				R.styleable.MarkerRadioButton, 0, 0);
		try {
			colorIndex = a.getInt(R.styleable.MarkerRadioButton_colorIndex, 0);
		} finally {
			a.recycle();
		}
	}	
	
	/**
	 * Checked shows a white translucent frame and unchecked a transparent one; no checked state is
	 * kept, so callers must track which button is selected.
	 */
	public void setChecked(boolean checked)
	{
		itemView.setBackgroundResource(checked ? R.drawable.white_transp_frame : R.drawable.transparent_frame);
	}

	
}
