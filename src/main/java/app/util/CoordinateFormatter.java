package app.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.model.MapMarker;

/**
 * Distance helpers for the side menu and the radar: text, sorting, pixels and round ring steps.
 */
public class CoordinateFormatter {

	/**
	 * "" for a distance never measured (Double.MAX_VALUE), else "850m", "2.5km" or "25km".
	 */
	public static String format(double distance) {
		if (distance == Double.MAX_VALUE) {
			return "";
		}
		if (distance < 1000) {
			return (int) distance + "m";
		}
		if (distance < 10000) {
			return String.format("%.1f", distance / 1000) + "km";
		}
		return String.format("%.0f", distance / 1000) + "km";
	}

	/**
	 * Ascending puts the nearest marker first.
	 */
	public static <T extends MapMarker> void sortByDistance(List<T> list, final boolean ascending) {
		Collections.sort(list, new Comparator<MapMarker>() {

			@Override
			public int compare(MapMarker lhs, MapMarker rhs) {
				return ascending ? Double.compare(lhs.distance, rhs.distance) : Double.compare(rhs.distance, lhs.distance);
			}
		});
	}

	/**
	 * Puts the farthest marker first, since the radar scales its rings from the first one.
	 */
	public static <T extends MapMarker> void sortByDistance(List<T> list) {
		sortByDistance(list, false);
	}

	public static int scaleToPixels(float pixelsPerMetre, double distance) {
		return (int) Math.round(pixelsPerMetre * distance);
	}

	/**
	 * The smallest of 3, 6, 15, 30, 60, 150, … (3 times 1, 2 or 5 times a power of ten) that is not
	 * below the distance, so a third of it and its multiples make round ring labels.
	 */
	public static long roundDistance(double distance) {
		double power = 1;
		while (true) {
			for (int factor : new int[] {1, 2, 5}) {
				if (3 * factor * power >= distance) {
					return (long) (3 * factor * power);
				}
			}
			power *= 10;
		}
	}
}
