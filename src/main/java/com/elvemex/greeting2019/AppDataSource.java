/*
 * Gives the app one place to read and write player rows through AppSQLiteHelper. open() must be
 * called first: database stays null until then, so any query, insert or update before it throws
 * NullPointerException. Every lookup and update matches a single row by _id through a bound ?
 * argument, and cursors are closed by try-with-resources.
 */
package com.elvemex.greeting2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/*
 * Reads and writes player rows in SQLite.
 */
public class AppDataSource {
    private final AppSQLiteHelper dbHelper;
    private SQLiteDatabase database;

    public AppDataSource(Context context) {
        dbHelper = new AppSQLiteHelper(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * True exactly when a row with this id exists.
     */
    public boolean CheckPlayer(long id) {
        try (Cursor cursor = queryPlayer(id)) {
            return cursor.moveToFirst();
        }
    }

    public Player GetPlayer(long id) {
        try (Cursor cursor = queryPlayer(id)) {
            // The result of moveToFirst is not checked, so for a missing id the cursor has no row
            // and the first getString fails.
            cursor.moveToFirst();
            Player player = new Player();
            // Only these three columns are copied; the rest of the row stays unread.
            player.set_user_rate(cursor.getString(cursor.getColumnIndexOrThrow(AppSQLiteHelper.COLUMN_USER_RATE)));
            player.set_remark03(cursor.getString(cursor.getColumnIndexOrThrow(AppSQLiteHelper.COLUMN_REMARK03)));
            player.set_remark08(cursor.getString(cursor.getColumnIndexOrThrow(AppSQLiteHelper.COLUMN_REMARK08)));
            return player;
        }
    }

    /**
     * Inserts a player row from values in the order of AppSQLiteHelper.PLAYER_COLUMNS and returns
     * it. The first row gets id 1.
     */
    public Player createPlayer(String... values) {
        ContentValues row = new ContentValues();
        // values must hold at least 23 entries, one per column (user_rate is index 5, remark03
        // index 15, remark08 index 20); fewer throws ArrayIndexOutOfBoundsException, and extras
        // are ignored.
        for (int i = 0; i < AppSQLiteHelper.PLAYER_COLUMNS.length; i++) {
            row.put(AppSQLiteHelper.PLAYER_COLUMNS[i], values[i]);
        }
        // insert returns the new row id, or -1 on failure, and the row is then read back through
        // GetPlayer.
        return GetPlayer(database.insert(AppSQLiteHelper.TABLE_PLAYER, null, row));
    }

    public void updatePlayerRemark03(long id, String remark03) {
        updateColumn(id, AppSQLiteHelper.COLUMN_REMARK03, remark03);
    }

    public void updatePlayerRemark08(long id, String remark08) {
        updateColumn(id, AppSQLiteHelper.COLUMN_REMARK08, remark08);
    }

    public void updatePlayerRateStatus(long id, String user_rate) {
        updateColumn(id, AppSQLiteHelper.COLUMN_USER_RATE, user_rate);
    }

    private Cursor queryPlayer(long id) {
        return database.query(AppSQLiteHelper.TABLE_PLAYER, null, AppSQLiteHelper.COLUMN_ID + " = ?",
                new String[] { String.valueOf(id) }, null, null, null);
    }

    private void updateColumn(long id, String column, String value) {
        ContentValues row = new ContentValues();
        row.put(column, value);
        // Updating an id that has no row changes nothing and raises no error.
        database.update(AppSQLiteHelper.TABLE_PLAYER, row, AppSQLiteHelper.COLUMN_ID + " = ?", new String[] { String.valueOf(id) });
    }
}
