/*
 * Lists the six ways a marker list can be ordered: by date, distance or name, each in an up or a
 * down direction.
 */
package app.model;

public enum MarkerSortOrder {
	DATE_UP,
	DATE_DOWN,
	DISTANCE_UP,
	DISTANCE_DOWN,
	NAME_UP,
	NAME_DOWN
}
