package com.alipay.mobile.forerunner.db;

import android.content.Context;
import android.util.Log;

import android.database.sqlite.SQLiteDatabase;
import com.alipay.mobile.forerunner.db.info.CountInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * SQLite helper for the ForerunnerCount.db counter table. It is shared as a process-wide
 * singleton.
 */
public class CounterDataHelper extends OrmLiteSqliteOpenHelper {

    public static final String DATABASE_NAME = "ForerunnerCount.db";

    /**
     * Raising this version makes onUpgrade drop the table, which throws away any counts not yet
     * committed.
     */
    private static final int DATABASE_VERSION = 1;

    private static CounterDataHelper mDataHelper = null;

    public CounterDataHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    /**
     * The first context passed in is kept. Later calls return the same helper and ignore their
     * argument.
     */
    public static synchronized CounterDataHelper getInstance(Context context){
        if (mDataHelper == null) {
            mDataHelper = new CounterDataHelper(context);
        }
        return mDataHelper;
    }

    /**
     * This is called when the database is first created. The table is created
     * through the helper's own connection source, not the one passed in.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource source) {
        try {
            TableUtils.createTable(connectionSource, CountInfo.class);
        }catch (Exception e){
            // An error is only logged, so the database can exist without the table. Queries on it
            // will then fail.
            Log.w("WelcomeDataHelper",e);
        }
    }

    /**
     * This is called when the database version changes. The count table is
     * dropped and created again.
     * @param sqLiteDatabase
     * @param connectionSource
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        if (newVersion == oldVersion) {
            return;
        }
        try {
            TableUtils.dropTable(connectionSource,CountInfo.class,true); //我这里先删除之前的表
            onCreate(sqLiteDatabase,connectionSource);
        } catch (Exception e) {
            Log.w("WelcomeDataHelper", e);
        }
    }

    @Override
    public void close() {
        // The singleton is cleared so that the next getInstance builds a new helper.
        mDataHelper = null;
        super.close();
    }

    /**
     * Returns null if the DAO can't be built. Callers that use the result without checking will
     * then throw NullPointerException.
     */
    public Dao<CountInfo, String> getCounterModelDao(){
        Dao<CountInfo, String> dao = null;
        try {
            dao = getDao(CountInfo.class);
        } catch (SQLException e) {
            Log.w("WelcomeDataHelper",e);
        }
        return dao;
    }
}
