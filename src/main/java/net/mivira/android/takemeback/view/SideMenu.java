/*
 * Side panel that lists saved markers filtered by one color or by all colors, and lets the user
 * sort, select, edit and delete them before the selected ones go to the radar. The color filter
 * and sort order are read from and written back to MarkerManager, and row check state comes from
 * the shared SelectedMarkers id set. Every change goes into the one markers list that the adapter
 * displays, followed by notifyDataSetChanged. setActivity must be called before the sort button or
 * a list row is clicked, since the popup and the edit dialog use that activity. getMarkerList also
 * saves the chosen color and the selection each time it runs.
 */
package net.mivira.android.takemeback.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.adapter.MarkerListAdapter;
import app.database.MarkerDatabase;
import app.dialog.AddMarkerDialog;
import app.dialog.DeleteMarkerDialog;
import app.util.CoordinateFormatter;
import app.manager.MarkerManager;
import app.model.MapMarker;
import app.model.MarkerSortOrder;
import app.model.SelectableMarker;
import app.model.SelectedMarkers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.mivira.android.takemeback.R;
import net.mivira.android.takemeback.view.MarkerMenuItem.MarkerColor;

/**
 * Layout with side menu
 */
public class SideMenu extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, DeleteMarkerDialog.DeleteMarkerListener, AddMarkerDialog.SaveMarkerListener {

	private Context context;
	private MarkerMenuItem whiteMarker;
	private MarkerMenuItem blackMarker;
	private MarkerMenuItem blueMarker;
	private MarkerMenuItem lightBlueMarker;
	private MarkerMenuItem greenMarker;
	private MarkerMenuItem pinkMarker;
	private MarkerMenuItem yellowMarker;
	private MarkerMenuItem redMarker;
	private MarkerMenuItem allMarker;
	private ListView markersList;
	private MarkerListAdapter adapter;
	private ImageButton sortButton;
	private Activity activity;
	private Location location;
	
	/**
	 * Backs the adapter directly: it is cleared and refilled in place, never replaced, so the
	 * adapter keeps seeing the same list object.
	 */
	private List<SelectableMarker> markers = new ArrayList<SelectableMarker>();

	public SideMenu(Context context) {
		super(context);
		initialize(context);
	}

