package os.imlive.floating.data.db.message;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat database of one user: FloatingApplication passes the uid as name, so each account
 * keeps its own file ("message_&lt;uid&gt;.db").
 *
 * Table message holds every stored chat, system (OFFICIAL) and secretary message. Table
 * remote_message holds the conversation list: one row per conversation (a user, the system
 * notices, the secretary) with its latest message, unread count and relation.
 */
public class DBOpenHandler extends SQLiteOpenHelper {

    public static final int VERSION = 1;

    public DBOpenHandler(Context context, String name) {
        super(context, "message_" + name + ".db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + MessageColumns.TABLE_MESSAGE + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MessageColumns.DEFINITION + ")");
        db.execSQL("CREATE INDEX idx_message_uid_time ON " + MessageColumns.TABLE_MESSAGE
                + " (" + MessageColumns.UID + ", " + MessageColumns.TIME + ")");
        db.execSQL("CREATE INDEX idx_message_msg_id ON " + MessageColumns.TABLE_MESSAGE
                + " (" + MessageColumns.MSG_ID + ")");
        db.execSQL("CREATE TABLE " + MessageColumns.TABLE_REMOTE + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MessageColumns.CONV_KEY + " TEXT NOT NULL UNIQUE, "
                + MessageColumns.DEFINITION + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
