/*
 * Fetches rider QR codes and gate-passage records for one user from a transit backend, and
 * delivers them to a listener or returns them to the caller. getQRCode keeps one instance per
 * user. Its constructor loads endpoint and key strings through getString and then puts the user's
 * channel into the URLs. onAuth must run before the other calls, because it sets isHasAuth, stores
 * the station list in SharedPreferences and obtains the token. setOnQRCodeListener starts two
 * alarm-driven receivers, one refreshing the QR code and one polling the newest gate record, and
 * cancel unregisters both. The card and record queries are synchronous and report the outcome
 * through a code in the returned Response or AuthResponse.
 */
package com.pelvovo.qrcodesdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.pelvovo.qrcodesdk.data.AcrossInfo;
import com.pelvovo.qrcodesdk.data.AcrossType;
import com.pelvovo.qrcodesdk.data.AuthResponse;
import com.pelvovo.qrcodesdk.data.CanBindInfo;
import com.pelvovo.qrcodesdk.data.CardInfo;
import com.pelvovo.qrcodesdk.data.QRCodeContent;
import com.pelvovo.qrcodesdk.data.QRCodeError;
import com.pelvovo.qrcodesdk.data.Response;
import com.pelvovo.qrcodesdk.data.StationInfo;
import com.pelvovo.qrcodesdk.data.UnionPayBindRequest;
import com.pelvovo.qrcodesdk.data.UnionPayBindResponse;
import com.pelvovo.qrcodesdk.data.UserInfo;
import com.pelvovo.qrcodesdk.listener.OnQRCodeListener;
import com.pelvovo.qrcodesdk.util.CacheUtil;
import com.pelvovo.qrcodesdk.util.DateUtil;
import com.pelvovo.qrcodesdk.util.http.Request;
import com.pelvovo.qrcodesdk.util.simplecache.ACache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one user. Its token, cached code list and time offset are instance state,
 * while the cache and preference handles are static and shared by every instance.
 */
public class QRCode {

    /**
     * Holds the instance that getQRCode last returned. It is replaced whenever getQRCode is called
     * with a different user id.
     */
    public static QRCode qrCode;

    /**
     * Broadcast actions for the two alarm loops. Each receiver's IntentFilter matches one of them,
     * so an alarm reaches only the receiver registered for its action.
     */
    private static final String ALARM_REFRESH_ACTION_ACROSS = "android.com.ucitymetro.action.alarm.across";
    private static final String ALARM_REFRESH_ACTION_QRCODE = "android.com.ucitymetro.action.alarm.qrcode";

    private static final String REQUEST_QRCODE_FAIL = "获取二维码失败，";
    private static final String REQUEST_QRCODE_FAIL_FORMAT_TIME_FAIL = "格式化二维码过期时间失败,";
    private static final String REQUEST_GATE_RECORD_FAIL = "获取过闸记录失败，";
    private static final String USER_AUTH_FAIL = "用户验证失败，";

    /**
     * Delays in milliseconds between alarm re-arms: 30000 ms is 30 s for QR refresh, and 5000 ms
     * is 5 s for gate-record polling.
     */
    private static final int TIME_INTERVAL_QRCODE = 30000;
    private static final int TIME_INTERVAL_ACROSS = 5000;


    /**
     * Passed to Encrypt.getEnvStr inside getString, which runs during construction. Changing it
     * affects only instances built afterwards.
     */
    public static int env = 2;


    /**
     * Filled from the decoded configuration in getString. Four of these URLs have their
     * "{channel}" placeholder replaced in the constructor.
     */
    private String CAN_BIND_URL;
    private String BIND_CARD_URL;
    private String BIND_DETAIL_URL;
    private String BASE_URL;
    private String QR_CODE_REFRESH_URL;
    private String USER_AUTH_URL;
    private String ACROSS_URL;
    private String CONTENT_TYPE;

    /**
     * Cache keys taken from the configuration. Amache_QR_JSON has the user id appended, so each
     * user's code list is cached separately.
     */
    private String AmacheKey;
    private String Amache_QR_JSON;
    private String Amache_QR_TIME_DIFFERENCE;
    public static ACache mCache;

    /**
     * Field and header names used in request bodies and response parsing, all read from the
     * configuration instead of written inline.
     */
    private String keyChannel;
    private String keyCode;
    private String keyData;
    private String keyGuidUser;
    private String keyMessage;
    private String keyToken;
    private String keyITPSTOKEN;
    private String UcityUserTOKEN;
    /**
     * Assigned in onAuth. getAcrossList and onAcrossPush read shared, so both rely on onAuth
     * having run first: getAcrossList through the isHasAuth check, and onAcrossPush because only
     * onAuth sets a non-empty token.
     */
    public static SharedPreferences shared;
    public  static SharedPreferences.Editor editor;


