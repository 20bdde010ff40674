/*
 * Runs the payment-contract flow against ApiClient2 and the Alipay Inside service and reports
 * outcomes as ResultInterconModel codes, with "1000" meaning success. setPayContact is the main
 * path: once the server accepts the contract, it either opens the returned payContext
 * (FREE_PASSWORD_DEDUCT) or obtains an Inside token and user (CARD_DEDUCT). That token comes from
 * extendJson or from getBusAuth followed by refreshInsideToken, is stored in SessionStore per
 * organization, and then feeds getBusReceiveCard. getBusReceiveCard asks Alipay to issue the card
 * and then confirms the relation with the server. QRCode calls setPayContact when its auth data is
 * refused; the remaining static methods forward single ApiClient2 calls unchanged.
 */
package com.obneto.iafc.intercon;

import app.api.ApiClient2;
import app.api.CommonUtils;
import app.session.SessionStore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.obneto.iafc.intercon.Model.ResultInterconModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

@Keep
public class SignPay {

    /**
     * 获取支付列表
     *
     * @param context Context
     * @param address 机构编号
     * @param userId  用户编号
     * @return 支付列表
     */
    public static RequestResultModel getPayList(Context context, String address, String userId) {
        return ApiClient2.listPayments(context, address, userId);
    }

