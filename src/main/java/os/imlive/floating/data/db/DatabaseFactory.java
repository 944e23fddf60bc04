/*
 * Builds the app's SQLite database through the nested SQLiteOpenHelper and hands out DAOs bound to
 * it. create returns one cached factory tied to the current application object. Each DAO method
 * asks the helper for the writable database, which runs onCreate to make both tables the first
 * time the file is opened, and wraps that database in a new DAO.
 */
package os.imlive.floating.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.data.db.dao.IMSettingsDao;
import os.imlive.floating.data.db.dao.SQLiteIMSettingsDao;
import os.imlive.floating.data.db.dao.SQLiteUserDao;
import os.imlive.floating.data.db.dao.UserDao;

/**
 * The app database ("floating.db"): the signed-in user and the IM settings. Chat messages live in
 * the per-user database of message.DBOpenHandler.
 */
public class DatabaseFactory {

    public static final String NAME = "floating.db";
    public static final int VERSION = 1;

    public static DatabaseFactory sInstance;

    /**
     * One instance per application object.
     */
    public static synchronized DatabaseFactory create() {
        FloatingApplication app = FloatingApplication.getInstance();
        // A new factory is built when none exists yet or when the cached one holds a different
        // application object, so an old Context is never reused.
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new DatabaseFactory(app);
        }
        return sInstance;
    }

    public final Context mApp;
    public final OpenHelper mHelper;

    private DatabaseFactory(Context app) {
        mApp = app;
        mHelper = new OpenHelper(app);
    }

    public IMSettingsDao imSettingsDao() {
        // Each call makes a new DAO object. SQLiteOpenHelper keeps the database it has opened, so
        // these DAOs all work on the same connection.
        return new SQLiteIMSettingsDao(mHelper.getWritableDatabase());
    }

    public UserDao userDao() {
        return new SQLiteUserDao(mHelper.getWritableDatabase());
    }

    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context) {
            super(context, NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when floating.db does not exist yet, and both schemas come from the DAOs'
            // CREATE strings.
            db.execSQL(SQLiteUserDao.CREATE);
            db.execSQL(SQLiteIMSettingsDao.CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