    private UserInfo userInfo;
    private OnQRCodeListener onQrCodeListener;
    public static OkHttpClient okHttpClient = new OkHttpClient();
    private String ITPS_TOKEN = "";
    /**
     * Offset between the server's clock and the local clock, added to the local "now" before
     * comparing expiry times. It starts at -1 until a cached or fetched value replaces it.
     */
    private Long qrCodeDiffTime = -1L;
    /**
     * The code list most recently loaded from the cache by onQRCodeRefresh.
     */
    private JSONArray qrCodeList = new JSONArray();

    private String BASE_UCITY_URL;

    /**
     * isInAuth is true only while onAuth's network calls run, and it rejects overlapping calls.
     * isHasAuth becomes true as soon as onAuth is entered, whatever the outcome, and the other
     * public calls check it.
     */
    private boolean isInAuth = false;
    private boolean isHasAuth = false;
    private Context context;

    /**
     * getString must run before the replace calls, because it is what fills the URL fields. If the
     * configuration fails to parse, these fields stay null and the replace calls throw.
     */
    public QRCode(UserInfo userInfo, Context context){
        this.userInfo = userInfo;
        this.context = context;
        getString();
        QR_CODE_REFRESH_URL = QR_CODE_REFRESH_URL.replace("{channel}",userInfo.getChannel());
        USER_AUTH_URL = USER_AUTH_URL.replace("{channel}",userInfo.getChannel());
        ACROSS_URL = ACROSS_URL.replace("{channel}",userInfo.getChannel());
        BIND_DETAIL_URL = BIND_DETAIL_URL.replace("{channel}",userInfo.getChannel());
        // mCache is static, so the ACache of the last constructed instance backs every instance.
        mCache = ACache.get(context);

    }


    /**
     * Returns the existing instance when the user id matches; TextUtils.equals also counts two
     * null ids as equal. Otherwise it builds a new instance and leaves the old one's receivers as
     * they were, so call cancel on the old instance before switching users.
     */
    public static QRCode getQRCode(UserInfo userInfo, Context context){

        if (qrCode != null && TextUtils.equals(qrCode.userInfo.getGuidUser(), userInfo.getGuidUser())){

            return qrCode;
        }
        else {
           qrCode =  new QRCode(userInfo,  context);
           return qrCode;
        }


    }

    /**
     * Each loop checks whether its receiver is null, so calling this again does not register
     * duplicate receivers.
     */
    private void setAlarm(){
        setQRCodeAlarm();
        setAcrossAlarm();
    }



    private BroadcastReceiver qrcodeBroadcastReceiver;

