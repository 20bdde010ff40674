/*
 * Opens the app's riding database in internal storage and defines its three tables: ride records,
 * a Xiamen copy with the same columns, and a message list. getInstance hands out one shared helper
 * built on the application context, and onCreate and onUpgrade create or migrate the tables up to
 * schema version 9.
 */
package com.app.shanghai.metro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class RidingDbHelper extends SQLiteOpenHelper {

    /**
     * Created lazily by getInstance; the public constructor can still create separate instances.
     */
    private static RidingDbHelper instance;

    public RidingDbHelper(Context context) {
        // Schema version 9 drives onUpgrade; raising it without a matching onUpgrade branch leaves
        // existing tables unchanged.
        super(context, getDbPath(context), null, 9);
    }

    /**
     * synchronized, so concurrent first calls create only one helper, which is built on the
     * application context.
     */
    public synchronized static RidingDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RidingDbHelper(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * The column list is the latest schema, so fresh installs get cardType and isFuKa without the
     * alters in onUpgrade.
     */
    public String getCreateRidingSql() {
        return "create table if not exists "
                + "ridingRecord"
                + " ("
                + "Id integer primary key autoincrement,  "
                + "mobile text, "
                + "recordId text, "
                + "serialNo text, "
                + "inNumber text, "
                + "inTime text, "
                + "inStationName text, "
                + "outNumber text, "
                + "outTime text, "
                + "outStationName text, "
                + "isUpload integer, "
                + "isDelete integer, "
                + "isDeleteUpload integer, "
                + "mark text, "
                + "cardType text, "
                + "isFuKa integer, "
                + "isComplete integer"
                + ")";
    }

    /** The Xiamen records (TravelRecordDao's ridingRecordXiamen): the riding columns. */
    private String getCreateXiamenSql() {
        // replace changes only the table name, since no column name contains ridingRecord.
        return getCreateRidingSql().replace("ridingRecord", "ridingRecordXiamen");
    }

    public String getCreateMessageSql() {
        return "create table if not exists "
                + "messageList"
                + " ("
                + "Id integer primary key autoincrement, "
                + "batch_no text, "
                + "letterSort text, "
                + "mobile text, "
                + "message_context text, "
                + "message_linkType text, "
                + "message_linkUrl text, "
                + "message_title text, "
                + "sendTimeStr text, "
                + "send_time text"
                + ")";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh install creates all three tables; onUpgrade adds whichever tables a given older
        // version lacks.
        db.execSQL(getCreateRidingSql());
        db.execSQL(getCreateMessageSql());
        db.execSQL(getCreateXiamenSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: from version 3 the riding table is dropped, losing its rows, and rebuilt with
        // all columns. The message and Xiamen tables are then created and both alter branches are
        // skipped. From version 5 only isFuKa is added and the Xiamen table is created.
        if(oldVersion < 4){
            db.execSQL("DROP TABLE ridingRecord");
            db.execSQL(getCreateRidingSql());
        }
        // a table recreated above already has the newer columns
        if (oldVersion >= 4 && oldVersion < 5) {
            db.execSQL("alter table ridingRecord add cardType text");
        }
        // create if not exists makes these creates harmless when the table already exists.
        if (oldVersion < 6) {
            db.execSQL(getCreateMessageSql());
        }
        if (oldVersion >= 4 && oldVersion < 8) {
            db.execSQL("alter table ridingRecord add isFuKa integer");
        }
        if (oldVersion < 9) {
            db.execSQL(getCreateXiamenSql());
        }
    }

    private static String getDbPath(Context context) {
        // Lives in internal app storage; the directory is created first because SQLite does not
        // create missing parent folders.
        String dirPath = context.getFilesDir().getPath() + "/systemsubw/";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath + "riding.db";
    }
}