	public SideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}
	
	public SideMenu(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize(context);
	}
	
	@SuppressLint("InflateParams")
	private void initialize(Context context) {
		// Inflation must come before the findViewById calls below, which look up the views it
		// creates.
		inflate(context, R.layout.view_side_menu, this);
		
		this.context = context;
				
		whiteMarker = findViewById(R.id.side_marker_white);
		blackMarker = findViewById(R.id.side_marker_black);
		blueMarker = findViewById(R.id.side_marker_blue);
		lightBlueMarker = findViewById(R.id.side_marker_light_blue);
		greenMarker = findViewById(R.id.side_marker_green);
		pinkMarker = findViewById(R.id.side_marker_pink);
		yellowMarker = findViewById(R.id.side_marker_yellow);
		redMarker = findViewById(R.id.side_marker_red);
		allMarker = findViewById(R.id.side_marker_all);		
		markersList = findViewById(R.id.side_markers_list);

	    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // The header holding select-all and sort becomes list position 0, which shifts every
	    // marker row by one; the click, long-click and delete handlers subtract one for that
	    // reason.
	    View header = inflater.inflate(R.layout.header_markers_list, null);
	    ImageButton selectAll = header.findViewById(R.id.side_select_all);
	    selectAll.setOnClickListener(this);
	    sortButton = header.findViewById(R.id.side_sort);
	    sortButton.setOnClickListener(this);
	    
	    markersList.addHeaderView(header);
	    
	    // The adapter gets the same id set that select-all, deletion and getMarkerList work on, so
	    // row check marks follow those changes.
	    adapter = new MarkerListAdapter(context, markers, SelectedMarkers.getInstance(this.context).getSelectedIds());
	    markersList.setAdapter(adapter);
	    markersList.setOnItemClickListener(this);
	    markersList.setOnItemLongClickListener(this);	    

	    // Runs after the adapter is set because loadMarkers ends in sortMarkers, which notifies
	    // the adapter.
	    loadMarkers();
		
		whiteMarker.setOnClickListener(this);
		blackMarker.setOnClickListener(this);
		blueMarker.setOnClickListener(this);
		lightBlueMarker.setOnClickListener(this);
		greenMarker.setOnClickListener(this);
		pinkMarker.setOnClickListener(this);
		yellowMarker.setOnClickListener(this);
		redMarker.setOnClickListener(this);
		allMarker.setOnClickListener(this);
		
		adapter.notifyDataSetChanged();		
	}
		
	/**
	 * Sort markers list using specified method
	 * @param sort sorting method
	 */
	private void sortMarkers(MarkerSortOrder sort) {
		Log.e("SideMenu", "sorting " + sort);
		switch(sort) {
		case DATE_UP:
			MapMarker.sortByTime(markers, true);
			break;
		case DATE_DOWN:
			MapMarker.sortByTime(markers, false);
			break;
		case NAME_UP:
			MapMarker.sortByTitle(markers, true);
			break;
		case NAME_DOWN:
			MapMarker.sortByTitle(markers, false);
			break;
		case DISTANCE_UP:
			CoordinateFormatter.sortByDistance(markers, true);
			break;
		case DISTANCE_DOWN:
			CoordinateFormatter.sortByDistance(markers, false);
			break;
		}
		
		// The chosen order is stored so that later reloads, color changes and distance updates
		// reapply it.
		MarkerManager.getInstance(context).setSortOrder(sort);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Highlight selected color item in menu
	 * @param color color that should be highlighted
	 */
	private void selectColor(MarkerColor color) {
		// Each item is set, not only the new one, so the previous check is cleared and
		// getMarkerList later finds only the chosen color.
		whiteMarker.setChecked(color == MarkerMenuItem.MarkerColor.WHITE);
		blackMarker.setChecked(color == MarkerMenuItem.MarkerColor.BLACK);
		blueMarker.setChecked(color == MarkerMenuItem.MarkerColor.BLUE);
		lightBlueMarker.setChecked(color == MarkerMenuItem.MarkerColor.LIGHT_BLUE);
		greenMarker.setChecked(color == MarkerMenuItem.MarkerColor.GREEN);
		pinkMarker.setChecked(color == MarkerMenuItem.MarkerColor.PINK);
		yellowMarker.setChecked(color == MarkerMenuItem.MarkerColor.YELLOW);
		redMarker.setChecked(color == MarkerMenuItem.MarkerColor.RED);
		allMarker.setChecked(color == MarkerMenuItem.MarkerColor.MULTI);
		loadMarkersByColor(color);
	}
	
	/**
	 * Updates marker list depending on specified color
	 * @param color the color of required marker
	 */
	private void loadMarkersByColor(MarkerColor color) {
		markers.clear();
		SelectedMarkers selection = SelectedMarkers.getInstance(context);
		List<SelectableMarker> colorMarkers = MarkerDatabase.getInstance(context).getMarkersByColor(color);
		// Selection flags are applied to the fetched markers before they enter the shown list, so
		// rows start with the stored check state.
		selection.markSelected(colorMarkers);
		markers.addAll(colorMarkers);
		// Recomputes distances for the new markers, then re-sorts with the stored order, which
		// also notifies the adapter.
		this.updateDistances();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Updates markers distance values and sort order
	 */
	private void updateDistances() {
		// If position of user is known we compute distances for 
		// all markers, otherwise leave last distances
		if (location != null) {
			for (SelectableMarker curMarker : markers) {
				// Overwrites each marker's distance in meters, so a distance sort right after uses
				// current values.
				curMarker.distance = location.distanceTo(curMarker.location);
			}
		} 
		this.sortMarkers(MarkerManager.getInstance(context).
				getSortOrder());
	}
	
	/**
	 * Updates marker list depending on user preferences
	 */
	public void loadMarkers() {
		markers.clear();
		
		MarkerColor color;
		// Stored index mapping: 0 means all colors, and 1 to 8 run red, yellow, pink, green, light
		// blue, blue, black, white. getMarkerList writes the same mapping back, e.g. a checked
		// yellow item is stored as 2 and reselects yellow here. Only the matching item is checked;
		// the others keep their current state.
		switch (MarkerManager.getInstance(context).getColorIndex()) {
		case 0:
			allMarker.setChecked(true);
			color = MarkerColor.MULTI;
			break;
		case 1:
			redMarker.setChecked(true);
			color = MarkerColor.RED;
			break;
		case 2:
			yellowMarker.setChecked(true);
			color = MarkerColor.YELLOW;
			break;
		case 3:
			pinkMarker.setChecked(true);
			color = MarkerColor.PINK;
			break;
		case 4:
			greenMarker.setChecked(true);
			color = MarkerColor.GREEN;
			break;
		case 5:
			lightBlueMarker.setChecked(true);
			color = MarkerColor.LIGHT_BLUE;
			break;
		case 6:
			blueMarker.setChecked(true);
			color = MarkerColor.BLUE;
			break;
		case 7:
			blackMarker.setChecked(true); 
			color = MarkerColor.BLACK;
			break;
		case 8:
			whiteMarker.setChecked(true);
			color = MarkerColor.WHITE;
			break;
		// An index outside 0 to 8 leaves the list empty after the clear above, with no item
		// checked.
		default: 
			// Do not select any color, just apply current sort order
			this.sortMarkers(MarkerManager.getInstance(context).getSortOrder());
			return;			
		}
		SelectedMarkers selection = SelectedMarkers.getInstance(context);
		List<SelectableMarker> colorMarkers = MarkerDatabase.getInstance(context).getMarkersByColor(color);
		selection.markSelected(colorMarkers);
		markers.addAll(colorMarkers);
		// Unlike loadMarkersByColor this does not recompute distances, so a distance sort uses the
		// distances already stored on the markers.
		this.sortMarkers(MarkerManager.getInstance(context).getSortOrder());
	}

	/* (non-Javadoc)
	 * @see app.dialog.DeleteMarkerDialog.DeleteMarkerListener#onMarkerDeleted(int)
	 */
	@Override
	public void onMarkerDeleted(int index) {
		// Position 0 is the list header
		if (index < 1 || index > markers.size())
			return;
		// Example: long-clicking row 3 passes 3 here, which deletes markers.get(2). The marker is
		// removed from the database, from the shared selection set and from the shown list.
		SelectableMarker deleting = markers.get(index - 1);
		MarkerDatabase.getInstance(context).deleteMarker(deleting);
		SelectedMarkers.getInstance(this.context).getSelectedIds().remove(deleting.markerId);
		markers.remove(index - 1);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sets last known location
	 * @param location last known location
	 */
	public void setLocation(Location location) {
		// Only stores the location; distances change on the next refresh or color selection.
		this.location = location;
	}

	/* (non-Javadoc)
	 * @see app.dialog.AddMarkerDialog.SaveMarkerListener#onMarkerSaved(app.model.MapMarker)
	 */
	@Override
	public void onMarkerSaved(MapMarker marker) {
		// Only redraws rows; the list is neither reloaded nor re-sorted, so an edited marker keeps
		// its row and position until the next reload.
		adapter.notifyDataSetChanged();
	}
	
	public void refresh() {
		// Recomputes distances when a location is known, then reapplies the stored sort order.
		updateDistances();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Get markers that should be shown on radar view
	 * @return marker list
	 */
	public List<SelectableMarker> getMarkerList() {
		Log.e("SideMenu", "thread id " + Thread.currentThread().getId());
		// Keeps only the shown markers whose id is in the shared selection set, so selected
		// markers of other colors are not returned.
		List<SelectableMarker> selected = new ArrayList<SelectableMarker>();
		for (SelectableMarker current : markers) {
			if (SelectedMarkers.getInstance(context).getSelectedIds().contains(current.markerId)) {
				selected.add(current);
			}
		}
		int index = 0;
		// The first checked item in this order sets the index; with all colors checked, or with
		// nothing checked, index stays 0, which loadMarkers reads as all colors.
		if (!allMarker.isChecked()) {
			if (redMarker.isChecked()) {
				index = 1;
			} else if (yellowMarker.isChecked()) {
				index = 2;
			} else if (pinkMarker.isChecked()) {
				index = 3;
			} else if (greenMarker.isChecked()) {
				index = 4;
			} else if (lightBlueMarker.isChecked()) {
				index = 5;
			} else if (blueMarker.isChecked()) {
				index = 6;
			} else if (blackMarker.isChecked()) {
				index = 7;
			} else if (whiteMarker.isChecked()) {
				index = 8;
			} 
		}
		MarkerManager.getInstance(context).setColorIndex(index);
		
		// Save current marker selection
		SelectedMarkers.getInstance(context).saveSelection();
		// Both the color filter and the selection have been persisted at this point, so every call
		// also saves state.
		return selected;
	}

	/**
	 * Handle color selection, select all and sorting options including direction
	 */
	@SuppressLint("InflateParams")
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.side_marker_white:
			this.selectColor(MarkerMenuItem.MarkerColor.WHITE);
			break;
		case R.id.side_marker_black:
			this.selectColor(MarkerMenuItem.MarkerColor.BLACK);
			break;
		case R.id.side_marker_blue:
			this.selectColor(MarkerMenuItem.MarkerColor.BLUE);
			break;
		case R.id.side_marker_light_blue:
			this.selectColor(MarkerMenuItem.MarkerColor.LIGHT_BLUE);
			break;
		case R.id.side_marker_green:
			this.selectColor(MarkerMenuItem.MarkerColor.GREEN);
			break;
		case R.id.side_marker_pink:
			this.selectColor(MarkerMenuItem.MarkerColor.PINK);
			break;
		case R.id.side_marker_yellow:
			this.selectColor(MarkerMenuItem.MarkerColor.YELLOW);
			break;
		case R.id.side_marker_red:
			this.selectColor(MarkerMenuItem.MarkerColor.RED);
			break;
		case R.id.side_marker_all:
			this.selectColor(MarkerMenuItem.MarkerColor.MULTI);
			break;
		case R.id.side_select_all:
			// Mark all markers selected/ unchecked
			if (markers.isEmpty())
				break;
			Set<Long> ids = SelectedMarkers.getInstance(context).getSelectedIds();
			// The first row decides the direction: if it is unchecked, every shown marker is
			// checked and added to the set, otherwise every shown marker is unchecked and removed.
			// Markers of other colors keep their set entries.
			boolean check = !markers.get(0).selected;
			if (check) {
				for (SelectableMarker current : markers) {
					current.selected = true;
					ids.add(current.markerId);
				}
			} else {
				for (SelectableMarker current : markers) {
					current.selected = false;
					ids.remove(current.markerId);
				}
			}
			Log.e("SideMenu", "set real size is " + SelectedMarkers.getInstance(context).getSelectedIds().size());
			adapter.notifyDataSetChanged();
			break;
		case R.id.side_sort:		
			// Needs setActivity to have been called; the popup is inflated with the activity's
			// base context.
			LayoutInflater inflater = (LayoutInflater) activity
					.getBaseContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			View popupView = inflater.inflate(
					R.layout.popup_sorting_layout, null);
			// The last argument makes the popup focusable, so it receives touches and the back
			// key.
			final PopupWindow popup = new PopupWindow(popupView,
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);
			TextView byDateUp = popupView
					.findViewById(R.id.popup_by_date_up);
			byDateUp.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each of the six options dismisses the popup first and then sorts, and
					// sortMarkers also stores the choice.
					popup.dismiss();
					sortMarkers(MarkerSortOrder.DATE_UP);
				}
			});
	
			TextView byDateDown = popupView
					.findViewById(R.id.popup_by_date_down);
			byDateDown.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					popup.dismiss();
					sortMarkers(MarkerSortOrder.DATE_DOWN);
				}
			});
	
			TextView byDistanceUp = popupView
					.findViewById(R.id.popup_by_distance_up);
			byDistanceUp.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					popup.dismiss();
					sortMarkers(MarkerSortOrder.DISTANCE_UP);
	
				}
			});
	
			TextView byDistanceDown = popupView
					.findViewById(R.id.popup_by_distance_down);
			byDistanceDown.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View v) {
					popup.dismiss();
					sortMarkers(MarkerSortOrder.DISTANCE_DOWN);
				}
			});
	
			TextView byNameUp = popupView
					.findViewById(R.id.popup_by_name_up);
			byNameUp.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					popup.dismiss();
					sortMarkers(MarkerSortOrder.NAME_UP);
				}	
			});
	
			TextView byNameDown = popupView
					.findViewById(R.id.popup_by_name_down);
			byNameDown.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					popup.dismiss();
					sortMarkers(MarkerSortOrder.NAME_DOWN);
				}
			});
	
			// Set background so the popup is dismissed by pressing away
			popup.setBackgroundDrawable(new BitmapDrawable());
			
			// Placed at the top right of the window that holds the sort button, 80 pixels down.
			popup.showAtLocation(sortButton, Gravity.RIGHT|Gravity.TOP, 0, 80); 
			break;
		}		
	}

	/**
	 * Show a dialog with marker parameters on click, for editing
	 */
	@Override
	public void onItemClick(AdapterView<?> listView, View view, int row, long id) {
		// row counts the header at position 0, so row - 1 indexes markers; the header itself opens
		// nothing. Uses the activity from setActivity.
		if (row < 1)
			return;
		AddMarkerDialog dialog = new AddMarkerDialog(activity, markers.get(row - 1));
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setListener(this);
		dialog.show();
	}

	/**
	 * Show a dialog asking to delete marker on long click
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> listView, View view, int row, long id) {
		// The row, header included, is handed to the dialog and comes back as the index in
		// onMarkerDeleted, which subtracts one.
		DeleteMarkerDialog dialog = new DeleteMarkerDialog();
		dialog.setListener(this);
		dialog.setPosition(row);
		try {
			// The fragment manager is taken from the context, so this works only when the menu was
			// created with an Activity; otherwise nothing is shown, yet the long click is still
			// consumed.
			dialog.show(((Activity)context).getFragmentManager(), "delete");
		} catch (ClassCastException e) {
			Log.e("SideMenu", "Can't get the fragment manager with this");
		}
		return true;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;		
	}
}
