/*
 * Produces a transit QR code string for a unified card. In online auth mode it returns the
 * server-supplied code. Otherwise it picks a local generation protocol from the script flag and
 * cert type, then bumps and saves the card's generation count before generating. It also decides
 * whether cached offline data must be refreshed and whether the OG or MG generation limits have
 * been hit, each limit counted over a twelve-hour window from its recorded check time. Several
 * checks emit behavior log events along the way.
 */
package com.alipay.android.phone.inside.offlinecode.biz;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.behavior.Behavior;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;
import com.alipay.android.phone.inside.offlinecode.gen.AlipayCodeProtocolV1;
import com.alipay.android.phone.inside.offlinecode.gen.AlipayCodeProtocolV2;
import com.alipay.android.phone.inside.offlinecode.gen.ICodeProtocol;
import com.alipay.android.phone.inside.offlinecode.gen.TransportDepCodeProtocol;
import com.alipay.android.phone.inside.offlinecode.gen.UnifyScriptGenCodeProtocol;
import com.alipay.android.phone.inside.offlinecode.gen.YctCodeProtocol;
import com.alipay.android.phone.inside.offlinecode.model.BehaviorRecord;
import com.alipay.android.phone.inside.offlinecode.model.CardData;
import com.alipay.android.phone.inside.offlinecode.model.UnifyCardData;
import com.alipay.android.phone.inside.offlinecode.model.UnknownProtocolException;
import com.alipay.android.phone.inside.offlinecode.rpc.response.base.OfflineDataInfo;
import com.alipay.android.phone.inside.offlinecode.storage.UnifyCardDataStorage;

import lombok.SneakyThrows;

/**
 * 统一码乘码逻辑管理类
 */
public class UnifyTrafficCodeGen {

    /**
     * Lombok's SneakyThrows lets UnknownProtocolException, and anything the protocol throws, leave
     * this method without a throws clause.
     */
    @SneakyThrows
    public String generateCode(Context context, UnifyCardData cardData) {
        String result;
        // The offline data must be non-null here, because isOnlineMode and the field reads below
        // use it without a check.
        OfflineDataInfo info = cardData.getOfflineData();
        //是否在线乘码
        if (isOnlineMode(info)) {
            //在线乘码
            LoggerFactory.d().a("unifytraffic", BehaviorType.EVENT, "UnifyTrafficGenMode")
                    .g = "online";
            // The online path skips the increment and save, so generation counts grow only for
            // offline codes.
            result = info.qrcode;
        } else {
            //离线乘码
            LoggerFactory.d().a("unifytraffic", BehaviorType.EVENT, "UnifyTrafficGenMode")
                    .g = "offline";
            LoggerFactory.getTraceLogger().b("unfiytraffic", "generateCode, cardType=" + cardData.getCardType() + ", certType=" + info.certType);
            
            ICodeProtocol codeProtocol;
            String offlineData = info.offlineData;
            // The privateKey field is what each protocol receives as its second generateCode
            // argument.
            String pubkey = info.privateKey;
            String actionObserver = "UnifyTrafficGenCodeLocal";
            
            // The first match wins, and the script flag is tested before any cert type. Only the
            // script path changes the event name away from "UnifyTrafficGenCodeLocal".
            if (isUseScript(info)) {
                actionObserver = "UnifyTrafficGenCodeScript";
                codeProtocol = new UnifyScriptGenCodeProtocol(cardData.userInst, cardData.userId, info);
            } else if (isAlipayProtocolV1(info)) {
                codeProtocol = new AlipayCodeProtocolV1();
            } else if (isAlipayProtocolV2(info)) {
                codeProtocol = new AlipayCodeProtocolV2();
            } else if (isYctProtocolV1(info)) {
                codeProtocol = new YctCodeProtocol();
            } else if (isTransportProtocol(info)) {
                codeProtocol = new TransportDepCodeProtocol();
            } else {
                // An unknown cert type is logged and thrown before the counter is touched, so a
                // failed selection neither increments nor saves the card data.
                Behavior behavior = LoggerFactory.d().a("unifytraffic", BehaviorType.EVENT, "UnifyTrafficGenCodeUnknownProtocol");
                behavior.g = cardData.getCardType();
                behavior.h = info.certType;
                throw new UnknownProtocolException();
            }
            
            //更新QrcodeGenerateTimes
            cardData.incGenerateTimes();
            //更新CardData数据
            UnifyCardDataStorage.getInstance().saveCardData(context, cardData);
            
            // BehaviorLog
            Behavior behavior = LoggerFactory.d().a("unifytraffic", BehaviorType.EVENT, actionObserver);
            behavior.g = cardData.getCardType();
            behavior.h = info.certType;
            // The incremented count is saved before the protocol generates the code, so a
            // generation that throws still counts.
            behavior.a("mg:" + cardData.getBehaviorRecord().generateMgTimes + "|og:" + cardData.getBehaviorRecord().generateOgTimes);
            
            //乘码
            result = codeProtocol.generateCode(offlineData, pubkey);
        }
        
        return result;
    }
    
    /**
     * Both the double and the triple SM2 cert types map to the same transport protocol.
     */
    private boolean isTransportProtocol(OfflineDataInfo info) {
        return TextUtils.equals("MOT_OFFLINE_CERT_DOUBLE_SM2", info.certType)
                || TextUtils.equals("MOT_OFFLINE_CERT_TRIPLE_SM2", info.certType);
    }
    
