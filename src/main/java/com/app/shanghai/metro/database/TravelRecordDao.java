/*
 * Stores and reads metro ride records and message letters in a local SQLite database reached
 * through RidingDbHelper. Every public method is static and synchronized, so all of them share the
 * TravelRecordDao.class lock. The methods that touch the database catch every exception silently
 * and return whatever they had built by then: an empty or partial list, null, false or a bare
 * model. A ride row's side is chosen by the first two characters of its mark: "01" fills the in
 * columns and "10" fills the out columns. Most reads are limited to the current user's mobile from
 * AppUserInfoUitl. Rows arrive through insertRecord or through syncFlows, which copies a flow list
 * in the background, and getUnuploadedFlows and markUploaded move rows through the isUpload flag.
 */
package com.app.shanghai.metro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.input.TravelFlowUploadModel;
import com.app.shanghai.metro.output.Letter;
import com.app.shanghai.metro.output.TravelFlowModel;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields. All state lives in the database tables ridingRecord, ridingRecordXiamen and
 * messageList, plus the mobile held by AppUserInfoUitl. The background steps of syncFlows lock on
 * TravelRecordDao.class explicitly, so they take the same monitor these static synchronized
 * methods use.
 */
public class TravelRecordDao {

    /**
     * Writes one row into ridingRecord, copying every model field, isFuKa included, one to one
     * into the column of the same name.
     */
    public static synchronized void insertRecord(final Context context, TravelRecordModel model) {
        try {
            // A null model or an empty mark is dropped here, because every reader below takes
            // mark.substring(0, 2) and would throw on an empty mark.
            if (model == null || TextUtils.isEmpty(model.getMark())) {
                return;
            }
            RidingDbHelper mRidingDbHelper = RidingDbHelper.getInstance(context);
            SQLiteDatabase db = mRidingDbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("mobile", model.getMobile());
            values.put("recordId", model.getRecordId());
            values.put("serialNo", model.getSerialNo());
            values.put("inNumber", model.getInNumber());
            values.put("inTime", model.getInTime());
            values.put("inStationName", model.getInStationName());
            values.put("outNumber", model.getOutNumber());
            values.put("outTime", model.getOutTime());
            values.put("outStationName", model.getOutStationName());
            values.put("isUpload", model.getIsUpload());
            values.put("isDelete", model.getIsDelete());
            values.put("isDeleteUpload", model.getIsDeleteUpload());
            values.put("isComplete", model.getIsComplete());
            values.put("mark", model.getMark());
            values.put("cardType", model.getCardType());
            values.put("isFuKa", model.getIsFuKa());
            db.insert("ridingRecord", null, values);
            // The database is closed after each single insert, and the next call asks the helper
            // for it again.
            db.close();
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same column mapping as insertRecord but writes into ridingRecordXiamen and leaves
     * out isFuKa, which getXiamenRecords does not read back either.
     */
    public static synchronized void insertXiamenRecord(final Context context, TravelRecordModel model) {
        try {
            if (model == null || TextUtils.isEmpty(model.getMark())) {
                return;
            }
            RidingDbHelper mRidingDbHelper = RidingDbHelper.getInstance(context);
            SQLiteDatabase db = mRidingDbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("mobile", model.getMobile());
            values.put("recordId", model.getRecordId());
            values.put("serialNo", model.getSerialNo());
            values.put("inNumber", model.getInNumber());
            values.put("inTime", model.getInTime());
            values.put("inStationName", model.getInStationName());
            values.put("outNumber", model.getOutNumber());
            values.put("outTime", model.getOutTime());
            values.put("outStationName", model.getOutStationName());
            values.put("isUpload", model.getIsUpload());
            values.put("isDelete", model.getIsDelete());
            values.put("isDeleteUpload", model.getIsDeleteUpload());
            values.put("isComplete", model.getIsComplete());
            values.put("mark", model.getMark());
            values.put("cardType", model.getCardType());
            db.insert("ridingRecordXiamen", null, values);
            db.close();
        } catch (Exception e) {
        }

    }

    /**
     * 获取乘坐记录
     */
    public static synchronized List<TravelFlowUploadModel> getUnuploadedFlows(Context context) {
        // Builds one upload model per ridingRecord row with isUpload=0, which markUploaded later
        // flips to 1. Rows of every mobile are returned because the query has no mobile condition.
        List<TravelFlowUploadModel> travelFlowUploadModelList = new ArrayList<>();
        try {
            RidingDbHelper ridingDbHelper = RidingDbHelper.getInstance(context);
            SQLiteDatabase db = ridingDbHelper.getWritableDatabase();
            Cursor cursor = db.rawQuery("select * from ridingRecord where isUpload=0", null);
            if (cursor.moveToFirst()) {
                do {
                    TravelFlowUploadModel travelFlowUploadModel = new TravelFlowUploadModel();
                    travelFlowUploadModel.setSerialNo(cursor.getString(cursor.getColumnIndex("serialNo")));
                    travelFlowUploadModel.setMark(cursor.getString(cursor.getColumnIndex("mark")));
                    // An "01" mark takes gate, time and station from the in columns. A "10" mark
                    // takes them from the out columns and also sends the entry as remark1. With
                    // inNumber "0123" and a null inTime, remark1 becomes "0123_null" through
                    // string concatenation. Any other mark leaves gate, time and station unset but
                    // still adds the row. A null or one-character mark throws, and the catch
                    // returns the rows gathered so far.
                    if (travelFlowUploadModel.getMark().substring(0, 2).equals("01")) {
                        travelFlowUploadModel.setGateNumber(cursor.getString(cursor.getColumnIndex("inNumber")));
                        travelFlowUploadModel.setDealTime(cursor.getString(cursor.getColumnIndex("inTime")));
                        travelFlowUploadModel.setStationName(cursor.getString(cursor.getColumnIndex("inStationName")));
                    } else if (travelFlowUploadModel.getMark().substring(0, 2).equals("10")) {
                        travelFlowUploadModel.setGateNumber(cursor.getString(cursor.getColumnIndex("outNumber")));
                        travelFlowUploadModel.setDealTime(cursor.getString(cursor.getColumnIndex("outTime")));
                        travelFlowUploadModel.setStationName(cursor.getString(cursor.getColumnIndex("outStationName")));
                        travelFlowUploadModel.setRemark1(cursor.getString(cursor.getColumnIndex("inNumber")) + "_" + cursor.getString(cursor.getColumnIndex("inTime")));
                    }
                    travelFlowUploadModel.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                    travelFlowUploadModel.setCardType(cursor.getString(cursor.getColumnIndex("cardType")));
                    // The integer isFuKa column is sent as a string in monthCount: 1 becomes "1".
                    // syncFlows performs the reverse mapping, from monthCount back into isFuKa.
                    travelFlowUploadModel.setMonthCount(cursor.getInt(cursor.getColumnIndex("isFuKa")) + "");
                    travelFlowUploadModelList.add(travelFlowUploadModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
        }
        return travelFlowUploadModelList;
    }

    /**
     * Returns true only when the current user's newest undeleted row, ordered by serialNo, has a
     * mark starting with "01". An older "01" row does not count once a later row exists. With
     * limit 1 the loop runs at most once.
     */
    public static synchronized boolean isEntered(final Context context) {
        boolean hasRecord = false;
        try {
            // An empty mobile returns false without opening the database.
            if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getMobile())) {
                RidingDbHelper mRidingDbHelper = RidingDbHelper.getInstance(context);
                SQLiteDatabase db = mRidingDbHelper.getWritableDatabase();
                Cursor cursor = db.rawQuery("select * from ridingRecord where mobile= ? and isDelete=0 order by serialNo desc limit 1",
                        new String[]{AppUserInfoUitl.getInstance().getMobile()});
                if (cursor.moveToFirst()) {
                    do {
                        String mark = cursor.getString(cursor.getColumnIndex("mark"));
                        if (!TextUtils.isEmpty(mark) && mark.substring(0, 2).equals("01")) {
                            hasRecord = true;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
        }
        return hasRecord;
    }

    /**
     * Never returns null. When there is no mobile or no match, the caller gets an empty model.
     * Only inStationName and inNumber are filled, taken from the newest row whose mark is exactly
     * "01000000". isDelete is not checked here, so deleted rows can match.
     */
    public static synchronized TravelRecordModel getLastEntry(final Context context) {
        TravelRecordModel travelRecordModel = new TravelRecordModel();
        try {
            if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getMobile())) {
                RidingDbHelper mRidingDbHelper = RidingDbHelper.getInstance(context);
                SQLiteDatabase db = mRidingDbHelper.getWritableDatabase();
                Cursor cursor = db.rawQuery("select * from ridingRecord where mobile= ? and mark= ? order by serialNo desc limit 1",
                        new String[]{AppUserInfoUitl.getInstance().getMobile(), "01000000"});
                if (cursor.moveToFirst()) {
                    do {
                        travelRecordModel.inStationName = cursor.getString(cursor.getColumnIndex("inStationName"));
                        travelRecordModel.inNumber = cursor.getString(cursor.getColumnIndex("inNumber"));
                    } while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
        }
        return travelRecordModel;
    }

    /**
     * Mirrors getLastEntry for the exact mark "10000000" and fills only outStationName and
     * outNumber. Deleted rows can match here too.
     */
    public static synchronized TravelRecordModel getLastExit(final Context context) {
        TravelRecordModel travelRecordModel = new TravelRecordModel();
        try {
            if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getMobile())) {
                RidingDbHelper mRidingDbHelper = RidingDbHelper.getInstance(context);
                SQLiteDatabase db = mRidingDbHelper.getWritableDatabase();
                Cursor cursor = db.rawQuery("select * from ridingRecord where mobile= ? and mark= ? order by serialNo desc limit 1",
                        new String[]{AppUserInfoUitl.getInstance().getMobile(), "10000000"});
                if (cursor.moveToFirst()) {
                    do {
                        travelRecordModel.outStationName = cursor.getString(cursor.getColumnIndex("outStationName"));
                        travelRecordModel.outNumber = cursor.getString(cursor.getColumnIndex("outNumber"));
                    } while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
        }
        return travelRecordModel;
    }

    /**
     * Returns null unless the current user's newest row is an "01" row. Deleted rows are included
     * because isDelete is not checked. The result carries serialNo, mark, gate, time, station and
     * mobile, but no cardType or monthCount.
     */
    public static synchronized TravelFlowUploadModel getLatestEntryFlow(Context context) {
        TravelFlowUploadModel travelFlowUploadModel = null;
        try {
            if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getMobile())) {
                RidingDbHelper mRidingDbHelper = RidingDbHelper.getInstance(context);
                SQLiteDatabase db = mRidingDbHelper.getWritableDatabase();
                Cursor cursor = db.rawQuery("select * from ridingRecord where mobile= ?  order by serialNo desc limit 1",
                        new String[]{AppUserInfoUitl.getInstance().getMobile()});
                if (cursor.moveToFirst()) {
                    do {
                        String mark = cursor.getString(cursor.getColumnIndex("mark"));
                        if (!TextUtils.isEmpty(mark) && mark.substring(0, 2).equals("01")) {
                            travelFlowUploadModel = new TravelFlowUploadModel();
                            travelFlowUploadModel.setSerialNo(cursor.getString(cursor.getColumnIndex("serialNo")));
                            travelFlowUploadModel.setMark(mark);
                            travelFlowUploadModel.setGateNumber(cursor.getString(cursor.getColumnIndex("inNumber")));
                            travelFlowUploadModel.setDealTime(cursor.getString(cursor.getColumnIndex("inTime")));
                            travelFlowUploadModel.setStationName(cursor.getString(cursor.getColumnIndex("inStationName")));
                            travelFlowUploadModel.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
            }
        } catch (Exception e) {

        }
        return travelFlowUploadModel;
    }

    /**
     * Looks only at the newest undeleted row for the current mobile. It returns true when that row
     * has an "01" mark and an inNumber of exactly "9001" or "9002".
     */
    public static synchronized boolean hasSpecialEntry(final Context context) {
        boolean hasRecord = false;
        try {
            if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getMobile())) {
                RidingDbHelper mRidingDbHelper = RidingDbHelper.getInstance(context);
                SQLiteDatabase db = mRidingDbHelper.getWritableDatabase();
                Cursor cursor = db.rawQuery("select * from ridingRecord where mobile= ? and isDelete=0 order by serialNo desc limit 1",
                        new String[]{AppUserInfoUitl.getInstance().getMobile()});
                if (cursor.moveToFirst()) {
                    do {
                        String mark = cursor.getString(cursor.getColumnIndex("mark"));
                        String inNumber = cursor.getString(cursor.getColumnIndex("inNumber"));
                        if (!TextUtils.isEmpty(mark)) {
                            // inNumber is checked for emptiness first, so equals is never called
                            // on a null inNumber.
                            if (!TextUtils.isEmpty(inNumber) && mark.substring(0, 2).equals("01") && (inNumber.equals("9001") || inNumber.equals("9002"))) {
                                hasRecord = true;
                            }
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
        }
        return hasRecord;
    }


    /**
     * Wraps getRecords in a cold Observable. Each subscription runs the query once on the io
     * scheduler and delivers the list on the main thread. The method's own lock is held only while
     * the Observable is built. The query takes the lock later, inside getRecords. The emitter
     * sends one onNext and no onComplete.
     */
    public static synchronized Observable<List<TravelRecordModel>> observeRecords(final Context context) {
        return Observable.create(new ObservableOnSubscribe<List<TravelRecordModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<TravelRecordModel>> e) throws Exception {
                e.onNext(getRecords(context));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works like observeRecords but runs getRecordsByType with the given type for each
     * subscription.
     */
    public static synchronized Observable<List<TravelRecordModel>> observeRecordsByType(final Context context, final int type) {
        return Observable.create(new ObservableOnSubscribe<List<TravelRecordModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<TravelRecordModel>> e) throws Exception {
                e.onNext(getRecordsByType(context, type));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works like observeRecords but reads ridingRecordXiamen through getXiamenRecords.
     */
    public static synchronized Observable<List<TravelRecordModel>> observeXiamenRecords(final Context context) {
        return Observable.create(new ObservableOnSubscribe<List<TravelRecordModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<TravelRecordModel>> e) throws Exception {
                e.onNext(getXiamenRecords(context));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the current user's undeleted ride rows, newest serialNo first, each tagged with its
     * side and a month value. An empty mobile yields an empty list.
     */
    public static synchronized List<TravelRecordModel> getRecords(final Context context) {
        List<TravelRecordModel> recordList = new ArrayList();
        try {
            if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getMobile())) {
                RidingDbHelper mRidingDbHelper = RidingDbHelper.getInstance(context);
                SQLiteDatabase db = mRidingDbHelper.getWritableDatabase();
                Cursor cursor = db.rawQuery("select * from ridingRecord where mobile= ? and isDelete=0 order by serialNo desc",
                        new String[]{AppUserInfoUitl.getInstance().getMobile()});
                recordList.clear();
                if (cursor.moveToFirst()) {
                    do {
                        TravelRecordModel travelRecordModel = new TravelRecordModel();
                        travelRecordModel.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                        travelRecordModel.setSerialNo(cursor.getString(cursor.getColumnIndex("serialNo")));
                        travelRecordModel.setInNumber(cursor.getString(cursor.getColumnIndex("inNumber")));
                        travelRecordModel.setInTime(cursor.getString(cursor.getColumnIndex("inTime")));
                        travelRecordModel.setInStationName(cursor.getString(cursor.getColumnIndex("inStationName")));
                        travelRecordModel.setOutNumber(cursor.getString(cursor.getColumnIndex("outNumber")));
                        travelRecordModel.setOutTime(cursor.getString(cursor.getColumnIndex("outTime")));
                        travelRecordModel.setOutStationName(cursor.getString(cursor.getColumnIndex("outStationName")));
                        travelRecordModel.setMark(cursor.getString(cursor.getColumnIndex("mark")));
                        travelRecordModel.setIsFuKa(cursor.getInt(cursor.getColumnIndex("isFuKa")));
                        // A mark of "01000000" sets inOrOut to 1 and passes inTime to
                        // DateUtil2.convertDateFormat, from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM". A
                        // mark of "10000000" sets inOrOut to 2 and uses outTime instead.
                        if ("01".equals(travelRecordModel.getMark().substring(0, 2))) {
                            travelRecordModel.setInOrOut(1);
                            travelRecordModel.setMonth(DateUtil2.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM", travelRecordModel.getInTime()));
                        } else if ("10".equals(travelRecordModel.getMark().substring(0, 2))) {
                            travelRecordModel.setInOrOut(2);
                            travelRecordModel.setMonth(DateUtil2.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM", travelRecordModel.getOutTime()));
                        } else {
                            // Inside a do-while, continue jumps to the while condition. moveToNext
                            // still runs, so a row with any other prefix, such as "11", is skipped
                            // rather than looped on.
                            continue;
                        }
                        recordList.add(travelRecordModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
        }
        return recordList;
    }

    /**
     * Same mapping as getRecords, with an extra isFuKa condition: type 1 is bound as the string
     * "1". Returned rows therefore all share the requested isFuKa value.
     */
    public static synchronized List<TravelRecordModel> getRecordsByType(final Context context, int type) {
        List<TravelRecordModel> recordList = new ArrayList();
        try {
            if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getMobile())) {
                RidingDbHelper mRidingDbHelper = RidingDbHelper.getInstance(context);
                SQLiteDatabase db = mRidingDbHelper.getWritableDatabase();
                Cursor cursor = db.rawQuery("select * from ridingRecord where mobile= ? and isDelete=0 and isFuKa=? order by serialNo desc",
                        new String[]{AppUserInfoUitl.getInstance().getMobile(), type + ""});
                recordList.clear();
                if (cursor.moveToFirst()) {
                    do {
                        TravelRecordModel travelRecordModel = new TravelRecordModel();
                        travelRecordModel.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                        travelRecordModel.setSerialNo(cursor.getString(cursor.getColumnIndex("serialNo")));
                        travelRecordModel.setInNumber(cursor.getString(cursor.getColumnIndex("inNumber")));
                        travelRecordModel.setInTime(cursor.getString(cursor.getColumnIndex("inTime")));
                        travelRecordModel.setInStationName(cursor.getString(cursor.getColumnIndex("inStationName")));
                        travelRecordModel.setOutNumber(cursor.getString(cursor.getColumnIndex("outNumber")));
                        travelRecordModel.setOutTime(cursor.getString(cursor.getColumnIndex("outTime")));
                        travelRecordModel.setOutStationName(cursor.getString(cursor.getColumnIndex("outStationName")));
                        travelRecordModel.setMark(cursor.getString(cursor.getColumnIndex("mark")));
                        travelRecordModel.setIsFuKa(cursor.getInt(cursor.getColumnIndex("isFuKa")));
                        if ("01".equals(travelRecordModel.getMark().substring(0, 2))) {
                            travelRecordModel.setInOrOut(1);
                            travelRecordModel.setMonth(DateUtil2.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM", travelRecordModel.getInTime()));
                        } else if ("10".equals(travelRecordModel.getMark().substring(0, 2))) {
                            travelRecordModel.setInOrOut(2);
                            travelRecordModel.setMonth(DateUtil2.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM", travelRecordModel.getOutTime()));
                        } else {
                            continue;
                        }
                        recordList.add(travelRecordModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
        }
        return recordList;
    }

    /**
     * Same mapping as getRecords but reads from ridingRecordXiamen, and isFuKa is neither queried
     * nor set on the models.
     */
    public static synchronized List<TravelRecordModel> getXiamenRecords(final Context context) {
        List<TravelRecordModel> recordList = new ArrayList();
        try {
            if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getMobile())) {
                RidingDbHelper mRidingDbHelper = RidingDbHelper.getInstance(context);
                SQLiteDatabase db = mRidingDbHelper.getWritableDatabase();
                Cursor cursor = db.rawQuery("select * from ridingRecordXiamen where mobile= ? and isDelete=0 order by serialNo desc",
                        new String[]{AppUserInfoUitl.getInstance().getMobile()});
                recordList.clear();
                if (cursor.moveToFirst()) {
                    do {
                        TravelRecordModel travelRecordModel = new TravelRecordModel();
                        travelRecordModel.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                        travelRecordModel.setSerialNo(cursor.getString(cursor.getColumnIndex("serialNo")));
                        travelRecordModel.setInNumber(cursor.getString(cursor.getColumnIndex("inNumber")));
                        travelRecordModel.setInTime(cursor.getString(cursor.getColumnIndex("inTime")));
                        travelRecordModel.setInStationName(cursor.getString(cursor.getColumnIndex("inStationName")));
                        travelRecordModel.setOutNumber(cursor.getString(cursor.getColumnIndex("outNumber")));
                        travelRecordModel.setOutTime(cursor.getString(cursor.getColumnIndex("outTime")));
                        travelRecordModel.setOutStationName(cursor.getString(cursor.getColumnIndex("outStationName")));
                        travelRecordModel.setMark(cursor.getString(cursor.getColumnIndex("mark")));
                        if ("01".equals(travelRecordModel.getMark().substring(0, 2))) {
                            travelRecordModel.setInOrOut(1);
                            travelRecordModel.setMonth(DateUtil2.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM", travelRecordModel.getInTime()));
                        } else if ("10".equals(travelRecordModel.getMark().substring(0, 2))) {
                            travelRecordModel.setInOrOut(2);
                            travelRecordModel.setMonth(DateUtil2.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM", travelRecordModel.getOutTime()));
                        } else {
                            continue;
                        }
                        recordList.add(travelRecordModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
        }
        return recordList;
    }

    /**
     * This method returns at once, before any row is written. Completion is reported through
     * callback.onComplete(). Nothing happens when no mobile is set.
     */
    public static synchronized void syncFlows(Context context, List<TravelFlowModel> travelFlowList, final CompletionCallback callback) {
        // The try covers only reading the mobile and building and subscribing the chain. An
        // exception thrown inside filter or map reaches onError instead of this catch.
        try {
            if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getMobile())) {
                final RidingDbHelper mRidingDbHelper = RidingDbHelper.getInstance(context);
                // This chain runs on the io scheduler after the method has returned. The method's
                // lock is not held then, so each flow takes the class lock and reopens the database.
                // Flows with an empty mark are dropped before the lookup, so substring(0, 2) below
                // never sees an empty mark.
                Observable.fromIterable(travelFlowList).filter(new Predicate<TravelFlowModel>() {
                    @Override
                    public boolean test(TravelFlowModel model) throws Exception {
                        return !TextUtils.isEmpty(model.getMark());
                    }
                }).map(new Function<TravelFlowModel, TravelFlowModel>() {
                    @Override
                    public TravelFlowModel apply(TravelFlowModel model) throws Exception {
                        synchronized (TravelRecordDao.class) {
                        SQLiteDatabase db = mRidingDbHelper.getWritableDatabase();
                        // Looks the flow up by current mobile and serialNo. When a row exists, the
                        // insert is skipped, so a flow whose serialNo is already stored, for
                        // example from an earlier sync, is not written a second time.
                        Cursor cursor = db.rawQuery("select * from ridingRecord where mobile= ? and serialNo= ? ",
                                new String[]{AppUserInfoUitl.getInstance().getMobile(), model.getSerialNo()});
                        if (!cursor.moveToFirst()) {
                            // Wraps the single insert in a transaction. setTransactionSuccessful
                            // must come before endTransaction, or the insert would be rolled back.
                            db.beginTransaction();
                            String mobile = AppUserInfoUitl.getInstance().getMobile();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("mobile", mobile);
                            contentValues.put("recordId", model.getRecordId());
                            contentValues.put("serialNo", model.getSerialNo());
                            // An "01" mark fills the in columns and a "10" mark fills the out
                            // columns. Any other mark stores only the ids, mark and flags.
                            if (model.getMark().substring(0, 2).equals("01")) {
                                contentValues.put("inNumber", model.getGateNumber());
                                contentValues.put("inTime", model.getDealTime());
                                contentValues.put("inStationName", model.getStationName());
                            } else if (model.getMark().substring(0, 2).equals("10")) {
                                contentValues.put("outNumber", model.getGateNumber());
                                contentValues.put("outTime", model.getDealTime());
                                contentValues.put("outStationName", model.getStationName());
                            }
                            contentValues.put("mark", model.getMark());
                            // Stored with isUpload 1, so these rows never show up in
                            // getUnuploadedFlows or hasUnuploaded.
                            contentValues.put("isUpload", 1);
                            contentValues.put("isDelete", 0);
                            contentValues.put("isDeleteUpload", 0);
                            // monthCount goes into isFuKa, the reverse of the mapping in
                            // getUnuploadedFlows.
                            contentValues.put("isFuKa", model.getMonthCount());
                            db.insert("ridingRecord", null, contentValues);
                            db.setTransactionSuccessful();
                            db.endTransaction();
                        }
                        // The cursor is closed whether or not a row was found. The database itself
                        // stays open across flows until onComplete or onError closes the helper.
                        cursor.close();
                        // The model is returned unchanged, so onNext receives every flow that
                        // passed the filter, whether it was inserted or already present.
                        return model;
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TravelFlowModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TravelFlowModel flow) {
                        handleFlow(flow);
                    }

                    private void handleFlow(TravelFlowModel flow) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The helper is closed under the class lock, so the close cannot overlap
                        // another method of this class using the database.
                        synchronized (TravelRecordDao.class) {
                            mRidingDbHelper.close();
                        }
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    // The database is closed on normal completion, after every flow has been
                    // processed, or on error. The callback is invoked in both cases.
                    @Override
                    public void onComplete() {
                        synchronized (TravelRecordDao.class) {
                            mRidingDbHelper.close();
                        }
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });

            }
        } catch (Exception e) {
        }
    }

    /**
     * This is invoked once syncFlows has finished, normally or with an error, and closed the database.
     */
    public interface CompletionCallback {
        void onComplete();
    }


    /**
     * Sets isUpload to 1 for each given flow's serialNo. This is the step after an upload of the
     * list built by getUnuploadedFlows. A null flows list throws inside the try and nothing is
     * updated.
     */
    public static synchronized void markUploaded(final Context context, List<TravelFlowUploadModel> flows) {
        try {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                RidingDbHelper mRidingDbHelper = RidingDbHelper.getInstance(context);
                SQLiteDatabase db = mRidingDbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("isUpload", 1);
                // Only the rows of the given flows (by serialNo) are flagged, for every mobile.
                // The only guard is that user info is present.
                for (TravelFlowUploadModel flow : flows) {
                    // SQLite's IS compares like = for non-null values. A null serialNo makes the
                    // Android string bind throw, so the catch ends the loop and leaves the rows
                    // updated before it as they are.
                    db.update("ridingRecord", contentValues, "serialNo is ?", new String[]{flow.getSerialNo()});
                }
                db.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs the full getUnuploadedFlows query and builds its list just to test for at least one row
     * with isUpload=0, for any mobile. The nested synchronized call works because Java monitors
     * are reentrant.
     */
    public static synchronized boolean hasUnuploaded(final Context context) {
        return getUnuploadedFlows(context).size() > 0;
    }

    /**
     * Inserts each letter whose batch_no is not yet stored for the current mobile, tagging it with
     * letterSort. letterSort is not part of the lookup, so a batch_no already saved under another
     * sort is skipped. A null list returns early, while an empty list only opens and closes the
     * database.
     */
    public static synchronized void saveLetters(Context context, List<Letter> letterList, String letterSort) {
        try {
            if (letterList == null) {
                return;
            }
            RidingDbHelper mRidingDbHelper = RidingDbHelper.getInstance(context);
            SQLiteDatabase db = mRidingDbHelper.getWritableDatabase();
            for (int i = 0; i < letterList.size(); i++) {
                Letter letter = letterList.get(i);
                Cursor cursor = db.rawQuery("select * from messageList where batch_no= ? and mobile=?",
                        new String[]{letter.batch_no, AppUserInfoUitl.getInstance().getMobile()});
                // The cursor is closed in both branches. A batch_no repeated within the same list
                // is inserted once, because the second lookup already finds the first insert.
                if (cursor.moveToFirst()) {
                    cursor.close();
                } else {
                    ContentValues values = new ContentValues();
                    values.put("letterSort", letterSort);
                    values.put("mobile", AppUserInfoUitl.getInstance().getMobile());
                    values.put("message_context", letter.message_context);
                    values.put("message_linkType", letter.message_linkType);
                    values.put("message_linkUrl", letter.message_linkUrl);
                    values.put("message_title", letter.message_title);
                    values.put("sendTimeStr", letter.sendTimeStr);
                    values.put("send_time", letter.send_time);
                    values.put("batch_no", letter.batch_no);
                    db.insert("messageList", null, values);
                    cursor.close();
                }
            }
            db.close();
        } catch (Exception e) {

        }
    }

    /**
     * Returns the current user's letters of one letterSort, ordered by send_time descending. No
     * matching rows, or an error, gives an empty list.
     */
    public static synchronized List<Letter> getLetters(Context context, String letterSort) {
        List<Letter> letterList = new ArrayList();
        try {
            RidingDbHelper mRidingDbHelper = RidingDbHelper.getInstance(context);
            SQLiteDatabase db = mRidingDbHelper.getWritableDatabase();
            Cursor cursor = db.rawQuery("select * from messageList where letterSort=? and mobile=? order by send_time desc ", new String[]{letterSort, AppUserInfoUitl.getInstance().getMobile()});
            if (cursor.moveToFirst()) {
                do {
                    Letter letter = new Letter();
                    letter.send_time = cursor.getString(cursor.getColumnIndex("send_time"));
                    letter.batch_no = cursor.getString(cursor.getColumnIndex("batch_no"));
                    letter.message_context = cursor.getString(cursor.getColumnIndex("message_context"));
                    letter.message_linkType = cursor.getString(cursor.getColumnIndex("message_linkType"));
                    letter.message_linkUrl = cursor.getString(cursor.getColumnIndex("message_linkUrl"));
                    letter.message_title = cursor.getString(cursor.getColumnIndex("message_title"));
                    letter.sendTimeStr = cursor.getString(cursor.getColumnIndex("sendTimeStr"));
                    letterList.add(letter);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
        }
        return letterList;
    }

    /**
     * Loads the whole getLetters list and returns its first entry, the letter with the highest
     * send_time. It returns null when the list is empty.
     */
    public static synchronized Letter getFirstLetter(Context context, String letterSort) {
        List<Letter> letterList = getLetters(context, letterSort);
        if (letterList.size() > 0) {
            return letterList.get(0);
        }
        return null;
    }
}