    /**
     * Schedules an alarm for the current elapsed time, so the first tick comes at once. The
     * receiver then re-arms a one-shot exact alarm 30 s ahead on every tick, which chains the
     * alarms into a loop because exact alarms do not repeat. Below KitKat, setRepeating every 5000
     * ms is used instead and the receiver does not re-arm.
     */
    private void setQRCodeAlarm(){

        if (qrcodeBroadcastReceiver == null){

            final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent i = new Intent().setAction(ALARM_REFRESH_ACTION_QRCODE);
            // Request code 53234 differs from the gate loop's 53233, which keeps the two
            // PendingIntents apart.
            final PendingIntent qrcodePendingIntent = PendingIntent.getBroadcast(context, 53234, i, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setExactAndAllowWhileIdle lets the alarm fire during Doze on Android M and
                // later.
                am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), qrcodePendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), qrcodePendingIntent);
            } else {
                am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0, 5000, qrcodePendingIntent);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(ALARM_REFRESH_ACTION_QRCODE);
            qrcodeBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The alarm is re-armed before the refresh work starts, so a slow refresh does
                    // not push back the next tick.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                SystemClock.elapsedRealtime() + TIME_INTERVAL_QRCODE, qrcodePendingIntent);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                SystemClock.elapsedRealtime() + TIME_INTERVAL_QRCODE, qrcodePendingIntent);
                    }
                    // Dispatches by intent action: the gate-record action polls for a passage, and
                    // any other action refreshes the QR code.
                    if (TextUtils.equals(intent.getAction(), ALARM_REFRESH_ACTION_ACROSS)){
                        onAcrossPush();
                    }
                    else{
                        onQRCodeRefresh();
                    }
                }

            };
            // A dynamically registered receiver only gets broadcasts while registered; cancel
            // removes it and resets the field so it can be registered again.
            context.registerReceiver(qrcodeBroadcastReceiver,filter);
        }
    }

    private BroadcastReceiver acrossBroadcastReceiver;

    /**
     * Same chained-alarm pattern as setQRCodeAlarm, but it re-arms every 5 s and polls the newest
     * gate record.
     */
    private void setAcrossAlarm(){

        if (acrossBroadcastReceiver == null){
            final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent i = new Intent().setAction(ALARM_REFRESH_ACTION_ACROSS);
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 53233, i, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);
            } else {
                am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0, 5000, pendingIntent);
            }


            IntentFilter filter = new IntentFilter();
            filter.addAction(ALARM_REFRESH_ACTION_ACROSS);
            acrossBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                SystemClock.elapsedRealtime() + TIME_INTERVAL_ACROSS, pendingIntent);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                SystemClock.elapsedRealtime() + TIME_INTERVAL_ACROSS, pendingIntent);
                    }
                    if (TextUtils.equals(intent.getAction(), ALARM_REFRESH_ACTION_ACROSS)) {
                        onAcrossPush();
                    }
                    else{
                        onQRCodeRefresh();
                    }
                }

            };
            context.registerReceiver(acrossBroadcastReceiver, filter);
        }
    }


    /**
     * Decodes the Base64 configuration for the current env into JSON and copies its single-letter
     * keys into the fields. If a key is missing, the JSONException is only printed: fields read
     * before that key keep their values and the later ones stay null.
     */
    private void getString(){
        String ConstantData = Encrypt.getEnvStr(env);
        String json = new String(Base64.decode(ConstantData, Base64.NO_WRAP));
        try {
            JSONObject jsonObject = new JSONObject(json);
            BASE_URL = jsonObject.getString("a");
            QR_CODE_REFRESH_URL = jsonObject.getString("b");
            USER_AUTH_URL = jsonObject.getString("c");
            ACROSS_URL = jsonObject.getString("d");
            AmacheKey = jsonObject.getString("e");
            Amache_QR_TIME_DIFFERENCE = jsonObject.getString("f");
            // The user id is appended here, which makes the cached code list per-user.
            Amache_QR_JSON = jsonObject.getString("g") + userInfo.getGuidUser();
            keyGuidUser = jsonObject.getString("h");
            keyChannel = jsonObject.getString("i");
            keyCode = jsonObject.getString("j");
            keyData = jsonObject.getString("k");
            keyToken = jsonObject.getString("l");
            keyMessage = jsonObject.getString("m");
            keyITPSTOKEN = jsonObject.getString("n");
            CONTENT_TYPE = jsonObject.getString("o");
            CAN_BIND_URL = jsonObject.getString("p");
            BIND_CARD_URL = jsonObject.getString("q");
            BIND_DETAIL_URL = jsonObject.getString("r");
            BASE_UCITY_URL = jsonObject.getString("s");
            UcityUserTOKEN = jsonObject.getString("t");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    /**
     * Setting a listener is what starts polling. Call onAuth first, or each tick reports 8418 (no
     * auth) or 4206 (no token) through onErrorReturn, which reports nothing while no listener is
     * set.
     */
    public void setOnQRCodeListener(OnQRCodeListener onQrCodeListener){
        setAlarm();
        this.onQrCodeListener = onQrCodeListener;
    }

    /**
     * Runs synchronously through getSync and postSync and returns a default AuthResponse on
     * success. A token still held in the cache is reused without any network call. Without one, it
     * stores the station list, then posts the user id and channel to obtain a new token.
     */
    public AuthResponse onAuth() {

        isHasAuth = true;
        shared = context.getSharedPreferences("lineStaion", Context.MODE_PRIVATE);
        editor = shared.edit();

        AuthResponse response;

        // A second call while the first one's requests are still running gets 8411 and makes no
        // requests.
        if (isInAuth) {
            response = new AuthResponse(8411, "auth 过于频繁");
        
        } else {

            response = new AuthResponse();
            // Tokens are cached per user under "nbitpstoken" plus the user id.
            ITPS_TOKEN = mCache.getAsString("nbitpstoken" + userInfo.getGuidUser());

            if (TextUtils.isEmpty(ITPS_TOKEN)){

                ITPS_TOKEN = "";
                // Removes whatever empty value was stored, so the entry is absent until a new
                // token is saved.
                mCache.remove("nbitpstoken" + userInfo.getGuidUser());

                isInAuth = true;

                Request.Response responseStaion = new Request(this,context)
                        .url(BASE_URL + "/itps/api/app/line/0/list")
                        .getSync();

                int codeStaion = responseStaion.getCode();

                // The station list is stored only on HTTP 200. getAcrossList and onAcrossPush
                // later read it from the "responseStaion" preference to name stations.
                if (codeStaion == HTTP_OK){
                    String dataStaion = responseStaion.getData().toString();
                    editor.putString("responseStaion",dataStaion).apply();
                }


                Request.Response httpResponse = new Request(this,context)
                        .url(BASE_URL + USER_AUTH_URL)
                        .addData(keyGuidUser,userInfo.getGuidUser())
                        .addData(keyChannel,userInfo.getChannel())
                        .postSync();
                
                isInAuth = false;
                
                int code = httpResponse.getCode();
                // On success the default response stays in place. A token missing from the body
                // gives 8412, and any other HTTP code is passed through with the server's message.
                if (code == HTTP_OK) {
                    try {
                        ITPS_TOKEN = ((JSONObject)httpResponse.getData()).getString(keyToken);
                        // 604800 s is 7 × 24 × 3600, so the token expires from ACache after one
                        // week and the next onAuth fetches a new one.
                        mCache.put("nbitpstoken" + userInfo.getGuidUser(),ITPS_TOKEN,604800);
                        
                    } catch (JSONException e) {
                        e.printStackTrace();
                        response = new AuthResponse(8412,e.getMessage());
                    }
                    
                } else {
                    response = new AuthResponse(code,httpResponse.getMessage());
                }

            }
        }

        return response;
    }



    /**
     * Posts asynchronously and stores the returned JSON in CacheUtil under "itps_station_list".
     * onFailure does nothing, so a failed call leaves the cached list as it was.
     */
    public void requestForStationList(Context context){
        new Request(this,context)
                .url("https://qrapi.metro.example/itps/api/ts/station/list")
                .post(new Request.onRequestFinishListener() {
                    @Override
                    public void onResponse(Object object) {
                        JSONObject jsonObject = (JSONObject) object;
                        CacheUtil.mPut("itps_station_list",jsonObject);

                    }

                    @Override
                    public void onFailure(int code, String errMsg) {

                    }
                });


    }


    /**
     * Delivers the first unexpired code, preferring the cached list. It fetches a new list when
     * there is no cache or when fewer than five codes follow the one delivered.
     */
    private void onQRCodeRefresh() {

        if (!isHasAuth) {
            onErrorReturn(8418, "尚未 auth");
            return;
        }

        // This path reports through onErrorReturn, which skips the report while no listener is set.
        if (TextUtils.isEmpty(ITPS_TOKEN)) {
            onErrorReturn(4206, "Token is null");
            return;
        }

        Boolean isReturn = false;

        // NFC being enabled is reported with 8800, but the refresh still goes on.
        if (IsNfcEnabled()){

            onErrorReturn(8800, "请关闭NFC,以便正常使用二维码乘车");

        }

        // The cache is used only when both the list and the offset are present; otherwise the
        // method goes straight to the fetch.
        JSONArray cachedArray = CacheUtil.mGetJSONArray(Amache_QR_JSON);
        String timeDifference = CacheUtil.mGetString(Amache_QR_TIME_DIFFERENCE);
        if (timeDifference != null && cachedArray != null) {

            qrCodeList = cachedArray;
            try {
                qrCodeDiffTime = Long.parseLong(timeDifference);
            } catch (NumberFormatException e) {
                // An unreadable offset falls back to 0 and is written back, so the next tick
                // parses cleanly.
                qrCodeDiffTime = 0L;
                CacheUtil.mPut(Amache_QR_TIME_DIFFERENCE, String.valueOf(qrCodeDiffTime));
            }

            // count ends as the number of items after the one delivered, or 0 if none was valid.
            // With 10 cached items and the first valid one at index 2, count is 7, so no fetch
            // happens. With index 6, count is 3, so a fetch runs while the cached code has already
            // been shown.
            int count = qrCodeList.length();

            for (int i = 0; i < qrCodeList.length(); i++) {
                count--;
                try {

                    JSONObject item = (JSONObject) qrCodeList.get(i);
                    String content = item.getString("Content");
                    Long timeInvalid = 0L;
                    try {
                        timeInvalid = DateUtil.timeToTimestamp(item.getString("TimeInvalid"));
                    } catch (ParseException e) {
                        // An unparsable expiry becomes now + offset + 300, which always passes the
                        // check below, so that code is still shown after the error is reported.
                        timeInvalid = DateUtil.getCurrentTimestamp() + qrCodeDiffTime + 300;
                        onErrorReturn(8401, REQUEST_QRCODE_FAIL_FORMAT_TIME_FAIL + e.getMessage());
                    }

                    // Compares against server time. With local now 1000 and offset 60, a code
                    // expiring at 1100 is shown and one expiring at 1050 is skipped.
                    if (timeInvalid > DateUtil.getCurrentTimestamp() + qrCodeDiffTime) {

                        if (onQrCodeListener != null) {
                            QRCodeContent qrCodeContent = new QRCodeContent(content, timeInvalid);
                            onQrCodeListener.onQRCodeRefresh(qrCodeContent);
                        }
                        isReturn = true;
                        break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    onErrorReturn(8401, REQUEST_QRCODE_FAIL_FORMAT_TIME_FAIL + e.getMessage());
                    e.printStackTrace();
                }

            }
            // enough cached codes remain, no need to fetch new ones
            if (count >= 5) {
                return;
            }
        }

        // A copy the anonymous listener can capture, because isReturn is not effectively final.
        Boolean finalIsReturn = isReturn;
        new Request(this,context)
                .url(BASE_URL + QR_CODE_REFRESH_URL)
                .addHeader(keyITPSTOKEN, ITPS_TOKEN)
                .addData("ChannelOrder", userInfo.getChannel())
                .post(new Request.onRequestFinishListener() {
                    @Override
                    public void onResponse(Object object) {

                        try {
                            JSONObject qrCodeData = (JSONObject) object;

                            try {
                                // Offset is the server build time minus local now. For example,
                                // built at 1060 while local reads 1000 gives 60. A parse failure
                                // is reported with code 0 and sets the offset to 0.
                                qrCodeDiffTime = DateUtil.timeToTimestamp(qrCodeData.getString("TimeBeginBuild")) - DateUtil.getCurrentTimestamp();
                            } catch (ParseException e) {
                                onErrorReturn(0, REQUEST_QRCODE_FAIL_FORMAT_TIME_FAIL + e.getMessage());
                                qrCodeDiffTime = 0L;
                            }
                            CacheUtil.mPut(Amache_QR_TIME_DIFFERENCE, String.valueOf(qrCodeDiffTime));
                            JSONArray qrList = qrCodeData.getJSONArray("ListQRCodeDetail");
                            // The fetched list replaces the cached one entirely, and the next tick
                            // reads it.
                            CacheUtil.mPut(Amache_QR_JSON, qrList);

                            // A cached code was already delivered on this tick, so the new list is
                            // only stored.
                            if (finalIsReturn){
                                return;
                            }

                            for (int i = 0; i < qrList.length(); i++) {

                                JSONObject item = (JSONObject) qrList.get(i);

                                Long timeInvalid = 0L;
                                try {
                                    timeInvalid = DateUtil.timeToTimestamp(item.getString("TimeInvalid"));
                                } catch (ParseException e) {
                                    onErrorReturn(8401, REQUEST_QRCODE_FAIL_FORMAT_TIME_FAIL + e.getMessage());
                                    timeInvalid = DateUtil.getCurrentTimestamp() + qrCodeDiffTime + 300;
                                }

                                if (timeInvalid > DateUtil.getCurrentTimestamp() + qrCodeDiffTime) {

                                    if (onQrCodeListener != null) {
                                        QRCodeContent qrCodeContent = new QRCodeContent(item.getString("Content"), timeInvalid);
                                        onQrCodeListener.onQRCodeRefresh(qrCodeContent);
                                    }
                                    break;
                                }
                            }

                        } catch (JSONException e) {
                            onErrorReturn(8401, REQUEST_QRCODE_FAIL_FORMAT_TIME_FAIL + e.getMessage());
                            e.printStackTrace();
                        } catch (ParseException e) {
                            onErrorReturn(8401, REQUEST_QRCODE_FAIL_FORMAT_TIME_FAIL + e.getMessage());
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        // 4206, the code also used locally for a missing token, stops both loops.
                        // Transport failures reported as -1 become 8401.
                        if (code == 4206) {
                            cancel();
                        }
                        onErrorReturn(code == -1 ? 8401 : code, REQUEST_QRCODE_FAIL + errMsg);
                    }

                });

    }


    /**
     * Goes through the same cache check as onAuth, so it returns without a request while a token
     * is still cached. Call clearAuthInfo first to force a new token.
     */
    public AuthResponse reAuth() {
        return  onAuth();
    }

    /**
     * Clears the in-memory and cached token but leaves isHasAuth true, so later refreshes report
     * 4206 until onAuth runs again.
     */
    public void clearAuthInfo(){

        ITPS_TOKEN = "";
        mCache.remove("nbitpstoken" + userInfo.getGuidUser());

        clearQRCodeCache();
    }

    /**
     * Runs the same path as an alarm tick, including the cache-first choice and a possible fetch.
     */
    public void refreshQRCode(){

        onQRCodeRefresh();

    }


    /**
     * Synchronous. It uses the second base URL and header name but sends the same token. It
     * returns 8418 without auth and 8532 when a field is missing from the reply; any other HTTP
     * code is passed through.
     */
    public Response<CanBindInfo> checkCardBind(String cardCode) {

        Response<CanBindInfo> response;
        if (!isHasAuth) {
            response = new Response<>(8418, "尚未 auth");

        } else {
            response = new Response<>();

            Request.Response httpResponse = new Request(this,context)
                    .url(BASE_UCITY_URL + CAN_BIND_URL)
                    .addHeader(UcityUserTOKEN, ITPS_TOKEN)
                    .addData("CardCode", cardCode)
                    .postSync();



            int code = httpResponse.getCode();

            if (code == HTTP_OK) {
                try {

                    JSONObject data = (JSONObject)httpResponse.getData();
                    CanBindInfo canBindInfo = new CanBindInfo();
                    canBindInfo.setBankCode(data.getString("BankCode"));
                    canBindInfo.setBankName(data.getString("BankName"));
                    canBindInfo.setCardType(data.getInt("CardType"));
                    canBindInfo.setCanBind(data.getBoolean("CanBind"));
                    canBindInfo.setExtension(data.getInt("Extension"));

                    response.setData(canBindInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                    response = new Response<>(8532,e.getMessage());
                }
            } else {
                response = new Response<>(code,httpResponse.getMessage());
            }

        }

        return response;
        
    }


    /**
     * Fields are validated in order and the first empty one decides the code, from 8660 (name) to
     * 8664 (card number). For example, with both name and phone empty the result is 8660. A reply
     * missing Body or UnionPayResponseId gives 8632.
     */
    public Response<UnionPayBindResponse> doCardBind(UnionPayBindRequest unionPayBindRequest) {

        String customerName = unionPayBindRequest.getCustomerName();
        String mobilephone = unionPayBindRequest.getMobilephone();
        String certifiTp = unionPayBindRequest.getCertifiTp();
        String certifiId = unionPayBindRequest.getCertifiId();
        String accountNumber = unionPayBindRequest.getAccountNumber();

        Response<UnionPayBindResponse> response;
        if (!isHasAuth) {
            response = new Response<>(8418, "尚未 auth");

        } else if (TextUtils.isEmpty(customerName)) {
            response = new Response<>(8660, "姓名为空");
        } else if (TextUtils.isEmpty(mobilephone)) {
            response = new Response<>(8661, "手机号为空");
        } else if (TextUtils.isEmpty(certifiTp)) {
            response = new Response<>(8662, "证件类型为空");
        } else if (TextUtils.isEmpty(certifiId)) {
            response = new Response<>(8663, "证件号为空");
        } else if (TextUtils.isEmpty(accountNumber)) {
            response = new Response<>(8664, "卡号为空");
        } else {

            response = new Response<>();

            Request.Response httpResponse = new Request(this,context)
                    .url(BASE_UCITY_URL + BIND_CARD_URL)
                    .addHeader(UcityUserTOKEN, ITPS_TOKEN)
                    .addData("ChannelPay", 23)
                    .addData("CustomerName", customerName)
                    .addData("Mobilephone", mobilephone)
                    .addData("CertifiTp", certifiTp)
                    .addData("CertifiId", certifiId)
                    .addData("AccountNumber", accountNumber)
                    .postSync();

            int code = httpResponse.getCode();

            if (code == HTTP_OK) {
                try {

                    JSONObject data = (JSONObject)httpResponse.getData();
                    UnionPayBindResponse unionPayBindResponse = new UnionPayBindResponse();
                    unionPayBindResponse.setBody(data.getString("Body"));
                    unionPayBindResponse.setUnionPayResponseId(data.getString("UnionPayResponseId"));

                    response.setData(unionPayBindResponse);

                } catch (JSONException e) {
                    e.printStackTrace();
                    response = new Response<>(8632,e.getMessage());
                }
            } else {
                response = new Response<>(code,httpResponse.getMessage());
            }
        }

        return response;
        
    }


    /**
     * Synchronous, paged by the caller's index and count. Every returned record is marked under
     * "GateRecord" plus its id, so onAcrossPush will not announce it again.
     */
    public Response<List<AcrossInfo>> getAcrossList(int index, int count) {

        Response<List<AcrossInfo>> response;
        if (!isHasAuth) {
            response = new Response<>(8418, "尚未 auth");

        } else {
            
            response = new Response<>();

            Request.Response httpResponse = new Request(this,context)
                    .url(BASE_URL + ACROSS_URL)
                    .addHeader(keyITPSTOKEN, ITPS_TOKEN)
                    .addData("Index", index)
                    .addData("Count", count)
                    .addData("ChannelOrder", userInfo.getChannel())
                    .postSync();

            int code = httpResponse.getCode();

            if (code == HTTP_OK) {
                try {

                    JSONArray data = ((JSONObject)httpResponse.getData()).getJSONArray("Items");
                    List<AcrossInfo> infos = new ArrayList<>();

                    for (int i = 0; i < data.length(); i++){

                        JSONObject mData = data.getJSONObject(i);
                        AcrossType type = AcrossType.fromInt(mData.getInt("Type"));

                        String stationCode = mData.getString("Station");
                        // The line code is the first two characters of the station code, for
                        // example "0123" gives "01", so the station code needs at least two
                        // characters.
                        String lineCode = stationCode.substring(0,2);


                        // Reloads the station JSON from preferences only when it is non-empty;
                        // otherwise StationInfo keeps whatever it already held.
                        if(!TextUtils.isEmpty(shared.getString("responseStaion",""))){
                            StationInfo.responseStaion =shared.getString("responseStaion","");
                        }


                        String name = StationInfo.getStationName(StationInfo.responseStaion,stationCode);

                        CacheUtil.mPut("GateRecord" + mData.getString("GuidAcross"),"1");

                        AcrossInfo acrossInfo = new AcrossInfo();
                        acrossInfo.setType(type);
                        acrossInfo.setStationCodeAcross(stationCode);
                        acrossInfo.setStationNameAcross(name);
                        acrossInfo.setCityNameAcross("宁波");
                        acrossInfo.setCityCodeAcross("ningbo");
                        acrossInfo.setLineCodeAcross(lineCode);
                        acrossInfo.setLineNameAcross(getLineName(lineCode));
                        // One unparsable time fails the whole page with 8432, and a missing field
                        // fails it with 8431.
                        acrossInfo.setTimeAcross(parseDate(mData.getString("TimeAcross")));
                        acrossInfo.setGuidAcross(mData.getString("GuidAcross"));
                        infos.add(acrossInfo);
                    }
                    response.setData(infos);

                } catch (JSONException e) {
                    e.printStackTrace();
                    response = new Response<>(8431,e.getMessage());
                } catch (ParseException e) {
                    e.printStackTrace();
                    response = new Response<>(8432,e.getMessage());
                }
            } else {
                response = new Response<>(code,httpResponse.getMessage());
            }

        }

        return response;
        
    }


    /**
     * Synchronous. A missing or null Items field yields an empty list with a success response, not
     * an error. A malformed entry gives 8731.
     */
    public Response<List<CardInfo>> getCardBindDetail() {

        Response<List<CardInfo>> response;
        if (!isHasAuth) {
            response = new Response<>(8418, "尚未 auth");

        } else {

            response = new Response<>();

            Request.Response httpResponse = new Request(this,context)
                    .url(BASE_URL + BIND_DETAIL_URL)
                    .addHeader(keyITPSTOKEN, ITPS_TOKEN)
                    .postSync();

            int code = httpResponse.getCode();

            if (code == HTTP_OK) {
                try {

                    List<CardInfo> infos = new ArrayList<>();

                    JSONObject jsonObject = (JSONObject)httpResponse.getData();

                    if (!jsonObject.isNull("Items")){

                        JSONArray data = jsonObject.getJSONArray("Items");

                        for (int i = 0; i < data.length(); i++){
                            JSONObject mData = data.getJSONObject(i);

                            CardInfo cardInfo = new CardInfo();
                            cardInfo.setGuidBind(mData.getString("GuidBind"));
                            cardInfo.setName(mData.getString("Name"));
                            cardInfo.setCardName(mData.getString("CardName"));
                            cardInfo.setEndCardCode(mData.getString("EndCardCode"));
                            cardInfo.setCardLength(mData.getInt("CardLength"));
                            cardInfo.setCardType(mData.getInt("CardType"));
                            cardInfo.setBankCode(mData.getString("BankCode"));
                            cardInfo.setBankName(mData.getString("BankName"));
                            cardInfo.setIsMaster(mData.getBoolean("IsMaster"));
                            infos.add(cardInfo);

                        }

                    }

                    response.setData(infos);

                } catch (JSONException e) {
                    e.printStackTrace();
                    response = new Response<>(8731,e.getMessage());
                }
            } else {
                response = new Response<>(code,httpResponse.getMessage());
            }

        }

        return response;
        
    }

    /**
     * Unregisters both receivers and resets the fields to null, which lets a later
     * setOnQRCodeListener register them again. Both gate-record and QR failures with 4206 also
     * call this.
     */
    public void cancel() {

        if (qrcodeBroadcastReceiver != null){
            context.unregisterReceiver(qrcodeBroadcastReceiver);
            qrcodeBroadcastReceiver = null;
        }

        if (acrossBroadcastReceiver != null) {
            context.unregisterReceiver(acrossBroadcastReceiver);
            acrossBroadcastReceiver = null;
        }
    }






    /**
     * Reads the string through CacheUtil and parses it. If the text is not valid JSON, the key is
     * removed from mCache and null is returned.
     */
    private static JSONObject mGetJSONObject(String key) {
        JSONObject object = null;
        String str =  CacheUtil.mGetString(key);
        if (str != null) {
            try {
                object = new JSONObject(str);
            } catch (JSONException e) {
                mCache.remove(key);
            }
        }
        return object;
    }




    class QRCodeTimerTask extends TimerTask {
        @Override
        public void run() {

        }
    }

    class AcrossTask extends TimerTask {
        @Override
        public void run() {

        }
    }



    /**
     * On devices without NFC the adapter is null, and this returns false.
     */
    private boolean IsNfcEnabled() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    /**
     * Builds a new formatter on each call because SimpleDateFormat is not thread-safe. It parses
     * in the default time zone.
     */
    private Date parseDate(String str) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.parse(str);
    }

    /**
     * Asks for the newest record only (Index 1, Count 1). It announces the record if it has not
     * been seen before and is less than 600 s old, then marks it so later 5 s polls skip it.
     * Without a token it returns silently.
     */
    private void onAcrossPush() {

        if (TextUtils.isEmpty(ITPS_TOKEN)) {
            return;
        }

        new Request(this,context)
                .url(BASE_URL + ACROSS_URL)
                .addHeader(keyITPSTOKEN, ITPS_TOKEN)
                .addData("Index", 1)
                .addData("Count", 1)
                .addData("ChannelOrder", userInfo.getChannel())
                .setOnRequestFinishListener(new Request.onRequestFinishListener() {
                    @Override
                    public void onResponse(Object object) {
                        try {

                            JSONArray data = ((JSONObject)object).getJSONArray("Items");

                            if (data.length() > 0) {
                                JSONObject mData = data.getJSONObject(0);
                                // The seen check runs first. A malformed record or time reaches
                                // the catch blocks and is reported as 8402.
                                if (!checkRecordNotifyExists(mData) && checkNearOpen(mData.getString("TimeAcross"))) {

                                    AcrossType type = AcrossType.fromInt(mData.getInt("Type"));

                                    String stationCode = mData.getString("Station");
                                    String lineCode = stationCode.substring(0,2);


                                    if(!TextUtils.isEmpty(shared.getString("responseStaion",""))){
                                        StationInfo.responseStaion =shared.getString("responseStaion","");
                                    }

                                    String name = StationInfo.getStationName(StationInfo.responseStaion,stationCode);

                                    CacheUtil.mPut("GateRecord" + mData.getString("GuidAcross"),"1");

                                    AcrossInfo acrossInfo = new AcrossInfo();
                                    acrossInfo.setType(type);
                                    acrossInfo.setStationCodeAcross(stationCode);
                                    acrossInfo.setStationNameAcross(name);
                                    acrossInfo.setCityNameAcross("宁波");
                                    acrossInfo.setCityCodeAcross("ningbo");
                                    acrossInfo.setLineCodeAcross(lineCode);
                                    acrossInfo.setLineNameAcross(getLineName(lineCode));
                                    acrossInfo.setTimeAcross(parseDate(mData.getString("TimeAcross")));
                                    acrossInfo.setGuidAcross(mData.getString("GuidAcross"));

                                    if (onQrCodeListener != null){
                                        onQrCodeListener.onAcrossStation(acrossInfo);
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            onErrorReturn(8402,e.getMessage());
                            e.printStackTrace();
                        } catch (ParseException e) {
                            onErrorReturn(8402,e.getMessage());
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int code, String errMsg) {

                        // 4206 stops both loops, as in the QR refresh; -1 becomes 8402.
                        if (code == 4206) {
                            cancel();
                        }

                        onErrorReturn(code == -1 ? 8402 : code,errMsg);

                    }
                })
                .post();


    }




    /**
     * Only "01" and "02" are mapped; any other code gives an empty name.
     */
    private String getLineName(String no) {
        String lineName = "";
        switch (no) {
            case "01":
                lineName = "1号线";
                break;
            case "02":
                lineName = "2号线";
                break;
            default:
                break;
        }
        return lineName;
    }


    /**
     * Wraps the code and message in a QRCodeError for the listener's onError.
     */
    private void onErrorReturn(int code, String message) {
        if (onQrCodeListener != null) {
            onQrCodeListener.onError(new QRCodeError(code, message));
        }
    }



    /**
     * Removes both QR cache entries and resets the offset to -1 and the list to empty, the same
     * state as a new instance.
     */
    private void clearQRCode() {
        mCache.remove(Amache_QR_JSON);
        mCache.remove(Amache_QR_TIME_DIFFERENCE);
        qrCodeDiffTime = -1L;
        qrCodeList = new JSONArray();
    }

    /**
     * Any stored value counts as seen; the "1" written by the callers is never compared.
     */
    private boolean checkRecordNotifyExists(JSONObject jsonObject) throws JSONException {
        return CacheUtil.mGetString("GateRecord" + jsonObject.getString("GuidAcross")) != null;
    }

    /**
     * True when TimeAcross is less than 600 s (10 minutes) before now. A record at 10:00:00
     * checked at 10:09:59 gives 599 and passes; at 10:10:00 it gives 600 and fails. A time in the
     * future gives a negative difference and passes.
     */
    private boolean checkNearOpen(String time) throws ParseException {
        return  (new Date().getTime() / 1000 - DateUtil.timeToTimestamp(time)) < 600L;
    }


    /**
     * Compared with Request.Response.getCode(); any other code is passed to the caller with the
     * server's message.
     */
    private static final int HTTP_OK = 200;


    /**
     * Called by clearAuthInfo as well as directly; it removes one entry from mCache.
     */
    public void clearQRCodeCache(){
        mCache.remove("Amache_QR_JSON");
    }

}
