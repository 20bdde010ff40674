/*
 * Exposes helper methods to page JavaScript through @JavascriptInterface: Base64, hex and CRC16
 * encoding, AES decryption, MAC and signing, time values, and cert lookups. onResult and onFail
 * carry the script's final outcome to a success or failure callback. The owner sets those
 * callbacks with setCallbacks before a script runs and drops them with clearCallbacks. Every
 * method logs its input and output through logCall, with a direction marker.
 */
package com.torderix.a.a.webbridge;

import android.support.annotation.NonNull;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.torderix.qrcode.criterion.HexFormatter;
import com.torderix.qrcode.criterion.QrCodeUtils;
import com.torderix.sdk.core.function.Functions;
import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.model.QrCodeData;
import com.torderix.qrcode.model.helper.AuthCache;
import com.torderix.qrcode.model.helper.CertValidator;
import com.torderix.qrcode.model.helper.QrCodeAuthChecker;
import com.torderix.qrcode.util.StringUtils;
import com.torderix.qrcode.support.Base64Codec;
import com.torderix.qrcode.support.Crc16Utils;
import com.torderix.qrcode.support.Codec;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.Encryptor;
import com.torderix.qrcode.support.crypto.MacCodec;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供页面脚本调用的 JS 接口
 */
public class JsBridge {

    private static final String TAG = JsBridge.class.getSimpleName() + ": ";
    /**
     * Null until setCallbacks is called and again after clearCallbacks. onFail and the
     * empty-result branch of onResult check for null and drop the outcome.
     */
    private Functions.BooleanCallback<QrCodeData> successCallback;
    private Functions.ErrorCallback<String, String> failCallback;

    public void clearCallbacks() {
        this.successCallback = null;
        this.failCallback = null;
    }

