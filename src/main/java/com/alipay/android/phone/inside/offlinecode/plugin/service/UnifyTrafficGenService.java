/*
 * Builds a transit payment code from a JSON request and returns it in a Bundle. generateCode
 * parses platformBizContent, loads the cached UnifyCardData keyed by userId and aimedChannelModel,
 * and refreshes it through ScardCenterRpcProvider.unifyGenCode when userInst differs, when
 * UnifyTrafficCodeGen asks for an update, or when the code count limit is reached. A failed RPC
 * returns a failure Bundle at once and may blank the cached data and config through clearCard. If
 * neither synchronous refresh ran, a new background thread fetches fresh data after the code is
 * made and saves it. Each result Bundle carries a "code" string and, in most cases, a "value" JSON
 * string.
 */
package com.alipay.android.phone.inside.offlinecode.plugin.service;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.framework.service.AbstractInsideService;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.behavior.Behavior;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;
import com.alipay.android.phone.inside.offlinecode.biz.UnifyTrafficCodeGen;
import com.alipay.android.phone.inside.offlinecode.model.CardData;
import com.alipay.android.phone.inside.offlinecode.model.ScriptGenCodeException;
import com.alipay.android.phone.inside.offlinecode.model.UnifyCardData;
import com.alipay.android.phone.inside.offlinecode.model.UnknownProtocolException;
import com.alipay.android.phone.inside.offlinecode.rpc.ScardCenterRpcProvider;
import com.alipay.android.phone.inside.offlinecode.rpc.model.ScardCenterRes;
import com.alipay.android.phone.inside.offlinecode.storage.UnifyCardDataStorage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service entry taking a JSON request and answering with a Bundle; startForResult hands the whole
 * request to generateCode.
 */
public class UnifyTrafficGenService extends AbstractInsideService<JSONObject, Bundle> {

    @Override
    public Bundle startForResult(JSONObject message) {
        return generateCode(message);
    }

