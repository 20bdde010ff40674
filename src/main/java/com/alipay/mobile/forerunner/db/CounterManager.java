/*
 * Accumulates event counts in the local ORMLite table through CounterDataHelper and later flushes
 * them to the behaviour log. addCount and commit both queue work on a single-thread executor, so
 * increments and flushes run one at a time in call order. A row is matched by eventId together
 * with the serialized ext params. A matching row has its count increased, and otherwise a new row
 * is created. commit2log writes each stored row as a "count" behaviour event and then deletes it,
 * so the next flush holds only counts added after this one.
 */
package com.alipay.mobile.forerunner.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.forerunner.db.info.CountInfo;
import com.alipay.mobile.forerunner.db.util.LogUtils;
import com.j256.ormlite.dao.Dao;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CounterManager {

    public static final String countBizType = "";

    private static CounterManager mDataHelper = null;

    private Context mContext = null;

    /**
     * The constructor assigns this executor, and getInstance builds a single instance, so callers
     * using getInstance share one queue.
     */
    private static ExecutorService singleThreadExecutor;

    public CounterManager() {
        // The application context from the logging context is what opens CounterDataHelper.
        mContext = LoggerFactory.getLogContext().getApplicationContext();
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    public static synchronized CounterManager getInstance(){
        if (mDataHelper == null) {
            mDataHelper = new CounterManager();
        }
        return mDataHelper;
    }

    /**
     * This returns at once and the count is stored later. The extParams map is read only when the
     * task runs, so changes made to it after the call can be seen.
     */
    public void addCount(final String eventId, final int count, final HashMap<String, String> extParams){
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                doAddCount(eventId, count, extParams);
            }
        });
    }

    final void doAddCount(String eventId, int count, HashMap<String, String> extParams){
        Dao<CountInfo, String> dao = CounterDataHelper.getInstance(mContext).getCounterModelDao();

        List<CountInfo> list = null;

        StringBuilder extParamStr = null;

        // The ext params are flattened into one string that forms part of the row key. The same
        // eventId with different params therefore keeps separate rows.
        extParamStr = LogUtils.extParam2Str(extParamStr, extParams);

        String extParam = extParamStr.toString();

        // A failed query leaves list null, which falls through to creating a new row.
        try {
            list = dao.queryBuilder().where()
                    .eq("eventId", eventId)
                    .and().eq("extParam", extParam)
                    .query();
        }catch (Throwable e){
            LoggerFactory.getTraceLogger().error("CounterManager", e);
        }

        if(list == null || (list != null && list.isEmpty()) ){
            CountInfo countInfo = new CountInfo();
            countInfo.setEventId(eventId);
            countInfo.setCount(count);
            // An empty ext-param string is not set on the new row.
            if(!TextUtils.isEmpty(extParam)){
                countInfo.setExtParam(extParam);
            }

            try {
                dao.create(countInfo);
            }catch (Throwable e){
                LoggerFactory.getTraceLogger().error("CounterManager", e);
            }
        }else{
            // Only the first matching row is updated. For example, a stored count of 3 plus an
            // added 2 saves 5.
            CountInfo countInfo = list.get(0);
            Log.w("CounterManager", "results.size() = " + list.size());
            int countNew = countInfo.count + count;
            countInfo.count = countNew;

            try {
                dao.update(countInfo);
            }catch (Throwable e){
                LoggerFactory.getTraceLogger().error("CounterManager", e);
            }
        }
    }

    private static final String TAG = "CounterManager";

    /**
     * Because the executor has one thread, this flush runs after every addCount queued before it.
     */
    public void commit(){
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    commit2log();
                }catch (Throwable e){
                    LoggerFactory.getTraceLogger().error("CounterManager", e);
                }
            }
        });
    }

    final void commit2log(){
        Dao<CountInfo, String> dao = CounterDataHelper.getInstance(mContext).getCounterModelDao();

        List<CountInfo> results = null;
        try {
            // A failed query leaves results null, so nothing is logged or deleted.
            results = dao.queryForAll();
        }catch (Throwable e){
            LoggerFactory.getTraceLogger().error("CounterManager", e);
        }

        if(results == null) {
            LoggerFactory.getTraceLogger().info("CounterManager", "results is null");
            return;
        }

        int size = results.size();

        LoggerFactory.getTraceLogger().info("CounterManager", "commit to log size = " + size);

        for (int i = 0; i < size; i++) {
            CountInfo info = results.get(i);
            Behavor behavor = new Behavor();
            behavor.setSeedID(info.getEventId());
            // The count is logged as a decimal string in param1, for example 5 becomes "5", and
            // the ext-param string goes in param2.
            behavor.setParam1("" + info.getCount());
            behavor.setParam2(info.getExtParam());
            behavor.setBehaviourPro("forerunner");
            LoggerFactory.getBehavorLogger().event("count", behavor);


            try {
                // Each row is deleted only after its event is logged. If the delete fails, the row
                // stays and is logged again on the next commit.
                dao.delete(info);
            }catch (Throwable e){
                LoggerFactory.getTraceLogger().error("CounterManager", e);

            }
        }
    }
}
