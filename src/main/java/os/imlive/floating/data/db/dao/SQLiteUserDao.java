/*
 * Stores User objects in the user table, one row per uid, with the covers list kept as a JSON
 * string through ListConverter. insert replaces any row that has the same uid. loadAll rebuilds
 * every row into a new User, and deleteAll clears the table. All three work on the database given
 * to the constructor.
 */
package os.imlive.floating.data.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.data.db.converter.ListConverter;
import os.imlive.floating.data.model.User;

/**
 * UserDao on the app database (columns as named by User's annotations; covers through
 * ListConverter).
 */
public class SQLiteUserDao implements UserDao {

    public static final String TABLE = "user";
    /**
     * uid is the primary key without AUTOINCREMENT, so the caller's uid becomes the row key and a
     * second insert with the same uid replaces the first row.
     */
    public static final String CREATE = "CREATE TABLE " + TABLE + " ("
            + "uid INTEGER PRIMARY KEY, token TEXT, name TEXT, bio TEXT, avatar TEXT, gender TEXT, "
            + "short_id INTEGER, age INTEGER, country TEXT, headwearUrl TEXT, birthday INTEGER, "
            + "level_icon TEXT, auspiciousNum INTEGER, covers TEXT)";

    public final SQLiteDatabase mDb;

    public SQLiteUserDao(SQLiteDatabase db) {
        mDb = db;
    }

    @Override
    public void insert(User user) {
        if (user == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("uid", user.getUid());
        values.put("token", user.getToken());
        values.put("name", user.getName());
        values.put("bio", user.getBio());
        values.put("avatar", user.getAvatar());
        values.put("gender", user.getGender());
        values.put("short_id", user.getShortId());
        values.put("age", user.getAge());
        values.put("country", user.getCountry());
        values.put("headwearUrl", user.getHeadwearUrl());
        values.put("birthday", user.getBirthday());
        values.put("level_icon", user.getLevelIcon());
        // The auspiciousNum column holds the value of getLiangNum, and loadAll reads it back
        // through setLiangNum.
        values.put("auspiciousNum", user.getLiangNum());
        // A null covers list is stored as SQL NULL, and loadAll turns it back into null, not an
        // empty list.
        values.put("covers", ListConverter.fromList(user.getCovers()));
        // CONFLICT_REPLACE deletes the old row with this uid and inserts the new one, so every
        // column is overwritten, including columns whose new value is null.
        mDb.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public List<User> loadAll() {
        List<User> list = new ArrayList<>();
        // The select list fixes the positions the getters below use: uid is column 0 and covers is
        // column 13.
        Cursor c = mDb.rawQuery("SELECT uid, token, name, bio, avatar, gender, short_id, age, country, "
                + "headwearUrl, birthday, level_icon, auspiciousNum, covers FROM " + TABLE, null);
        try {
            while (c.moveToNext()) {
                User user = new User();
                user.setUid(c.getLong(0));
                user.setToken(c.getString(1));
                user.setName(c.getString(2));
                user.setBio(c.getString(3));
                user.setAvatar(c.getString(4));
                user.setGender(c.getString(5));
                user.setShortId(c.getLong(6));
                user.setAge(c.getInt(7));
                user.setCountry(c.getString(8));
                user.setHeadwearUrl(c.getString(9));
                user.setBirthday(c.getLong(10));
                user.setLevelIcon(c.getString(11));
                user.setLiangNum(c.getLong(12));
                user.setCovers(ListConverter.fromString(c.getString(13)));
                list.add(user);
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
