/*
 * Gives a SQLiteOpenHelper for the file markers.db at schema version 1. Its create and upgrade
 * hooks are empty, so opening it neither creates nor migrates a table.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database file. MarkerDatabase.createTable makes the markers table.
 */
public class MarkerDatabaseHelper extends SQLiteOpenHelper {

    public MarkerDatabaseHelper(Context context) {
        super(context, "markers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
