/*
 * Adds a selected flag to a marker, true by default; it can only be built through the full
 * MapMarker constructor, which copies the location.
 */
package app.model;

import android.location.Location;

public class SelectableMarker extends MapMarker {
	
	public boolean selected = true;
	
	public SelectableMarker(String markerTitle, String markerSubtitle,
			String description, String address, long id, int colorIndex, Location location) {
		super(markerTitle, markerSubtitle, description, address, id, colorIndex, location);
	}

}
