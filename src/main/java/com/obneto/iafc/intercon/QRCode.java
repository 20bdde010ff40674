/*
 * Produces a transit ride QR code for a user of an organization and reports results and errors
 * through the GetQrCodeListener held in the listener field. getQRCode is the entry point: it looks
 * up the user's registration, then the payment list, and for a bound ALIPAY entry calls
 * getMetroQrCode. getMetroQrCode fetches signed auth data, runs an Alipay Inside
 * UnifyTrafficGenModel action and renders the returned card code as a bitmap. When the auth-data
 * request is refused, getMetroQrCode re-signs through SignPay.setPayContact and re-enters
 * getQRCode. The static methods check eligibility and run a separate BusGenModel action, returning
 * results directly instead of using the listener; set the listener before calling getQRCode, since
 * a null listener drops both errors and bitmaps.
 */
package com.obneto.iafc.intercon;

import app.api.ApiClient2;
import app.api.CommonUtils;
import app.session.SessionStore;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.traffic.UnifyTrafficGenModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.traffic.UnifyTrafficGenCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.obneto.iafc.intercon.Model.ResultInterconModel;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class QRCode {

    public final static int ImageBinary = 1;
    public final static int ImageBase64 = 2;
    public final static int ImageString = 3;

    //绑定上海地铁成功
    public final static int BIND_SHANGHAI_SERVICE_SUCCESS = 1;

    //绑定上海地铁失败
    public final static int BIND_SHANGHAI_SERVICE_FAIL = 2;

    /**
     * Error code sent to onError by getMetroQrCode when re-signing through SignPay.setPayContact
     * does not return code "1000".
     */
    public final static int RAWCODEFAILUER = 20005;

    /**
     * The userId and orgId here are the ids echoed by the payment-list response, and the payment
     * fields are used only if re-signing is needed. getInsideQrAuthData has three outcomes: HTTP
     * 200 with code 1000 builds the code; a non-200 status with any code except 1131 goes straight
     * to onError; everything else (status 200 with another code, or code 1131 with any status)
     * triggers re-signing. Example: status 200 with code 1131 re-signs, status 500 with code 1131
     * re-signs, and status 500 with code 1200 is reported as "1200".
     */
    private void getMetroQrCode(Context context, String userId, String orgId, String payInfoId, String payChannel, String payType, String cardType, String callBackSchemeUrl, final String notifyUrl) {
        RequestResultModel requestResultModel = ApiClient2.getInsideQrAuthData(context, userId, orgId);
        if (requestResultModel.getHttpResponseCode() == 200 && requestResultModel.getCode() == 1000) {
            String ticket, content;
            JSONObject data, innerObj = null;
            OperationResult operationResult;
            try {
                data = new JSONObject(requestResultModel.getData());
                // platformAuthSign becomes the sign, and platformBizContent holds JSON text that
                // is parsed and re-serialized as the biz content; a missing key or malformed text
                // throws JSONException and reports 80003.
                ticket = data.getString("platformAuthSign");
                innerObj = new JSONObject(data.getString("platformBizContent"));
                UnifyTrafficGenModel model = new UnifyTrafficGenModel();
                model.setPlatformBizContent(innerObj.toString());
                model.setPlatformAuthSign(ticket);
                // startAction returns its result synchronously; a null result reports 80001, and
                // RunInMainThreadException reports 80002 in the catch below.
                operationResult = InsideOperationService.getInstance().startAction(context, model);
                if (operationResult == null) {
                    if (listener != null) {
                        listener.onError("80001", "生成乘车码，失败，请重试。");
                    }
                } else if (operationResult.getCode() == UnifyTrafficGenCode.SUCCESS) {
                    // The success result is itself JSON carrying cardCode and cardConfig; cardCode
                    // passes through CommonUtils.hexToLatin1String before being drawn as a QR
                    // bitmap of size 1000, and cardConfig reaches the listener as the format
                    // argument.
                    content = operationResult.getResult();
                    JSONObject codeObj = new JSONObject(content);
                    String cture = codeObj.getString("cardCode");
                    String cardConfig = codeObj.getString("cardConfig");
                    Bitmap mBitmap = CommonUtils.createQrBitmap(CommonUtils.hexToLatin1String(cture), 1000);
                    if (listener != null) {
                        listener.onBimap(mBitmap, cardConfig);
                    }
                } else if (operationResult.getCode() == UnifyTrafficGenCode.FAILED) {
                    if (listener != null) {
                        listener.onError("8000", "生成乘车码，失败，请重试。");
                    } else {
                        return;
                    }
                } else if (operationResult.getCode() == UnifyTrafficGenCode.PARAMS_ILLEGAL) {
                    if (listener != null) {
                        listener.onError("8001", "生成乘车码，参数非法，请重试");
                    } else {
                        return;
                    }
                } else {
                    if (listener != null) {
                        listener.onError("8000", "生成乘车码失败，请重试");
                    } else {
                        return;
                    }
                }
            } catch (InsideOperationService.RunInMainThreadException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onError("80002", "生成乘车码，失败，请重试。");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onError("80003", "生成乘车码，失败，请重试。");
                }
            }
        } else if (requestResultModel.getHttpResponseCode() != 200 && requestResultModel.getCode() != 1131) {
            if (listener != null) {
                listener.onError(requestResultModel.getCode() + "", requestResultModel.getMessage());
            }
        } else {
            // Re-signs with the caller's payment fields, passing notifyUrl as the redirect
            // address; on "1000" the flow restarts from getQRCode, which repeats the registration
            // and payment-list lookups before trying again.
            ResultInterconModel resultInterconModel = SignPay.setPayContact(context, orgId, userId, payChannel, payInfoId, payType, notifyUrl, cardType);
            if (resultInterconModel.getCode().equals("1000")) {
                getQRCode(context, orgId, callBackSchemeUrl, notifyUrl);
            } else {
                if (listener != null) {
                    listener.onError(RAWCODEFAILUER + "", resultInterconModel.getMessage());
                }
            }
        }
    }

    /**
     * 获取乘车码
     *
     * @param context           Context
     * @param orgId             机构编号
     * @param callbackSchemeUrl 回调scheme
     * @param notifyUrl         通知地址
     */
    public void getQRCode(final Context context, final String orgId, final String callbackSchemeUrl, final String notifyUrl) {
        // All lookups run on the calling thread, and each failure reaches onError with either the
        // server's code and message or a fixed local code: 10020 for an empty orgId, 20003 for no
        // registered user, 20004 for an unbound payment, 10021 for any exception.
        try {
            if (!TextUtils.isEmpty(orgId)) {
                RequestResultModel regRequestResultModel = ApiClient2.getRegisterInfo(context, orgId);
                if (regRequestResultModel.getHttpResponseCode() == 200 && regRequestResultModel.getCode() == 1000) {
                    JSONObject object = new JSONObject(regRequestResultModel.getData());
                    // getString throws when targetUserID is absent, which ends in the 10021 catch;
                    // a present but empty value reports 20003 instead.
                    String userId = object.getString("targetUserID");
                    //查询用户是否注册过
                    if (!TextUtils.isEmpty(userId)) {
                        RequestResultModel payRequestResultModel = ApiClient2.listPayments(context, orgId, userId);
                        if (payRequestResultModel.getHttpResponseCode() == 200 && payRequestResultModel.getCode() == 1000) {
                            // The org "shanghai_metro" does not reach getMetroQrCode: a bound
                            // first entry only records the binding through
                            // SessionStore.bindShanghaiService and returns without calling the
                            // listener.
                            if (orgId.equals("shanghai_metro")) {
                                //机构是上海地铁
                                JSONObject objectPayments = new JSONObject(payRequestResultModel.getData());
                                JSONArray payListJSONArray = objectPayments.getJSONArray("payList");
                                // Only the first payList entry is examined; an empty list returns
                                // with no listener call.
                                if (payListJSONArray.length() > 0) {
                                    JSONObject payInfoObject = payListJSONArray.getJSONObject(0);
                                    int isBind = payInfoObject.getInt("isBind");
                                    if (isBind == QRCode.BIND_SHANGHAI_SERVICE_SUCCESS) {
                                        //之前已经签约过
                                        SessionStore.bindShanghaiService(context);
                                        return;
                                    } else if (listener != null) {
                                        listener.onError("20004", "还未签约当前支付方式");
                                    } else return;
                                } else {
                                    //支付列表为空，直接返回
                                    return;
                                }
                            } else { //其他机构
                                // The ids passed on to getMetroQrCode come from this response's
                                // targetOrgID and targetUserID, not from the orgId argument or the
                                // registration lookup.
                                JSONObject objectPayments = new JSONObject(payRequestResultModel.getData());
                                String orgid = objectPayments.getString("targetOrgID");
                                String userid = objectPayments.getString("targetUserID");
                                JSONArray payListJSONArray = objectPayments.getJSONArray("payList");
                                if (payListJSONArray.length() > 0) {
                                    JSONObject payInfoObject = payListJSONArray.getJSONObject(0);
                                    String payChannel = payInfoObject.getString("payChannel");
                                    if (payChannel.equals("ALIPAY")) {
                                        int isBind = payInfoObject.getInt("isBind");
                                        String payType = payInfoObject.getString("payType");
                                        String payInfoId = payInfoObject.getString("payInfoID");
                                        String extendJson = payInfoObject.getString("extendJson");
                                        // cardType stays empty when extendJson is empty; a
                                        // non-empty extendJson without a cardType key throws and
                                        // reports 10021.
                                        String cardType = "";
                                        if (!TextUtils.isEmpty(extendJson)) {
                                            JSONObject extendJsonObject = new JSONObject(extendJson);
                                            cardType = extendJsonObject.getString("cardType");
                                        }
                                        // Only isBind 1 generates the code; any other value
                                        // reports 20004.
                                        if (isBind == 1) {
                                            getMetroQrCode(context, userid, orgid, payInfoId, payChannel, payType, cardType, callbackSchemeUrl, notifyUrl);
                                            return;
                                        }
                                        if (listener != null) {
                                            listener.onError("20004", "还未签约当前支付方式");
                                        }
                                        return;

                                    }

                                } else {
                                    return;
                                }
                                // Reached only when the first entry's payChannel is not ALIPAY,
                                // and reports code 1000 through onError.
                                if (listener != null) {
                                    listener.onError("1000", "请求成功");
                                } else return;
                            }
                        } else {
                            if (listener != null) {
                                listener.onError(payRequestResultModel.getCode() + "", payRequestResultModel.getMessage());
                            } else return;
                        }
                    } else {
                        if (listener != null) {
                            listener.onError("20003", "用户还未注册");
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onError(regRequestResultModel.getCode() + "", regRequestResultModel.getMessage());
                    }
                }
            } else {
                if (listener != null) {
                    listener.onError("10020", "参数错误");
                } else {
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError("10021", "参数错误");
            }
        }

    }


    /**
     * 返回是否可用
     *
     * @param context Context
     * @param orgId   机构编号
     * @return 是否可以生成乘车码
     */
    public static boolean canGenerateQRCode(Context context, String orgId) {
        // Returns true only when the registration has a non-empty targetUserID and the first
        // payment entry is bound (isBind 1) on ALIPAY with payType CARD_DEDUCT; for example,
        // isBind 1 on ALIPAY with FREE_PASSWORD_DEDUCT gives false. The registration data is
        // parsed without looking at its status, a JSONException anywhere yields false, and other
        // exceptions propagate to the caller.
        String payType, payChannel;
        JSONObject data;
        RequestResultModel logRequestResultModel = ApiClient2.getRegisterInfo(context, orgId);
        String userName = null;
        try {
            data = new JSONObject(logRequestResultModel.getData());
            // optString turns a missing targetUserID into an empty string, so that case returns
            // false instead of throwing.
            userName = data.optString("targetUserID", "");
            if (!TextUtils.isEmpty(userName)) {
                RequestResultModel payRequestResultModel = ApiClient2.listPayments(context, orgId, userName);
                if (payRequestResultModel.getHttpResponseCode() == 200 && payRequestResultModel.getCode() == 1000) {
                    JSONObject objectPayments = new JSONObject(payRequestResultModel.getData());
                    JSONArray payListJSONArray = objectPayments.getJSONArray("payList");
                    if (payListJSONArray.length() > 0) {
                        JSONObject payInfoObject = payListJSONArray.optJSONObject(0);
                        int isBind = payInfoObject.getInt("isBind");
                        payChannel = payInfoObject.getString("payChannel");
                        payType = payInfoObject.getString("payType");
                        if (isBind == 1 && payChannel.equals("ALIPAY") && payType.equals("CARD_DEDUCT")) {
                            return true;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获取支付宝内嵌二维码
     *
     * @param context  Context
     * @param orgId    机构编号
     * @param userId   用户编号
     * @param guidUser 支付宝用户
     * @param token    支付宝token
     * @return 生成结果，不可生成时为null
     */
    public static OperationResult getAliInsideQRCode(Context context, String orgId, String userId, String guidUser, String token) {
        // The eligibility check costs two more ApiClient2 lookups, and failing it returns null.
        if (!canGenerateQRCode(context, orgId)) {
            return null;
        }
        OperationResult operationResult = null;

        BusGenModel model = new BusGenModel();
        ApiClient2.fillAuthModel(model, guidUser, token);
        // The card type is picked by orgId: "ningbo_metro" gets one fixed value and any other org,
        // including a null one, gets the other.
        if (TextUtils.equals(orgId, "ningbo_metro")) {
            model.setCardType("S0330200");
        } else {
            model.setCardType("S0330100");
        }
        try {
            // The OperationResult is returned without inspecting its code, so callers must check
            // success themselves; RunInMainThreadException also yields null, the same as
            // ineligibility.
            operationResult = InsideOperationService.getInstance().startAction(context, model);
            return operationResult;
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Callback contract for getQRCode: only onBimap and onError must be implemented, because
     * onStateChange and OpenDoorSuccess have empty default bodies.
     */
    @Keep
    public interface GetQrCodeListener {
        //返回二维码
        void onBimap(Bitmap bitmap, String format);

        //返回状态
        default void onStateChange(int state) {
        }

        //返回错误
        void onError(String Statuscode, String msg);

        default void OpenDoorSuccess(String bus, String isBindChannel, int isBindInt, String mobileNo, String cardNo, int passengerType, boolean isSameStation, Date date) {
        }
    }

    /**
     * Read at the moment each outcome is reported, so replacing it while getQRCode is running
     * changes which listener receives later results.
     */
    public GetQrCodeListener listener;

    public GetQrCodeListener getListener() {
        return listener;
    }

    public void setListener(GetQrCodeListener listener) {
        this.listener = listener;
    }

    /**
     * 准备获取乘车码的参数
     *
     * @param context Context
     * @param userId  用户编号
     * @param orgId   机构编号
     * @return 请求结果
     */
    public static RequestResultModel qrCodeAuthData(Context context, String userId, String orgId) {
        // Issues the same request as the first step of getMetroQrCode, but returns it without
        // checking status or parsing its data.
        return ApiClient2.getInsideQrAuthData(context, userId, orgId);
    }
}
