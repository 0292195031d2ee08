/*
 * Keeps one process-wide set of selected marker ids, seeded from MarkerManager when first created
 * and written back through saveSelection. loadMarkers fetches the markers of the color chosen in
 * MarkerManager. It then either selects all of them when nothing is selected yet, or sets each
 * marker's flag from the set. markSelected does the same flagging for a list the caller already
 * has.
 */
package app.model;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.database.MarkerDatabase;
import app.manager.MarkerManager;
import net.mivira.android.takemeback.view.MarkerMenuItem;

public class SelectedMarkers {

	/**
	 * The context from the first getInstance call is kept for every later MarkerManager and
	 * MarkerDatabase lookup; contexts passed later are ignored.
	 */
	private static Context appContext;
	private static SelectedMarkers instance;
	
	private Set<Long> selectedIds;
	
	/**
	 * appContext must be set before this runs, as getInstance does, because the ctx argument
	 * itself is not used.
	 */
	private SelectedMarkers(Context ctx){
		selectedIds = new HashSet<Long>();
		selectedIds.addAll(MarkerManager.getInstance(appContext).getSelectedIds());
	}
	
	public static SelectedMarkers getInstance(Context ctx){
		if(instance==null){
			appContext = ctx;
			instance = new SelectedMarkers(ctx);
		}
		return instance;
	}
	
	public List<SelectableMarker> markSelected(List<SelectableMarker> list){
		for(SelectableMarker marker : list){
			marker.selected = false;
			// A marker is flagged only if its id is in the set; all other markers are cleared.
			for(long markerId : selectedIds){
				if(markerId==marker.markerId)
					marker.selected = true;
			}
		}
		Log.e("CMarkersList", "set size is "+selectedIds.size());
		return list;
	}
	
	/**
	 * Returns the live set, so changes made through it are what saveSelection stores.
	 */
	public Set<Long> getSelectedIds(){
		return selectedIds;
	}
	
	public void select(MapMarker marker){
		selectedIds.add(marker.markerId);
	}
	
	public List<SelectableMarker> loadMarkers(){
		// Ids saved in MarkerManager are merged in again; nothing here removes ids.
		selectedIds.addAll(MarkerManager.getInstance(appContext).getSelectedIds());
		MarkerMenuItem.MarkerColor color = MarkerMenuItem.MarkerColor.MULTI;
		int colorIndex = MarkerManager.getInstance(appContext).getColorIndex();
		// This index runs in a different order from MapMarker's: 0 is MULTI, then 1 is RED through
		// 8 WHITE. Any other value keeps MULTI.
		switch(colorIndex){
		case 0:
			color = MarkerMenuItem.MarkerColor.MULTI;
			break;
		case 1:
			color = MarkerMenuItem.MarkerColor.RED;
			break;
		case 2:
			color = MarkerMenuItem.MarkerColor.YELLOW;
			break;
		case 3:
			color = MarkerMenuItem.MarkerColor.PINK;
			break;
		case 4:
			color = MarkerMenuItem.MarkerColor.GREEN;
			break;
		case 5:
			color = MarkerMenuItem.MarkerColor.LIGHT_BLUE;
			break;
		case 6:
			color = MarkerMenuItem.MarkerColor.BLUE;
			break;
		case 7:
			color = MarkerMenuItem.MarkerColor.BLACK;
			break;
		case 8:
			color = MarkerMenuItem.MarkerColor.WHITE;
			break;
		}

		List<SelectableMarker> markers = MarkerDatabase.getInstance(appContext).getMarkersByColor(color);
		// With nothing selected, every loaded marker's id is added so all of them count as
		// selected; their flags are left as loaded.
		if(selectedIds.isEmpty()){
    		for(MapMarker marker : markers){
	    		selectedIds.add(marker.markerId);
	    	}
    	}else{
    		for(SelectableMarker marker : markers){
    			marker.selected = false;
    			for(long id : selectedIds){
    				if(marker.markerId==id){
    					marker.selected=true;
    				}
    			}
    		}
    	}
		return markers;
	}

	public void saveSelection(){
		MarkerManager.getInstance(appContext).saveSelectedIds(selectedIds);
	}
	
}
