/*
 * Stores IM settings in the im_settings table of the database given to the constructor, one column
 * per object field. insert writes or replaces a row and gives the object its row id. loadAll
 * rebuilds the objects in id order, and deleteAll empties the table.
 */
package os.imlive.floating.data.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.data.model.IMSettings;

/**
 * IMSettingsDao on the app database (columns as named by IMSettings' annotations).
 */
public class SQLiteIMSettingsDao implements IMSettingsDao {

    public static final String TABLE = "im_settings";
    public static final String CREATE = "CREATE TABLE " + TABLE + " ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "client_id TEXT, pwd TEXT, server_url TEXT, username TEXT)";

    public final SQLiteDatabase mDb;

    public SQLiteIMSettingsDao(SQLiteDatabase db) {
        mDb = db;
    }

    /**
     * Like Room's autoGenerate: an id of 0 gets a new one, which is set back on the object.
     */
    @Override
    public void insert(IMSettings settings) {
        if (settings == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // An id of 0 is left out so AUTOINCREMENT picks a new one. A nonzero id is written as
        // given and, with CONFLICT_REPLACE, overwrites any row that has that id.
        if (settings.getId() != 0) {
            values.put("id", settings.getId());
        }
        values.put("client_id", settings.getClientId());
        values.put("pwd", settings.getPwd());
        values.put("server_url", settings.getServerUrl());
        values.put("username", settings.getUsername());
        long id = mDb.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // insertWithOnConflict returns -1 on failure, and the object then keeps its old id.
        // Otherwise the row id of the new or replaced row is copied back.
        if (id != -1) {
            settings.setId(id);
        }
    }

    @Override
    public List<IMSettings> loadAll() {
        List<IMSettings> list = new ArrayList<>();
        // Columns are read by position, so this select list must stay in the order of the getter
        // indices below.
        Cursor c = mDb.rawQuery("SELECT id, client_id, pwd, server_url, username FROM " + TABLE + " ORDER BY id", null);
        try {
            while (c.moveToNext()) {
                IMSettings settings = new IMSettings();
                settings.setId(c.getLong(0));
                settings.setClientId(c.getString(1));
                settings.setPwd(c.getString(2));
                settings.setServerUrl(c.getString(3));
                settings.setUsername(c.getString(4));
                list.add(settings);
            }
        } finally {
            c.close();
        }
        return list;
    }

    @Override
    public void deleteAll() {
        mDb.delete(TABLE, null, null);
    }
}
