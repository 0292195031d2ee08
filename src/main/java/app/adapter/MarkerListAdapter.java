/*
 * Fills each row of a marker list with the marker's title, an optional subtitle, a formatted
 * distance, a color stripe and a checkbox. getView recycles row views through a ViewHolder kept in
 * the view tag. The checkbox writes each change back into the marker and into the set of checked
 * ids that the caller passed in, so that set follows every toggle the user makes.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.model.SelectableMarker;
import app.util.CoordinateFormatter;

import java.util.List;
import java.util.Set;

import net.mivira.android.takemeback.R;

public class MarkerListAdapter extends ArrayAdapter<SelectableMarker> {

	private Context context;
	/**
	 * Owned by the caller and changed in place here: an id is added when its box is checked and
	 * removed when it is unchecked.
	 */
	private Set<Long> checkedIds;
	private List<SelectableMarker> markers;

	public MarkerListAdapter(Context context, List<SelectableMarker> markers, Set<Long> checkedIds) {
		super(context, R.layout.item_markers_list, markers);
		this.context = context;
        this.markers = markers;
        this.checkedIds = checkedIds;
	}
	
	private static class ViewHolder {
		CheckBox checkBox;
		TextView nameView;
		TextView descriptionView;
        TextView distanceView;
		View underline;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reads from the list given to the constructor, which is also the list handed to
		// ArrayAdapter.
		final SelectableMarker marker = markers.get(position);
        ViewHolder holder;
		// Only a fresh row inflates the layout and looks up its child views; a recycled row reuses
		// the holder stored in its tag.
		if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_markers_list, parent, false);
			holder.nameView = convertView.findViewById(R.id.item_markers_list_text);
			holder.checkBox = convertView.findViewById(R.id.item_markers_list_check);
			holder.underline = convertView.findViewById(R.id.item_markers_list_underline);
			holder.descriptionView = convertView
					.findViewById(R.id.item_markers_list_description);
            holder.distanceView = convertView
                    .findViewById(R.id.item_markers_list_distance);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        // The marker goes into the tag before setChecked. On a recycled row, setChecked can fire
        // the listener left from the earlier marker, and that listener reads the tag, so it
        // updates this row's marker with the value it already holds.
        holder.checkBox.setTag(marker);
		holder.nameView.setText(marker.title);
        holder.checkBox.setChecked(marker.selected);
        // A new listener is attached on every bind; it takes the marker from the tag rather than
        // from the captured variable.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Object tag = buttonView.getTag();
                if(tag != null) {
                    SelectableMarker marker = (SelectableMarker) tag;
                    marker.selected = isChecked;
                    if(isChecked) {
                        checkedIds.add(marker.markerId);
                    } else {
                        checkedIds.remove(marker.markerId);
                    }
                }
            }
		});
        
        int color;
        Resources res = context.getResources();
        // WHITE, and any color not named here, gets the white resource; BLACK is drawn with the
        // grey resource.
        switch (marker.color) {
		case RED:
			color = res.getColor(R.color.red);
			break;
		case BLUE:
			color = res.getColor(R.color.blue);
			break;
		case WHITE:
		default:
			color = res.getColor(R.color.white);
			break;
		case BLACK:
			color = res.getColor(R.color.grey);
			break;
		case YELLOW:
			color = res.getColor(R.color.yellow);
			break;
		case GREEN:
			color = res.getColor(R.color.green);
			break;
		case LIGHT_BLUE:
			color = res.getColor(R.color.light_blue);
			break;
		case PINK:
			color = res.getColor(R.color.pink);
			break;
		}
        holder.underline.setBackgroundColor(color);
        
        
        String description = marker.subtitle;
        // Visibility is set in both branches because a recycled row keeps whatever the previous
        // marker left; GONE also frees the space an empty subtitle would take.
        if(description != null && !description.isEmpty()) {
			holder.descriptionView.setText(marker.subtitle);
			holder.descriptionView.setVisibility(View.VISIBLE);
        } else {
        	holder.descriptionView.setVisibility(View.GONE);
        }

        // The distance view is hidden when the formatter returns null or an empty string.
        String distance = CoordinateFormatter.format(marker.distance);
        if(distance != null && !distance.isEmpty()) {
            holder.distanceView.setText(distance);
            holder.distanceView.setVisibility(View.VISIBLE);
        } else {
            holder.distanceView.setVisibility(View.GONE);
        }
        
		return convertView;
	}

}
