/*
 * Holds one saved place: text fields, an id, a location, a computed distance and a pin color, with
 * helpers that sort lists of markers in place by id or title. The color travels as an int index
 * from 0 to 7 in enum order; getColorIndex produces it and the full constructor reads it back.
 */
package app.model;

import android.location.Location;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapMarker {

	public String title = "Marker 1";
	public String subtitle = "";
	public String description = "";
	/**
	 * The id defaults to the creation time in milliseconds, which is why sortByTime orders by id.
	 */
	public long markerId = Calendar.getInstance().getTimeInMillis();
	public String address;
	/**
	 * Stays at Double.MAX_VALUE until the map fragment's refreshMarkers sets a distance in metres.
	 */
	public double distance = Double.MAX_VALUE;
	public Location location;
	public MarkerColor color = MarkerColor.WHITE;
	
	/**
	 * Returns the enum position; for example, GREEN gives 4, and the full constructor maps 4 back
	 * to GREEN.
	 */
	public int getColorIndex(){
		int i = 0;
		switch (color) {
		case BLACK:
			i = 1;
			break;
		case BLUE:
			i = 2;
			break;
		case LIGHT_BLUE:
			i = 3;
			break;
		case GREEN:
			i = 4;
			break;
		case PINK:
			i = 5;
			break;
		case YELLOW:
			i = 6;
			break;
		case RED:
			i = 7;
			break;
		case WHITE:
		default:
			break;
		}
		return i;
	}
	
	public MapMarker() {
	}
	
	public MapMarker(Location loc){
		this();
		this.location = loc;
	}
	
	public MapMarker(String markerTitle, String markerSubtitle,
			String description, String address, long id, int colorIndex, Location location) {
		this();
		this.title = markerTitle;
		this.subtitle = markerSubtitle;
		this.description = description;
		this.address = address;
		this.markerId = id;
		// An index outside 0 to 7 leaves the default WHITE.
		switch(colorIndex){
		case 0:
			color = MarkerColor.WHITE;
			break;
		case 1:
			color = MarkerColor.BLACK;
			break;
		case 2:
			color = MarkerColor.BLUE;
			break;
		case 3:
			color = MarkerColor.LIGHT_BLUE;
			break;
		case 4:
			color = MarkerColor.GREEN;
			break;
		case 5:
			color = MarkerColor.PINK;
			break;
		case 6:
			color = MarkerColor.YELLOW;
			break;
		case 7:
			color = MarkerColor.RED;
			break;
		}
		// The location is copied, so later changes to the caller's Location do not move the
		// marker.
		this.location = new Location(location);
	}

	
	public static <T extends MapMarker> void sortByTime(List<T> list, final boolean ascending) {
		Collections.sort(list, new Comparator<MapMarker>() {

			@Override
			public int compare(MapMarker lhs, MapMarker rhs) {
				int r = 0;
				if(ascending){
					// With ascending=true, smaller ids (earlier times) come first. signum reduces the
					// long difference to -1, 0 or 1.
					r = Long.signum(lhs.markerId-rhs.markerId);
				}else{
					r = Long.signum(rhs.markerId-lhs.markerId);
				}
				return r;
			}
		});
	}
	
	/**
	 * Titles are compared ignoring case, and descending order comes from swapping the arguments.
	 */
	public static <T extends MapMarker> void sortByTitle(List<T> list, final boolean ascending) {
		Collections.sort(list, new Comparator<MapMarker>() {

			@Override
			public int compare(MapMarker lhs, MapMarker rhs) {
				int r = 0;
				if(ascending){
					r = lhs.title.compareToIgnoreCase(rhs.title);
				}else{
					r = rhs.title.compareToIgnoreCase(lhs.title);
				}
				return r;
			}
		});
	}
	
	public enum MarkerColor{
		WHITE,
		BLACK,
		BLUE,
		LIGHT_BLUE,
		GREEN,
		PINK,
		YELLOW,
		RED
	}
}