    //羊城通卡已切换到其他协议类型时，判断是否需要清理缓存
    private boolean needClearYctCache(CardData cardData) {
        boolean result = false;
        // This is true for a card of the YCT type whose offline data no longer carries the YCT V1
        // cert type, which forces a refresh.
        if (cardData != null
                && isYctCardType(cardData.getCardType())
                && !isYctProtocolV1(cardData.getOfflineData())) {
            Behavior behavior = LoggerFactory.d().a("unifytraffic", BehaviorType.EVENT, "UnifyTrafficNeedClearYctCache");
            behavior.g = cardData.getCardType();
            behavior.h = cardData.getOfflineData().certType;
            result = true;
        }
        
        return result;
    }
    
    private boolean isYctCardType(String cardType) {
        return TextUtils.equals("Y1440100", cardType);
    }
    
    private boolean isYctProtocolV1(OfflineDataInfo offlineDataInfo) {
        return offlineDataInfo != null
                && TextUtils.equals(
                "YCT_OFFLINE_CERT_V1",
                offlineDataInfo.certType);
    }
    
    private boolean isAlipayProtocolV1(OfflineDataInfo info) {
        return TextUtils.equals("ALIPAY_OFFLINE_CERT_V1", info.certType);
    }
    
    private boolean isAlipayProtocolV2(OfflineDataInfo info) {
        return TextUtils.equals("ALIPAY_OFFLINE_CERT_V2", info.certType);
    }
    
    /**
     * 此处判断乘码的离线数据是否需要更新
     */
    public boolean isNeedUpdateCardData(CardData cardData) {
        OfflineDataInfo offlineDataInfo = cardData.getOfflineData();
        if (offlineDataInfo == null) {
            LoggerFactory.d().a("unifytraffic", BehaviorType.EVENT, "UnifyTrafficOfflineDataEmpty");
        }
        // The null test must come first: isOnlineMode reads fields of the info, and the chain
        // stops at the first true. Online mode counts as needing an update, so online cards are
        // refreshed on every check.
        return offlineDataInfo == null
                || isOfflineDataExpire(cardData)
                || isOnlineMode(offlineDataInfo)
                || needClearYctCache(cardData);
    }
    
    /**
     * 二维码 OG 是否到乘码限制了
     */
    public boolean isReachQrcodeOgTimes(CardData cardData) {
        // When the window has expired, the count is reset and false is returned even if the old
        // count was over the limit. A limit of zero or less means no limit. For example, with
        // QR_OG_TIM 5, a count of 5 gives true and a count of 4 gives false.
        if (isOgCheckTimeExpire(cardData)) {
            cardData.resetOgTimes();
        } else {
            int qrOgTime = cardData.getCardConfig("QR_OG_TIM");
            int ogTimes = cardData.getBehaviorRecord().generateOgTimes;
            if (qrOgTime > 0 && ogTimes >= qrOgTime) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 二维码 MG 是否到乘码限制了
     */
    public boolean isReachQrcodeMgTime(CardData cardData) {
        // This mirrors the OG check, using QR_MG_TIM and the MG counter.
        if (isMgCheckTimeExpire(cardData)) {
            cardData.resetMgTimes();
        } else {
            int qrMgTime = cardData.getCardConfig("QR_MG_TIM");
            int mgTimes = cardData.getBehaviorRecord().generateMgTimes;
            if (qrMgTime > 0 && mgTimes >= qrMgTime) {
                return true;
            }
        }
        return false;
    }
    
    // 检查时间超过 12 小时即视为过期
    private boolean isOgCheckTimeExpire(CardData cardData) {
        BehaviorRecord behaviorRecord = cardData.getBehaviorRecord();
        // A check time of zero or less is replaced by now, so the test becomes now >= now + 12 h,
        // which is false; an unset window never counts as expired. A check time set 13 hours ago
        // gives true.
        long checkOgTime = cardData.getBehaviorRecord().checkOgTime > 0 ? behaviorRecord.checkOgTime : System.currentTimeMillis();
        return System.currentTimeMillis() >= checkOgTime + 43200000L;
    }
    
    // 检查时间超过 12 小时即视为过期
    private boolean isMgCheckTimeExpire(CardData cardData) {
        BehaviorRecord behaviorRecord = cardData.getBehaviorRecord();
        // The same rule as the OG window applies, with 43200000 ms equal to 12 hours.
        long checkMgTime = cardData.getBehaviorRecord().checkMgTime > 0 ? behaviorRecord.checkMgTime : System.currentTimeMillis();
        return System.currentTimeMillis() >= checkMgTime + 43200000L;
    }
    
    private boolean isOfflineDataExpire(CardData cardData) {
        boolean result = false;
        long expireTime = cardData.getExpireTime();
        // The expiry is compared in whole seconds; for example, with now at 1000 s, an expireTime
        // of 1000 is still valid and 999 has expired.
        long now = System.currentTimeMillis() / 1000;
        if (now > expireTime) {
            result = true;
            LoggerFactory.d().b("unifytraffic", BehaviorType.EVENT, "UnifyTrafficOfflineDataExpire");
        }
        return result;
    }
    
    private boolean isOnlineMode(OfflineDataInfo info) {
        boolean result = false;
        // Only the exact string "ONLINE" matches, and a null authMode yields false through
        // TextUtils.equals.
        if (TextUtils.equals("ONLINE", info.authMode)) {
            result = true;
            LoggerFactory.d().b("unifytraffic", BehaviorType.EVENT, "UnifyTrafficOnlineMode");
        }
        return result;
    }
    
    private boolean isUseScript(OfflineDataInfo info) {
        // The script flag comes straight from the server data, and generateCode gives it priority
        // over any cert type.
        return info.useScript;
    }
}
