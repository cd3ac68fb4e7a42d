/*
 * Every URI maps to the same table, rows, in an in-memory database made in onCreate. query hands
 * its arguments straight to SQLite. insert creates the table on first use and returns the URI with
 * the new row id appended.
 */
package com.quabedor.myphone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * A content provider over one in-memory SQLite table, made with the columns and types of the first
 * insert;
 * it stands for the call log or the media store.
 */
public class TestTableProvider extends ContentProvider {

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is ignored. Querying before the first insert fails because the table does not
        // exist yet.
        return database.query("rows", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Numbers become INTEGER columns; every other value, null included, becomes TEXT. CREATE
        // TABLE IF NOT EXISTS does nothing after the first insert, so a later insert with a new
        // column fails and SQLite's insert returns -1.
        StringBuilder columns = new StringBuilder("_id INTEGER PRIMARY KEY");
        for (String column : values.keySet()) {
            columns.append(", ").append(column).append(values.get(column) instanceof Number ? " INTEGER" : " TEXT");
        }
        database.execSQL("CREATE TABLE IF NOT EXISTS rows (" + columns + ")");
        // A first row into uri gives uri plus /1.
        return Uri.withAppendedPath(uri, String.valueOf(database.insert("rows", null, values)));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Delete and update change nothing and report zero rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