    /**
     * 用于统一交通的本地付码能力
     */
    private Bundle generateCode(JSONObject message) {
        Context context = getContext();
        // optString yields "" for a missing key, so a request without platformBizContent makes the
        // JSONObject constructor below throw, and that JSONException is rethrown unchecked.
        String platformBizContent = message.optString("platformBizContent");
        String platformAuthSign = message.optString("platformAuthSign");

        JSONObject oPlatformBizContent;
        try {
            oPlatformBizContent = new JSONObject(platformBizContent);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        // userInst is only compared against the cached copy, while userId and aimedChannelModel
        // form the storage key and choose which cached card is read.
        String mminstId = oPlatformBizContent.optString("userInst");
        String mchntId = oPlatformBizContent.optString("userId");
        String navigateApp = oPlatformBizContent.optString("aimedChannelModel");

        // cardType and cardNo from client
        String cardType = oPlatformBizContent.optString("cardType");
        // The request's cardType and cardNo feed only the seed id and the first refresh RPC; the
        // count-limit refresh and the async refresh use the values held in cardData instead.
        String cardNo = oPlatformBizContent.optString("cardNo");

        // 获取存取key(用于区分每组mchntId与navigateApp对应所存储的数据)
        String cardIdentify = UnifyCardDataStorage.getCardIdentify(mchntId, navigateApp);

        // 根据用户mchntId和用途navigateApp读取缓存的用码信息，包含Config和Data
        UnifyCardData cardData = UnifyCardDataStorage.getInstance().getCardData(context, navigateApp, mchntId, cardIdentify);

        Behavior behavior = LoggerFactory.getBehaviorLogger().plugin("unifytraffic", BehaviorType.EVENT, "UnifyTrafficGen");
        behavior.firstParam = mminstId;
        behavior.secondParam = mchntId;
        behavior.thirdParam = navigateApp;
        // For cardType "A", cardNo "123" and nothing cached, the seed id is "A|123|localNotExist";
        // the null test must come before the default object is made below.
        behavior.setSeedId(cardType + "|" + cardNo + "|" + (cardData == null ? "localNotExist" : "localExist"));

        // 如果本地数据不存在，给一个默认值
        if (cardData == null) {
            // A default object keyed by the same identify value lets every later step run without
            // null checks.
            cardData = new UnifyCardData(cardIdentify);
        }

        ScardCenterRpcProvider rpcProvider = new ScardCenterRpcProvider();
        UnifyTrafficCodeGen gen = new UnifyTrafficCodeGen();

        ScardCenterRes res;
        // Set by either synchronous refresh so that the async refresh at the end is skipped.
        boolean isUpdateCardData = false;

        // 如果userInst不一致的情况
        boolean isUserInstInconformity = false;
        // An empty userInst in the request never counts as a mismatch; any non-empty value that
        // differs from the cached one forces a synchronous refresh.
        if (!TextUtils.isEmpty(mminstId) && !TextUtils.equals(mminstId, cardData.userInst)) {
            isUserInstInconformity = true;
            LoggerFactory.getBehaviorLogger().plugin("unifytraffic", BehaviorType.EVENT, "UnifyUserInstInconformity");
        }
        // 如果userInst不一致，或者卡数据需要更新，则需要同步数据
        if (isUserInstInconformity || gen.isNeedUpdateCardData(cardData)) {
            LoggerFactory.getBehaviorLogger().plugin("unifytraffic", BehaviorType.EVENT, "UnifyNeedUpdateCardData");

            // 获取用码信息，同步请求一次
            res = rpcProvider.unifyGenCode(context, navigateApp, mchntId, cardType, cardNo, platformBizContent, platformAuthSign);
            // Any code other than "SUCCESS" ends the call here with that code, so no payment code
            // is made from stale data.
            if (!TextUtils.equals(res.code, "SUCCESS")) {
                LoggerFactory.getBehaviorLogger().plugin("unifytraffic", BehaviorType.EVENT, "UnifyUpdateCardDataResult").firstParam = "fail";

                // 清除缓存数据
                if (res.isCleanCard()) {
                    clearCard(context, cardData);
                }

                // 直接返回失败
                return buildFailedResult(res.code, res.getJSONIndicator());
            }
            LoggerFactory.getBehaviorLogger().plugin("unifytraffic", BehaviorType.EVENT, "UnifyUpdateCardDataResult").firstParam = "success";

            // 更新数据
            if (res.result != null) {
                // optString gives "" and optInt gives 0 for absent keys, so a result lacking a
                // field overwrites the cached value with empty or zero instead of keeping it.
                cardData.userInst = res.getJSONResult().optString("userInst");
                cardData.userId = res.getJSONResult().optString("userId");
                cardData.aimedChannelModel = res.getJSONResult().optString("aimedChannelModel");
                cardData.cardType = res.getJSONResult().optString("cardType");
                cardData.cardNo = res.getJSONResult().optString("cardNo");
                cardData.cardDetail = res.getJSONResult().optString("detail");
                cardData.cardData = res.getJSONResult().optString("data");
                cardData.cardConfig = res.getJSONResult().optString("config");
                cardData.userAuthValidSeconds = res.getJSONResult().optInt("userAuthValidSeconds");
                cardData.merAuthExpireSeconds = res.getJSONResult().optInt("merAuthExpireSeconds");
                cardData.singleQuotaAmount = res.getJSONResult().optInt("singleQuotaAmount");
            }

            // 重置过码次数
            cardData.resetOgTimes();
            // 刷新更新时间
            cardData.refreshUpdateTime();

            // 已同步更新，无需异步更新
            isUpdateCardData = true;
        }

        // 如果二维码最大过码次数达到，则需要同步刷新一次
        if (gen.isReachQrcodeOgTimes(cardData)) {
            LoggerFactory.getBehaviorLogger().plugin("unifytraffic", BehaviorType.EVENT, "UnifyReachQrcodeOgTimes");
            res = rpcProvider.unifyGenCode(context, navigateApp, mchntId, cardData.getCardType(), cardData.getCardNo(), platformBizContent, platformAuthSign);
            if (!TextUtils.equals(res.code, "SUCCESS")) {
                LoggerFactory.getBehaviorLogger().plugin("unifytraffic", BehaviorType.EVENT, "UnifyReachQrcodeOgTimesResult").firstParam = "fail";

                // 清除缓存数据
                if (res.isCleanCard()) {
                    clearCard(context, cardData);
                }

                // 直接返回失败
                return buildFailedResult(res.code, res.getJSONIndicator());
            }
            LoggerFactory.getBehaviorLogger().plugin("unifytraffic", BehaviorType.EVENT, "UnifyReachQrcodeOgTimesResult").firstParam = "success";

            // update card data
            if (res.result != null) {
                cardData.userInst = res.getJSONResult().optString("userInst");
                cardData.userId = res.getJSONResult().optString("userId");
                cardData.aimedChannelModel = res.getJSONResult().optString("aimedChannelModel");
                cardData.cardType = res.getJSONResult().optString("cardType");
                cardData.cardNo = res.getJSONResult().optString("cardNo");
                cardData.cardDetail = res.getJSONResult().optString("detail");
                cardData.cardData = res.getJSONResult().optString("data");
                cardData.cardConfig = res.getJSONResult().optString("config");
                cardData.userAuthValidSeconds = res.getJSONResult().optInt("userAuthValidSeconds");
                cardData.merAuthExpireSeconds = res.getJSONResult().optInt("merAuthExpireSeconds");
                cardData.singleQuotaAmount = res.getJSONResult().optInt("singleQuotaAmount");
            }

            // 重置过码次数
            cardData.resetOgTimes();
            // 刷新更新时间
            cardData.refreshUpdateTime();

            // 已同步更新，无需异步更新
            isUpdateCardData = true;
        }

        try {
            // 获取用码数据
            String cardCode = gen.generateCode(context, cardData);

            // 异步更新卡数据
            if (!isUpdateCardData) {
                // Started only after the code is made, so the response does not wait on the
                // network; it sends the same request strings again.
                updateCardDataAsync(cardData, platformBizContent, platformAuthSign);
            }

            // 返回用码数据&CardDetail数据
            return buildSuccessResult("SUCCESS", cardData, cardCode);

        } catch (ScriptGenCodeException e) {
            // 要求后续重新付码
            LoggerFactory.getExceptionLogger().plugin("unifytraffic", "UnifyScriptGenCodeException", e);
            // The script failure result carries cardDetail and jumpWalletUrl but no cardCode.
            return buildScriptFailResult("RETRY_IN_ALIPAY", cardData);

        } catch (UnknownProtocolException e) {
            LoggerFactory.getExceptionLogger().plugin("unifytraffic", "UnifyUnknownProtocolException", e);
            return buildScriptFailResult("RETRY_IN_ALIPAY", cardData);
        }
    }

    /**
     * 清除缓存卡片数据
     *
     * @param context  Context
     * @param cardData UnifyCardData
     */
    final void clearCard(Context context, UnifyCardData cardData) {
        LoggerFactory.getTraceLogger().e("unifytraffic", "UnifyTrafficGenService::clearCard");

        // 清除本地卡数据
        cardData.cardData = "";
        cardData.cardConfig = "";

        // 重置过码次数
        cardData.resetOgTimes();
        // 沉淀缓存
        UnifyCardDataStorage.getInstance().saveCardData(context, cardData);
    }

    /**
     * 异步更新本缓存
     */
    private void updateCardDataAsync(final UnifyCardData cardData, final String platformBizContent, final String platformAuthSign) {
        // The Context is read once on the calling thread and captured for the background Runnable.
        final Context context = getContext();
        LoggerFactory.getBehaviorLogger().plugin("unifytraffic", BehaviorType.EVENT, "UnifyNeedUpdateCardDataAsync");

        // Each call starts its own thread with no pool or limit; the Runnable changes the same
        // cardData instance the caller passed in.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ScardCenterRpcProvider rpcProvider = new ScardCenterRpcProvider();
                try {
                    // Channel and user id come from the cached fields, not the request, so they
                    // reflect the last saved server values.
                    String navigateApp = cardData.aimedChannelModel;
                    String mchntId = cardData.userId;
                    String cardType = cardData.getCardType();
                    String cardNo = cardData.getCardNo();

                    // 获取用码信息，异步不需要重试
                    ScardCenterRes res = rpcProvider.unifyGenCode(context, navigateApp, mchntId, cardType, cardNo, platformBizContent, platformAuthSign);
                    if (TextUtils.equals(res.code, "SUCCESS")) {
                        LoggerFactory.getBehaviorLogger().plugin("unifytraffic", BehaviorType.EVENT, "UnifyUpdateCardDataAsyncResult").firstParam = "success";
                        // 更新数据
                        if (res.result != null) {
                            cardData.userInst = res.getJSONResult().optString("userInst");
                            cardData.userId = res.getJSONResult().optString("userId");
                            cardData.aimedChannelModel = res.getJSONResult().optString("aimedChannelModel");
                            cardData.cardType = res.getJSONResult().optString("cardType");
                            cardData.cardNo = res.getJSONResult().optString("cardNo");
                            cardData.cardDetail = res.getJSONResult().optString("detail");
                            cardData.cardData = res.getJSONResult().optString("data");
                            cardData.cardConfig = res.getJSONResult().optString("config");
                            cardData.userAuthValidSeconds = res.getJSONResult().optInt("userAuthValidSeconds");
                            cardData.merAuthExpireSeconds = res.getJSONResult().optInt("merAuthExpireSeconds");
                            cardData.singleQuotaAmount = res.getJSONResult().optInt("singleQuotaAmount");
                        }

                        // 重置过码次数
                        cardData.resetOgTimes();
                        // 刷新更新时间
                        cardData.refreshUpdateTime();

                        // 沉淀缓存
                        UnifyCardDataStorage.getInstance().saveCardData(context, cardData);

                    } else {
                        LoggerFactory.getBehaviorLogger().plugin("unifytraffic", BehaviorType.EVENT, "UnifyUpdateCardDataAsyncResult").firstParam = "fail";

                        // 清除缓存数据
                        if (res.isCleanCard()) {
                            clearCard(context, cardData);
                        }
                    }
                } catch (Throwable e) {
                    // Catching Throwable keeps any failure, such as a null response, from escaping
                    // the thread; it is logged and dropped.
                    LoggerFactory.getExceptionLogger().plugin("unifytraffic", "UnifyUpdateCardDataAsyncEx", e);

                } finally {
                    // Runs on success and failure alike so the thread's log entries are written
                    // out.
                    LoggerFactory.flush();
                }
            }
        }).start();
    }

    /**
     * Wraps the tips string as {"tips": tips}; with org.json, putting a null value drops the key,
     * giving an empty indicator.
     */
    private Bundle buildFailedResult(String code, String tips) {
        try {
            JSONObject indicator = new JSONObject();
            indicator.put("tips", tips);
            return buildFailedResult(code, indicator);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * "code" is always set; "value" is set only for a non-null indicator, as {"indicator": {...}}
     * in string form.
     */
    private Bundle buildFailedResult(String code, JSONObject indicator) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            if (indicator != null) {
                JSONObject value = new JSONObject();
                value.put("indicator", indicator);
                bundle.putString("value", value.toString());
            }
            return bundle;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The value string holds cardDetail, cardConfig and cardCode, each taken from the data used to
     * generate the code.
     */
    private Bundle buildSuccessResult(String code, CardData cardData, String cardCode) {
        try {
            JSONObject value = new JSONObject();
            value.put("cardDetail", cardData.getJSONCardDetail());
            value.put("cardConfig", cardData.getJSONCardConfig());
            value.put("cardCode", cardCode);

            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            bundle.putString("value", value.toString());
            return bundle;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same layout as the success result but with jumpWalletUrl in place of cardConfig and
     * cardCode.
     */
    private Bundle buildScriptFailResult(String code, CardData cardData) {
        try {
            JSONObject value = new JSONObject();
            value.put("cardDetail", cardData.getJSONCardDetail());
            value.put("jumpWalletUrl", cardData.getJumpWalletUrl());

            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            bundle.putString("value", value.toString());
            return bundle;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original exception is thrown
        // unchanged; the method never returns, and its RuntimeException return type only lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