    public void setCallbacks(@NonNull Functions.BooleanCallback<QrCodeData> successCallback,
                             @NonNull Functions.ErrorCallback<String, String> failCallback) {
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @JavascriptInterface
    public String aes128Decrypt(String key, String data) {
        logCall("aes128Decrypt", "<<---IN", data);
        String result = null;
        // Returns null without decrypting when either the key or the data is null or empty.
        if (ObjectUtils.allNotEmpty(new String[]{key, data})) {
            /*解密aes加密后的字符串*/
            result = Encryptor.decrypt(data, key);
        }
        logCall("aes128Decrypt", "OUT--->>", "result is null?" + (result == null));
        return result;
    }

    @JavascriptInterface
    public String base64Encoded(String data) {
        logCall("base64Encoded", "<<---IN", data);
        // NO_WRAP keeps the Base64 output on a single line, with no trailing newline.
        String result = Base64.encodeToString(Codec.toBytes(data), Base64.NO_WRAP);
        logCall("base64Encoded", "OUT--->>", result);
        return result;
    }

    @JavascriptInterface
    public void bwtTestPing() {
    }

    @JavascriptInterface
    public String base64StrToHexCharCode(String base64str) {
        logCall("base64StrToHexCharCode", "<<---IN", base64str);
        String result;
        // An empty input returns null. Otherwise the text is Base64-decoded to bytes and rendered
        // as hex by Codec.toHex.
        if (StringUtils.isEmpty(base64str)) {
            result = null;
            logCall("base64StrToHexCharCode", "OUT--->>", result);
        } else {
            result = Codec.toHex(Base64Codec.decode(base64str, Base64.NO_WRAP));
            logCall("base64StrToHexCharCode", "OUT--->>", result);
        }
        return result;
    }

    /**
     * 获取二维码剩余有效时间
     */
    @JavascriptInterface
    public String codeExpiresIn(String certJson) {
        logCall("codeExpiresIn", "<<---IN", certJson);
        // Parses the JSON into a CertInfo and returns CertValidator.getTimeOffset as a decimal
        // string. An empty input or a null parse result gives null.
        String result = ((Functions.Function<String, String>) s -> {
            String target = null;
            if (ObjectUtils.isNotEmpty(s)) {
                CertInfo cert = JsonUtils.fromJson(s, CertInfo.class);
                if (!ObjectUtils.isNull(cert)) {
                    long offset = new CertValidator(cert).getTimeOffset();
                    target = offset + "";
                }
            }
            return target;
        }).apply(certJson);
        logCall("codeExpiresIn", "OUT--->>", result);
        return result;
    }


    /**
     * 计算内容的 MAC
     */
    @JavascriptInterface
    public String creatMACWithContent(String text, String key) {
        // The key is masked as "***" in the log.
        logCall("creatMACWithContent", "<<---IN", ObjectUtils.concat(text, ",  ", "***"));
        String result = null;
        if (ObjectUtils.allNotEmpty(new String[]{text, key})) {
            // Both text and key must be non-empty, otherwise the result is null. Base64.DEFAULT is
            // passed through to MacCodec unchanged.
            result = MacCodec.createMac(text, key, Base64.DEFAULT);
        }
        logCall("creatMACWithContent", "OUT--->>", result);
        return result;
    }

    @JavascriptInterface
    public String currentTime(String format) {
        logCall("currentTime", "<<---IN", format);
        // An empty format falls back to "yyyy-MM-dd HH:mm:ss". SimpleDateFormat uses the default
        // locale and time zone, and it throws IllegalArgumentException for an invalid pattern.
        format = StringUtils.isEmpty(format) ? "yyyy-MM-dd HH:mm:ss" : format;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String currentTime = sdf.format(new Date());
        logCall("currentTime", "OUT--->>", currentTime);
        return currentTime;
    }

    @JavascriptInterface
    public String getUserDataLenHex(String signStr) {
        logCall("getUserDataLenHex", "<<---IN", signStr);

        String result = ((Functions.Function<String, String>) s -> {
            String tmp = null;
            if (!StringUtils.isEmpty(s)) {
                // Halving the length counts the bytes in a hex string. A 128-character input gives
                // 64, formatted at width 1. An odd length rounds down, so 129 also gives 64.
                tmp = HexFormatter.format(s.length() / 2, 1);
            }
            return tmp;
        }).apply(signStr);

        logCall("getUserDataLenHex", "OUT--->>", result);
        return result;
    }

    @JavascriptInterface
    public String hexStringWithBytes(long qrcodeData, int length) {
        logCall("hexStringWithBytes", "<<---IN", "qrcodeData:" + qrcodeData + ", length:" + length);
        // Passes the value and byte width straight to HexFormatter.
        String result = HexFormatter.format(qrcodeData, length);
        logCall("hexStringWithBytes", "OUT--->>", result);
        return result;
    }

    @JavascriptInterface
    public void logWithTagLog(String tag, String content) {
        // The tag argument is not used. Only the content is logged, prefixed with "jslog:".
        log("jslog:  " + content);
    }

    @JavascriptInterface
    public String numberHexString(String content) {
        logCall("numberHexString", "<<---IN", content);

        String result = ((Functions.Function<String, String>) c -> {
            String target = null;
            if (!StringUtils.isEmpty(c)) {
                // Reads the input as base-16 and returns it in decimal, so "1A" gives "26".
                // Non-hex text, or a value above Integer.MAX_VALUE such as "FFFFFFFF", throws
                // NumberFormatException.
                int num = Integer.parseInt(c, 16);
                target = num + "";
            }
            return target;
        }).apply(content);

        logCall("numberHexString", "OUT--->>", result);
        return result;
    }

    @JavascriptInterface
    public void onFail(String code, String decs) {
        logCall("onFail", "<<---IN", ObjectUtils.concat("tag:", code, ", msg:", decs, ""));
        // Forwards the script's error code and description as they are.
        if (!ObjectUtils.isNull(failCallback)) {
            failCallback.accept(code, decs);
        }
        logCall("onFail", "OUT--->>", "");
    }

    @JavascriptInterface
    public void onResult(String result) {
        logCall("onResult", "<<---IN", result);
        // A null or empty result is treated as a failure, with an empty error code and the raw
        // result as the description.
        if (!ObjectUtils.isNotEmpty(result)) {
            logCall("onResult--mFail", "OUT--->>", result);
            if (!ObjectUtils.isNull(failCallback)) {
                failCallback.accept("", result);
            }
        } else {
            QrCodeData data;
            try {
                // A JSON syntax error is reported as a failure with the description
                // "JsonSyntaxException", and no success callback follows.
                data = JsonUtils.fromJson(result, QrCodeData.class);
            } catch (JsonSyntaxException e) {
                logCall("onResult--mFail", "OUT--->>", result);
                failCallback.accept("", "JsonSyntaxException");
                return;
            }
            // The parsed data reaches the success callback only when one is set.
            if (!ObjectUtils.isNull(successCallback)) {
                logCall("onResult--mSuccess", "OUT--->>", result);
                successCallback.accept(data);
            }
        }
    }

    @JavascriptInterface
    public String QRCodCodeNo() {
        logCall("QRCodCodeNo", "<<---IN", "-----no params---");
        // QrCodeUtils.randomHex makes a new value on every call, so repeated calls give different
        // numbers.
        String signid = QrCodeUtils.randomHex(16);
        logCall("QRCodCodeNo", "OUT--->>", signid);
        return signid;
    }

    @JavascriptInterface
    public String qrCodeCreateTime(String tradeID, String userID, int day) {
        logCall("qrCodeCreateTime", "<<---IN", ObjectUtils.concat("userId:", tradeID, ", cardId:", userID, ", bytes:", day + "", ""));

        String dateStr = null;
        Date date = qrcodeCreateDate(tradeID, userID);
        if (!ObjectUtils.isNull(date)) {
            dateStr = HexFormatter.format(SdkUtils.toRelativeSeconds(date), 4);
            logCall("qrCodeCreateTime", "OUT--->>", dateStr);
        }
        return dateStr;
    }

    @JavascriptInterface
    public Date qrcodeCreateDate(String tradeId, String function) {
        logCall("qrcodeCreateDate", "<<---IN", ObjectUtils.concat("userId:", tradeId, ", cardId:", function));
        // Looks up the session checker for the trade and card ids and returns the expiry time of
        // its cert. It returns null when there is no session.
        Date ret = ((Functions.BiFunction<String, String, Date>) (userId, cardId) -> {
            AuthCache cache = AuthCache.getInstance();
            cache.getCert(userId, cardId);

            QrCodeAuthChecker checker = SdkUtils.getSession(userId, cardId);
            Date targetDate = null;
            if (!ObjectUtils.isNull(checker)) {
                CertInfo certInfo = checker.getCertInfo();
                CertValidator validator = new CertValidator(certInfo);
                if (!ObjectUtils.isNull(validator)) {
                    targetDate = validator.getCertExpireTime();
                }
            }
            return targetDate;
        }).apply(tradeId, function);
        logCall("qrcodeCreateDate", "OUT--->>", "date is null?" + (ret == null));
        return ret;
    }

    @JavascriptInterface
    public String sign(String tradeId, String keyIndex, String secreKey, String dataWaitForSign, String userinfo) {
        logCall("sign", "<<---IN", ObjectUtils.concat("userId:", tradeId, ", signType:", keyIndex, ", signMessage:", secreKey, ", userPrivateKey:", "***", ", userPublicKey:", userinfo, ""));

        // The arguments are passed on in a different order from this method's own: key index
        // first, then trade id, secret, data and user info.
        String sign = QrCodeUtils.signPayload(keyIndex, tradeId, secreKey, dataWaitForSign, userinfo);
        logCall("sign", "OUT--->>", sign);
        return sign;
    }

    /**
     * 字符串转换成16进制
     */
    @JavascriptInterface
    public String strToHexCharCode(String metroQr) {
        logCall("strToHexCharCode", "<<---IN", "");
        // Hex-encodes the whole string through Codec.toHex. The input is not logged.
        String hexStr = Codec.toHex(metroQr);
        logCall("strToHexCharCode", "OUT--->>", hexStr);
        return hexStr;
    }

    /**
     * 原样返回传入的字符串
     */
    @JavascriptInterface
    public String stringToHex(String str) {
        logCall("stringToHex", "<<---IN", str);
        logCall("stringToHex", "OUT--->>", str);
        return str;
    }

    @JavascriptInterface
    public long timestampFrom2017(Date date) {
        logCall("timestampFrom2017", "<<---IN",
                ("[param : date] is null?" + (date == null)));
        long relativeSeconds = 0;
        // A null date returns 0 instead of throwing.
        if (!ObjectUtils.isNull(date)) {
            relativeSeconds = SdkUtils.toRelativeSeconds(date);
        }
        logCall("timestampFrom2017", "OUT--->>", Long.toString(relativeSeconds));
        return relativeSeconds;
    }

    @JavascriptInterface
    public String CRC16(String content) {
        logCall("CRC16", "<<---IN", content);
        String crcValue = null;
        if (ObjectUtils.isNotEmpty(content)) {
            // getBytes uses the platform default charset, so the CRC covers those bytes. Null or
            // empty content gives null.
            crcValue = Crc16Utils.calculate(content.getBytes());
        }
        logCall("CRC16", "OUT--->>", crcValue);
        return crcValue;
    }

    @JavascriptInterface
    public String userSercetParameter(String certstr, String key) {
        logCall("userSercetParameter", "<<---IN",
                ObjectUtils.concat("certstr:", certstr, ", key:" + key));

        String result = "";
        // A null cert string or an empty key returns the empty string. The empty string is also
        // the result for parse failures and a null cert.
        if (ObjectUtils.isNull(certstr) || !ObjectUtils.isNotEmpty(key)) {
            logCall("userSercetParameter", "OUT--->>", result);
            return result;
        }

        CertInfo certinfo;
        try {
            certinfo = JsonUtils.fromJson(certstr, CertInfo.class);
        } catch (JsonSyntaxException e) {
            logCall("userSercetParameter", "OUT--->>", "JsonSyntaxException");
            return result;
        }

        if (certinfo == null) {
            logCall("userSercetParameter", "OUT--->>", result);
            return result;
        }
        String json = certinfo.getExtraJson();
        try {
            // Reads the key from the cert's extra JSON as a string. A missing key or malformed
            // JSON throws JSONException, which is caught, so the result stays empty.
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logCall("userSercetParameter", "OUT--->>", result);
        return result;
    }

    /**
     * js log打印
     */
    private static void log(String msg) {
        SdkUtils.logDebug(TAG + msg);
    }


    /**
     * js log相关信息打印
     */
    private static void logCall(String methodName, String key, String msg) {
        // Each line has the form "[method:name,vectorTag:direction]--> message", with TAG in
        // front.
        log(String.format("[method:%s,vectorTag:%s]--> %s", methodName, key, msg));
    }
}
