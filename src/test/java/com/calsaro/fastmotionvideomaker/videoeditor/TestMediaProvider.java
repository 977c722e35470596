/*
 * Fake media store provider backed by an in-memory SQLite table whose column names follow the
 * media store's video columns. Tests add rows with addVideo, and the activities' queries run
 * against that table; inserts, updates and deletes through the provider do nothing and report no
 * change.
 */
package com.calsaro.fastmotionvideomaker.videoeditor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;

/**
 * Serves the media store's video rows for the tests from an in-memory table, with the query's own
 * selection and order; a URI ending in an id asks for that one row.
 */
public class TestMediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lives only as long as this provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " _size INTEGER, duration INTEGER, date_added INTEGER)");
        return true;
    }

    public void addVideo(long id, String path) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("_data", path);
        // Only id, path and a display name taken from the path's last part are filled in; size,
        // duration and date stay null.
        values.put("_display_name", new File(path).getName());
        db.insert("video", null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String last = uri.getLastPathSegment();
        if (last.matches("\\d+")) {
            // An id URI replaces whatever selection the caller passed.
            selection = "_id = ?";
            selectionArgs = new String[]{last};
        }
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