    /**
     * 签约接口。
     *
     * @param context     Context。
     * @param address     机构编号
     * @param userId      用户编号
     * @param payChannel  支付通道
     * @param payInfoId   支付信息编号
     * @param payType     支付方式
     * @param redirectUrl 签约回调地址
     * @param cardType    卡类型
     * @return 签约结果
     */
    public static ResultInterconModel setPayContact(Context context, String address,
                                                    String userId, String payChannel,
                                                    String payInfoId, String payType,
                                                    String redirectUrl, String cardType) {
        // payInfoId and cardType are not sent with the contract request and are used only later by
        // getBusReceiveCard; a status other than 200 or a code other than 1000 returns the
        // server's own code and message.
        RequestResultModel signPayResultModel = ApiClient2.setPaymentContact(context, address,
                userId, payChannel, payType, redirectUrl);
        if (signPayResultModel.getHttpResponseCode() == 200 && signPayResultModel.getCode() == 1000) {
            String payContent;
            JSONObject data;
            // Empty data returns 30007 with the server message when there is one, and otherwise
            // falls through to the generic 30002.
            if (!TextUtils.isEmpty(signPayResultModel.getData())) {
                try {
                    data = new JSONObject(signPayResultModel.getData());
                    // A missing payContext key throws and ends in the catch below, which also
                    // leads to 30002.
                    payContent = data.getString("payContext");
                    if (TextUtils.equals("ALIPAY", payChannel) &&
                            TextUtils.equals(payType, "FREE_PASSWORD_DEDUCT")) {
                        if (TextUtils.isEmpty(signPayResultModel.getData())) {
                            return new ResultInterconModel("31002", "签约失败");
                        }
                        // FREE_PASSWORD_DEDUCT hands payContext as a URI to whatever app handles
                        // it, and FLAG_ACTIVITY_NEW_TASK lets startActivity work from a
                        // non-Activity context; the 1000 returned next means only that the view
                        // was launched, not that the contract completed.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payContent));
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        SessionStore.loggingEnabled = true;
                        return new ResultInterconModel("1000", "签约成功");

                    } else if (TextUtils.equals("ALIPAY", payChannel) &&
                            TextUtils.equals("CARD_DEDUCT", payType)) {
                        // With an empty payContext the token comes from extendJson, whose token
                        // and guidUser are saved under this address before the card is issued; an
                        // empty extendJson returns 30006.
                        if (TextUtils.isEmpty(payContent)) {
                            String aliPayExtendJson = data.getString("extendJson");
                            if (!TextUtils.isEmpty(aliPayExtendJson)) {
                                JSONObject cardObj = new JSONObject(aliPayExtendJson);
                                String content = cardObj.getString("token");
                                String guidUser = cardObj.getString("guidUser");
                                SessionStore.setAlipayAuthToken(context, content, address);
                                SessionStore.setAlipayUserId(context, guidUser, address);
                                return getBusReceiveCard(context, payChannel, payType,
                                        payInfoId, address, userId, cardType, guidUser, content);
                            } else {
                                return new ResultInterconModel("30006", signPayResultModel.getMessage());
                            }
                        } else {
                            // A non-empty payContext becomes the auth biz data for getBusAuth. On
                            // success the raw auth result sits in its message,
                            // CommonUtils.parseAuthCode extracts the code, and refreshInsideToken
                            // exchanges it for AlipayInsideToken and GuidUser; any non-1000 auth
                            // result is returned unchanged.
                            ResultInterconModel busAuth = getBusAuth(context, payContent);
                            String AliPayAuthResult, AliPayAuthCode, guidUserFromAlipay;
                            if (busAuth.getCode().equals("1000")) {
                                AliPayAuthResult = busAuth.getMessage();
                                // An empty auth result skips the token exchange and ends in 30002.
                                if (!TextUtils.isEmpty(AliPayAuthResult)) {
                                    RequestResultModel AuthRequestResultModel =
                                            ApiClient2.refreshInsideToken(context, address, userId,
                                                    CommonUtils.parseAuthCode(AliPayAuthResult));
                                    if (AuthRequestResultModel.getHttpResponseCode() == 200
                                            && AuthRequestResultModel.getCode() == 1000) {
                                        if (!TextUtils.isEmpty(AuthRequestResultModel.getData())) {
                                            data = new JSONObject(AuthRequestResultModel.getData());
                                            AliPayAuthCode = data.getString("AlipayInsideToken");
                                            guidUserFromAlipay = data.getString("GuidUser");
                                            SessionStore.setAlipayAuthToken(context, AliPayAuthCode, address);
                                            SessionStore.setAlipayUserId(context, guidUserFromAlipay, address);
                                            return getBusReceiveCard(context, payChannel, payType,
                                                    payInfoId, address, userId, cardType, guidUserFromAlipay, AliPayAuthCode);

                                        } else {
                                            return new ResultInterconModel("30005", AuthRequestResultModel.getMessage());
                                        }
                                    } else {
                                        return new ResultInterconModel(AuthRequestResultModel.getCode() + "", AuthRequestResultModel.getMessage());
                                    }
                                }
                            } else {
                                return busAuth;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                if (!TextUtils.isEmpty(signPayResultModel.getMessage())) {
                    return new ResultInterconModel("30007", signPayResultModel.getMessage());
                }
            }
            // Reached for any other channel and type pair, for an empty auth result, and after any
            // exception caught above.
            return new ResultInterconModel("30002", "签约失败");
        } else {
            return new ResultInterconModel(signPayResultModel.getCode() + "", signPayResultModel.getMessage());
        }
    }


    /**
     * Splits a query on '&' and each pair at its first '=', keeping a repeated key at its first
     * position but with its last value. Example: "a=1&b=x%20y&a=2" gives {a=2, b=x y}, and "t=a=b"
     * gives key t with value "a=b". Keys decode as UTF-8 and values with the platform default
     * charset; a pair without '=', including an empty query, makes indexOf return -1 and substring
     * throw StringIndexOutOfBoundsException.
     */
    public static Map<String, String> splitQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1)));
        }
        return query_pairs;
    }

    /**
     * Issues the card through a BusReceiveCardModel built from guidUser, token and cardType, and
     * on SUCCESS confirms with queryPaymentSuccess; only a 200/1000 confirmation sets
     * SessionStore.encryptionReady and returns 1000, otherwise the server code is returned with a
     * fallback message when its own message is empty.
     */
    public static ResultInterconModel getBusReceiveCard(Context context, String payChannel,
                                                        String payType, String payInfoId,
                                                        String orgId, String userId, String cardType,
                                                        String guidUser, String token) {
        try {
            BusReceiveCardModel model = new BusReceiveCardModel();
            ApiClient2.fillAuthModel(model, guidUser, token);
            model.setCardType(cardType);
            InsideOperationService service = InsideOperationService.getInstance();
            OperationResult aliReceive = service.startAction(context, model);
            ResultCode code = aliReceive.getCode();
            if (code == BusReceiveCardCode.SUCCESS) {
                RequestResultModel queryRequestResultModel = ApiClient2.
                        queryPaymentSuccess(context, payChannel, payType, payInfoId, orgId, userId,
                                guidUser);

                if (queryRequestResultModel.getHttpResponseCode() == 200 &&
                        queryRequestResultModel.getCode() == 1000) {
                    SessionStore.encryptionReady = true;
                    return new ResultInterconModel("1000", "签约成功");
                } else {
                    return new ResultInterconModel(queryRequestResultModel.getCode() + "",
                            TextUtils.isEmpty(queryRequestResultModel.getMessage()) ?
                                    "确认关系失败，请重新授权" :
                                    queryRequestResultModel.getMessage());
                }

            } else if (code == BusReceiveCardCode.FAILED) {
                // Here FAILED maps to 8000, PARAMS_ILLEGAL to 8001, TIMEOUT to 5000, not installed
                // to 4000, version mismatch to 4001 and sign error to 4002.
                return new ResultInterconModel("8000", "签约失败。");
            } else if (code == BusReceiveCardCode.PARAMS_ILLEGAL) {
                return new ResultInterconModel("8001", "参数非法。");
            } else if (code == BusReceiveCardCode.TIMEOUT) {
                return new ResultInterconModel("5000", "超时返回。");
            } else if (code == BusReceiveCardCode.ALIPAY_NOT_INSTALL) {
                return new ResultInterconModel("4000", "支付宝钱包未安装。");
            } else if (code == BusReceiveCardCode.ALIPAY_UNMATCH) {
                return new ResultInterconModel("4001", "支付宝钱包版本太低。");
            } else if (code == BusReceiveCardCode.ALIPAY_SIGN_ERROR) {
                return new ResultInterconModel("4002", "支付宝钱包签名异常。");
            }
        } catch (Exception e) {

        }

        // Any other result code lands here, and so does every exception, including
        // RunInMainThreadException and a null result from startAction, because the catch is empty.
        return new ResultInterconModel("50001", "领卡失败。");


    }

    //支付宝授权，成功时返回授权结果
    public static ResultInterconModel getBusAuth(final Context context, String authBizData) {
        // Runs Alipay Inside authorization with payContext as the auth biz data and this device's
        // id as the push device id, filling the model's user and token with empty strings.
        ResultInterconModel resultInterconModel = null;
        /**
         * authBizData 为签约接口返回的payContext
         */
        BusAuthModel model = null;

        model = new BusAuthModel();
        String deviceId = CommonUtils.getDeviceId(context);
        ApiClient2.fillAuthModel(model, "", "");
        model.setAuthBizData(authBizData);
        model.setPushDeviceId(deviceId);
        OperationResult result = null;
        try {
            result = InsideOperationService.getInstance().startAction(context, model);
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }
        // RunInMainThreadException also leaves result null, so both cases return 80001.
        if (result == null) {
            return new ResultInterconModel("80001", "授权失败，请重新授权");
        } else {
            ResultCode resultCode = result.getCode();
            if (resultCode == BusAuthCode.SUCCESS) {
                // The raw result string travels in the message slot under code 1000, which is
                // where setPayContact reads it.
                String AliAuthCode = result.getResult();
                resultInterconModel = new ResultInterconModel("1000", AliAuthCode);
                return resultInterconModel;
            } else if (resultCode == BusAuthCode.FAILED) {
                return new ResultInterconModel("8000", "授权失败，请重试。");
            } else if (resultCode == BusAuthCode.PARAMS_ILLEGAL) {
                return new ResultInterconModel("8001", "授权失败，参数非法。");
            } else if (resultCode == BusAuthCode.TIMEOUT) {
                return new ResultInterconModel("5000", "授权失败，超时返回。");
            } else if (resultCode == BusAuthCode.ALIPAY_NOT_INSTALL) {
                return new ResultInterconModel("4000", "支付宝未安装。");
            } else if (resultCode == BusAuthCode.ALIPAY_SIGN_ERROR) {
                return new ResultInterconModel("4001", "支付宝签名异常。");
            } else if (resultCode == BusAuthCode.ALIPAY_VERSION_UNMATCH) {
                return new ResultInterconModel("4002", "支付宝版本太低。");
            } else {
                return new ResultInterconModel("80002", "授权失败，请重试。");
            }

        }
    }

    //get alipay token
    public static RequestResultModel getAlipayInsideToken(Context context, String authToken, String tokenType, String refreshToken, String address) {
        // Returns the ApiClient2 result unchanged, so the caller checks status and code itself.
        return ApiClient2.getInsideToken(context, authToken, tokenType, refreshToken, address);
    }

    //set alipay token
    public static RequestResultModel setInsideToken(Context context, String tx, String address, String tiecket) {
        return ApiClient2.refreshInsideToken(context, tx, address, tiecket);
    }

    public static RequestResultModel exPayContact(Context context, String address, String userId, String payChannel, String payType) {
        return ApiClient2.requestPayment(context, address, userId, payChannel, payType);
    }

    //查询支付关系是否完成。
    public static RequestResultModel queryPayContactSuccess(Context context, String address, String userId, String payChannel, String tx, String payType, String payInfoId) {
        return ApiClient2.queryPaymentSuccess(context, address, userId, payChannel, tx, payType, payInfoId);
    }

    /**
     * SIGN_PAY_SUCCESS and SIGN_PAY_FAIL are the numeric forms of the "1000" and "30002" strings
     * that setPayContact returns.
     */
    public final static int SIGN_PAY_SUCCESS = 1000;
    public final static int SIGN_PAY_NOT_SUPPORT = 30001;
    public final static int SIGN_PAY_FAIL = 30002;
    public final static int SIGN_PAY_NEITHER_FAIL = 30003;


}
