// Stand-in for the Xiamen BRT ride-code SDK (com.quavevo.xmbrtlib, not served): the gate
// transactions of the code, kept in its database xmbrtlib.db (the one XMBRTLib.deleteQRData
// deletes), newest last.
package com.quavevo.xmbrtlib.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quavevo.xmbrtlib.bean.TransactionBean;

public class TransactionStore extends SQLiteOpenHelper {

    private static final String[] COLUMNS = {"userId", "intFlag", "transType", "curSite", "agmNum", "transTime",
            "transFlag", "entSite", "entTime", "extSite", "extTime", "transMoney", "thisSum", "thisCount", "mac",
            "cardCnt", "rfu", "appMac", "businessCode"};

    public TransactionStore(Context context) {
        super(context, "xmbrtlib.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE trans (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String c : COLUMNS) {
            sql.append(", ").append(c).append(c.equals("intFlag") ? " INTEGER" : " TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(TransactionBean t) {
        ContentValues v = new ContentValues();
        String[] values = {t.getUserId(), null, t.getStrTransType(), t.getStrCurSite(), t.getStrAgmNum(),
                t.getStrTransTime(), t.getStrTransFlag(), t.getStrEntSite(), t.getStrEntTime(), t.getStrExtSite(),
                t.getStrExtTime(), t.getStrTransMoney(), t.getStrThisSum(), t.getStrThisCount(), t.getStrMac(),
                t.getStrCardCnt(), t.getStrRfu(), t.getStrAppMAC(), t.getBusinessCode()};
        for (int i = 0; i < COLUMNS.length; i++) {
            if (i == 1) {
                v.put(COLUMNS[i], t.getIntFlag());
            } else {
                v.put(COLUMNS[i], values[i]);
            }
        }
        getWritableDatabase().insert("trans", null, v);
    }

    public void saveTransaction(TransactionBean t) {
        save(t);
    }

    /**
     * The newest transaction, or, when none is stored, the state of a code never used: no ride
     * open (flag "81", as BRTReplacementTicket takes it), sites, times and sums zero at the widths
     * of the code's fields.
     */
    public TransactionBean getLatest() {
        TransactionBean t = new TransactionBean();
        try (Cursor c = getReadableDatabase().query("trans", COLUMNS, null, null, null, null, "id DESC", "1")) {
            if (c.moveToFirst()) {
                t.setUserId(c.getString(0));
                t.setIntFlag(c.getInt(1));
                t.setStrTransType(c.getString(2));
                t.setStrCurSite(c.getString(3));
                t.setStrAgmNum(c.getString(4));
                t.setStrTransTime(c.getString(5));
                t.setStrTransFlag(c.getString(6));
                t.setStrEntSite(c.getString(7));
                t.setStrEntTime(c.getString(8));
                t.setStrExtSite(c.getString(9));
                t.setStrExtTime(c.getString(10));
                t.setStrTransMoney(c.getString(11));
                t.setStrThisSum(c.getString(12));
                t.setStrThisCount(c.getString(13));
                t.setStrMac(c.getString(14));
                t.setStrCardCnt(c.getString(15));
                t.setStrRfu(c.getString(16));
                t.setStrAppMAC(c.getString(17));
                t.setBusinessCode(c.getString(18));
            } else {
                t.setStrTransFlag("81");
                t.setStrEntSite("00000000");
                t.setStrEntTime("00000000");
                t.setStrExtSite("00000000");
                t.setStrExtTime("00000000");
                t.setStrTransMoney("0000");
                t.setStrThisSum("00000000");
                t.setStrThisCount("0000");
            }
        }
        close();
        return t;
    }

    public TransactionBean read() {
        return getLatest();
    }
}
