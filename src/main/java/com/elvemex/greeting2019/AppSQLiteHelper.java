/*
 * Defines the schema and the names shared with AppDataSource, and creates the player table the
 * first time the database file is opened.
 */
package com.elvemex.greeting2019;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*
 * The app's SQLite database: one player table. The columns after _id are listed in the order
 * AppDataSource.createPlayer takes its values.
 */
public class AppSQLiteHelper extends SQLiteOpenHelper {

    public static final String TABLE_PLAYER = "player";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_USER_RATE = "user_rate";
    public static final String COLUMN_REMARK03 = "remark03";
    public static final String COLUMN_REMARK08 = "remark08";

    /**
     * 23 names, which onCreate turns into TEXT columns, so every value, numbers included, is
     * stored as text.
     */
    public static final String[] PLAYER_COLUMNS = { "user_id", "level", "level_progress", "coh", "user_id_server",
            COLUMN_USER_RATE, "next_rate_level", "setting01", "setting02", "setting03", "setting04", "setting05",
            "setting06", "remark01", "remark02", COLUMN_REMARK03, "remark04", "remark05", "remark06", "remark07",
            COLUMN_REMARK08, "remark09", "remark10" };

    private static final String DATABASE_NAME = "greeting2019.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade only
     * when this one is higher.
     */
    private static final int DATABASE_VERSION = 1;

    public AppSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds "CREATE TABLE player (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, level
        // TEXT, … remark10 TEXT)"; it runs only when the database does not exist yet, so editing
        // PLAYER_COLUMNS leaves existing databases unchanged.
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE_PLAYER + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : PLAYER_COLUMNS) {
            sql.append(", ").append(column).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
