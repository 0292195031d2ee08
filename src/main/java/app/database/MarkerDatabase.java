/*
 * Stores map markers in a single SQLite table and reads them back as selectable markers. One
 * instance, built on the first getInstance call, keeps the context in a static field. Each public
 * method opens its own helper and connection and closes both before it returns. The table is
 * created when the instance is built and again when a save fails. Saves match rows by marker_id,
 * so saving the same marker again updates its row instead of adding a second one.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.util.Log;

import app.model.MapMarker;
import app.model.SelectableMarker;

import java.util.ArrayList;
import java.util.List;

import net.mivira.android.takemeback.view.MarkerMenuItem;

public class MarkerDatabase {

    private static Context context;
    private static MarkerDatabase instance;

    private MarkerDatabase(Context context) {
        // 1st time initialization access.
        MarkerDatabase.context = context;
        createTable();
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore the argument.
     */
    public static MarkerDatabase getInstance(Context context) {
        if (instance == null) {
            MarkerDatabase.context = context;
            instance = new MarkerDatabase(context);
        }
        return instance;
    }

    private void createTable() {
        SQLiteOpenHelper dbHelper = new MarkerDatabaseHelper(context);
        SQLiteDatabase marks = dbHelper.getWritableDatabase();

        try {
            // Because of "if not exists", calling this again does no harm, and saveMarker relies
            // on that when it retries. _id is the row key; marker_id is the marker's own id.
            marks.execSQL("create table if not exists "
                    + "markers (_id integer primary key autoincrement,"
                    + "marker_id integer," + "latitude real,"
                    + "longitude real," + "name text," + "address text," + "picture_uri text,"
                    + "color integer," + "description text" + ");");
        } catch (SQLException e) {
            Log.e("TMBDataBase",
                    "Where was an exception while creating a table in DB");
        }

        marks.close();
        dbHelper.close();
    }

    /**
     * MULTI returns every row. Any other color returns only the rows whose stored color code
     * equals this color's code.
     */
    public List<SelectableMarker> getMarkersByColor(MarkerMenuItem.MarkerColor color) {
        Log.e("TMBDataBase", "getMarkersByColor");
        List<SelectableMarker> listToReturn = new ArrayList<SelectableMarker>();
        SQLiteOpenHelper dbHelper = new MarkerDatabaseHelper(context);
        SQLiteDatabase marks = dbHelper.getReadableDatabase();

        try {

            Cursor result;
            // The code is turned into a string so it can serve as the bound query argument.
            String colorCode[] = {"" + MarkerMenuItem.toColorCode(color)};
            if (color == MarkerMenuItem.MarkerColor.MULTI)
                result = marks.query("markers", null, null, null, null, null,
                        null);
            else
                result = marks.rawQuery("SELECT * FROM markers WHERE color = ?",
                        colorCode);
            if (result.moveToFirst()) {
                do {
                    // The empty provider string is only a placeholder; just latitude and longitude
                    // are read from the row.
                    Location location = new Location("");
                    location.setLatitude(result.getDouble(result.getColumnIndex("latitude")));
                    location.setLongitude(result.getDouble(result.getColumnIndex("longitude")));
                    // The argument order must match the SelectableMarker constructor. saveMarker
                    // stores subtitle in the description column and the marker's description field
                    // in picture_uri.
                    SelectableMarker mapMarker = new SelectableMarker(result.getString(
                            result.getColumnIndex("name")), result.getString(
                            result.getColumnIndex("description")), result.getString(
                            result.getColumnIndex("picture_uri")), result.getString(
                            result.getColumnIndex("address")), result.getLong(
                            result.getColumnIndex("marker_id")), result.getInt(
                            result.getColumnIndex("color")), location);
                    listToReturn.add(mapMarker);
                } while (result.moveToNext());
            }

            result.close();

        } catch (RuntimeException e) {
            Log.e("TMBDataBase", "No such table");
        }
        marks.close();
        dbHelper.close();
        return listToReturn;
    }

    /**
     * Inserts or updates by marker_id. If marker 42 is already stored, its row is overwritten
     * through that row's _id; otherwise a new row is inserted.
     */
    public void saveMarker(MapMarker marker) {

        SQLiteOpenHelper dbHelper = new MarkerDatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("marker_id", marker.markerId);
        values.put("latitude", marker.location.getLatitude());
        values.put("longitude", marker.location.getLongitude());
        values.put("name", marker.title);
        values.put("description", marker.subtitle);
        values.put("address", marker.address);
        // The picture_uri column holds marker.description and the description column holds
        // marker.subtitle; getMarkersByColor reads them back under the same column names.
        values.put("picture_uri", marker.description);
        values.put("color", marker.getColorIndex());

        String whereArgs[] = {marker.markerId + ""};

        try { // if a row with this marker_id exists then update it
            Cursor result = db.rawQuery("SELECT * FROM markers WHERE marker_id = ?",
                    whereArgs);
            if (result.moveToFirst()) {
                String whereId[] = {
                        result.getLong(result.getColumnIndex("_id")) + ""
                };
                db.update("markers", values, "_id = ?", whereId);
            } else {// else insert new
                db.insertOrThrow("markers", null, values);
            }

            result.close();
        } catch (SQLException e) {
            // The first failure is treated as a missing table: the table is created and the same
            // lookup and write are tried once more. A second failure is only logged.
            Log.e("TMBDataBase", "No such table.");
            createTable();
            try { // if a row with this marker_id exists then update it
                Cursor result = db.rawQuery(
                        "SELECT * FROM markers WHERE marker_id = ?", whereArgs);
                if (result.moveToFirst()) {
                    String whereId[] = {
                            result.getLong(result.getColumnIndex("_id")) + ""
                    };
                    db.update("markers", values, "_id = ?", whereId);
                } else {// else insert new
                    db.insertOrThrow("markers", null, values);
                }
                result.close();
            } catch (SQLException e1) {
                Log.e("TMBDataBase",
                        "Where was an exception while creating a table in DB");
            }

        }
        db.close();
        dbHelper.close();
    }

    public void deleteMarker(MapMarker marker) {
        SQLiteOpenHelper dbHelper = new MarkerDatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row that has this marker_id.
        db.delete("markers", "marker_id = " + marker.markerId, null);
        db.close();
        dbHelper.close();
    }
}
