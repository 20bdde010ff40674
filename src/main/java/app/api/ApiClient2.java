package app.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.device.DeviceInfo;
import app.session.SessionStore;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.obneto.iafc.intercon.Comm;
import com.obneto.iafc.intercon.Model.RequestResultModel;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient2 {

    public static final String ALPHABET
            = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-_";

    public static final SecureRandom random = new SecureRandom();
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static OkHttpClient httpClient = new OkHttpClient.Builder()
            .readTimeout(2, TimeUnit.SECONDS)
            .writeTimeout(2, TimeUnit.SECONDS)
            .connectTimeout(2, TimeUnit.SECONDS )
            .build();

    public static Context appContext=null;

    public static RequestResultModel requestAccessToken(Context context, String appId,String userId) {
        DeviceInfo deviceInfo = new DeviceInfo(1,CommonUtils.getDeviceId(context));

        JSONObject params = new JSONObject();
        try {
            params.put("appID", appId);
            params.put("deviceInfo", deviceInfo.toJson());
            params.put("userID", userId);
            params.put("packetID", getPackageName(context));
            params.put("SDKVersion", SessionStore.SDK_VERSION);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }

        RequestResultModel response = postJson(context, "cics/sdk/init/access/token",params);
        if (200 == response.getHttpResponseCode() &&
                1000 == response.getCode()) {
            try {
                JSONObject content = new JSONObject(response.getData());
                String access_token = content.optString("accessToken");
                SessionStore.setAccessToken(context,access_token);
            }catch (JSONException jse){
                jse.printStackTrace();
            }
        }

        return response;
    }

    public static RequestResultModel listOrganizations(Context context){
        JSONObject params = new JSONObject ();
        return postJson (context,"cics/sdk/get/organization/list", params);
    }


    public static RequestResultModel getQrCode(
            Context context, int displayType, int imageWidth,
            String targetOrgID, String targetUserID) {
        JSONObject params = new JSONObject ();
        try {
            params.put("displayType", String.valueOf(displayType));
            params.put("imageHeight", String.valueOf(imageWidth));
            params.put("targetOrgID", targetOrgID);
            params.put("targetUserID", targetUserID);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }

        return postJson (context,"cics/sdk/get/qrcode", params);
    }

    public static RequestResultModel queryOrg(Context context, String targetOrgID) {
        JSONObject params = new JSONObject ();
        try {
            params.put("targetOrgID", targetOrgID);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }

        return postJson (context,"", params);
    }

    public static RequestResultModel queryUser(Context context, String targetOrgID, String targetUserID) {
        JSONObject params = new JSONObject ();
        try {
            params.put("targetOrgID", targetOrgID);
            params.put("targetUserID", targetUserID);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }

        return postJson (context,"", params);
    }

    public static RequestResultModel listAcrossOrders(Context context, String targetOrgID, String targetUserID, int size, int index) {
        JSONObject params = new JSONObject ();
        try {
            params.put("size", String.valueOf(size));
            params.put("index", String.valueOf(index));
            params.put("targetOrgID", targetOrgID);
            params.put("targetUserID", targetUserID);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }

        return postJson (context,"cics/sdk/get/across/order/list", params);
    }

    public static RequestResultModel refreshInsideToken(
            Context context, String targetOrgID, String targetUserID, String authCode) {
        JSONObject params = new JSONObject ();
        try {
            params.put("targetOrgID", targetOrgID);
            params.put("TargetUserID", targetUserID);
            params.put("AuthCode", authCode);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }

        return postJson (context,"cics/sdk/refresh/inside/token", params);
    }

    public static RequestResultModel requestPayment(
            Context context, String targetOrgID, String targetUserID, String payChannel, String payType) {
        JSONObject params = new JSONObject();
        try {
            params.put("targetOrgID", targetOrgID);
            params.put("targetUserID", targetUserID);
            params.put("payChannel", payChannel);
            params.put("payType", payType);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }

        return postJson(context, "", params);
    }

    public static RequestResultModel setPaymentContact(
            Context context, String targetOrgID, String targetUserID, String payChannel, String payType, String returnUrl) {
        JSONObject params = new JSONObject ();
        try {
            params.put("targetOrgID", targetOrgID);
            params.put("targetUserID", targetUserID);
            params.put("payChannel", payChannel);
            params.put("payType", payType);
            params.put("returnUrl", returnUrl);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }

        return postJson (context,"cics/sdk/set/payment/contact", params);
    }

    public static RequestResultModel queryPaymentSuccess(
            Context context, String payChannel, String payType,
            String payInfoID,
            String targetOrgID, String targetUserID,
            String guidUser) {

        JSONObject extendJson = new JSONObject();
        try {
            extendJson.put("guidUser", guidUser);
        }catch (JSONException jse){
            jse.printStackTrace();
        }

        JSONObject params = new JSONObject ();
        try {
            params.put("payChannel", payChannel);
            params.put("payType", payType);
            params.put("payInfoID", payInfoID);
            params.put("targetOrgID", targetOrgID);
            params.put("targetUserID", targetUserID);
            params.put("extendJson", extendJson);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }

        return postJson (context,"cics/sdk/query/payment/contact/success", params);
    }

    public static RequestResultModel postJson(Context context,String path, JSONObject params) {
        Response response=null;
        String serverAddressType = SessionStore.getHttpUrl(context);
        Properties appConfig = ConfigLoader.loadAppConfig(context);
        String url="";
        if( serverAddressType.equals(String.valueOf(Comm.PRODUCE))){
            url = appConfig.getProperty("");
        }else if( serverAddressType.equals(String.valueOf(Comm.TEST))){
            url = appConfig.getProperty("serverTEST");
        }
        if (!TextUtils.isEmpty(url))
        {
            SessionStore.baseUrl = url;
        }
        Request request = new Request.Builder()
                .url(SessionStore.baseUrl+path)
                .addHeader("accesstoken",SessionStore.getAccessToken(context))
                .addHeader("etag", randomToken(32))
                .addHeader("version", SessionStore.SDK_VERSION)
                .addHeader("Connection", "close")
                .post(RequestBody.create(JSON_MEDIA_TYPE, params.toString()))
                .build();
        try {
            response = httpClient.newCall(request).execute();
            // 401 时重新获取 access token，成功则重发请求（token 请求本身的 401 直接返回）
            if( 401 == response.code() && !"cics/sdk/init/access/token".equals(path)){
                RequestResultModel result = getDefaultRegisterInfo(context);
                if (200 == result.getHttpResponseCode() && 1000 == result.getCode()) {
                    return  postJson(context,path,params);
                }
            }
            return new RequestResultModel(response.code(), response.body().string(), SessionStore.baseUrl + path);

        } catch (IOException ioe) {
            ioe.printStackTrace();
            // 网络错误时返回500的HTTP状态码
            return new RequestResultModel(500, "", SessionStore.baseUrl + path);

        }
    }

    public static String randomToken(int count) {
        StringBuilder builder = new StringBuilder();
        while (count-- > 0) {
            int character = random.nextInt(ALPHABET.length());
            builder.append(ALPHABET.charAt(character));
        }
        return builder.toString();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }


    public static void fillAuthModel(BaseOpenAuthModel model, String userId, String token) {
        model.setAppKey("");
        model.setTrojan(false);
        model.setPrisonBreak(false);
        model.setThirdPartyApp(true);
        Log.i("", "setBaseModel: alipayUserId=" + userId);
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            model.setOpenAuthLogin(true);
            model.setAlipayUserId(userId);
            model.setAuthToken(token);
        } else {
            model.setOpenAuthLogin(false);
        }
    }

    public static RequestResultModel getAnnouncement(Context context, String targetOrgID) {
        JSONObject params = new JSONObject ();
        try {
            params.put("targetOrgID", targetOrgID);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }

        return postJson (context,"cics/sdk/get/organization/announcement", params);
    }

    public static RequestResultModel listPayments(Context context, String targetOrgID, String targetUserID) {
        JSONObject params = new JSONObject();
        try {
            params.put("targetOrgID", targetOrgID);
            params.put("targetUserID", targetUserID);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }

        return postJson(context, "cics/sdk/get/payment/list", params);
    }

    public static RequestResultModel getInsideToken(Context context, String alipayUserID, String authToken, String targetOrgID, String targetUserID){
        JSONObject params = new JSONObject();
        try {
            params.put("alipayUserID", alipayUserID);
            params.put("authToken", authToken);
            params.put("targetOrgID", targetOrgID);
            params.put("targetUserID", targetUserID);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }

        return postJson (context,"cics/sdk/get/inside/token", params);
    }

    public static RequestResultModel getDefaultRegisterInfo(Context context) {

        return  requestAccessToken(context,"","");
    }

    public static RequestResultModel getRegisterInfo(Context context, String targetOrgID) {
        JSONObject params = new JSONObject ();
        SessionStore.setTargetOrgId(context,targetOrgID);
        try {
            params.put("targetOrgID", targetOrgID);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }

        return postJson (context,"cics/sdk/get/register/info", params);
    }

    public static RequestResultModel startUserRegister(Context context, String txHash) {
        JSONObject params = new JSONObject ();
        try {
            params.put("targetOrgID", txHash);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }

        return postJson (context,"cics/sdk/start/user/register", params);
    }

    public static RequestResultModel getInsideQrAuthData(Context context, String targetUserID, String targetOrgID) {
        JSONObject params = new JSONObject ();
        try {
            params.put("TargetUserID", targetUserID);
            params.put("targetOrgID", targetOrgID);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }

        return postJson (context,"cics/sdk/get/inside/qrcode/auth/data", params);
    }

    public static RequestResultModel queryRegisterByTx(Context context, String txHash, String targetOrgID) {
        JSONObject params = new JSONObject ();
        try {
            params.put("txHash", txHash);
            params.put("targetOrgID", targetOrgID);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }

        return postJson (context,"cics/sdk/query/register/info", params);
    }
}
