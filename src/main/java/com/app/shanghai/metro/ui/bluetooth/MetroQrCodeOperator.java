/*
 * Keeps one 84-byte metro QR payload in static state, along with the keys and station data around
 * it, refreshes the payload offline or from server data, and answers a gate's Bluetooth frames
 * against it. loadLocalData restores stations, ride history and the payload from stored strings.
 * refreshQrCode then either re-stamps the cached payload or rebuilds it through installQrCode, and
 * when asked, MACs bytes 0–79 into the four-byte app auth code at the end. During a gate session,
 * buildAuthResponse checks that auth code and handleWriteBack verifies the gate's write-back frame
 * and builds a status reply. processWriteBack then copies the gate's transaction bytes into the
 * payload and extends the ride history. Every method shares qrData, processKey, stationNames and
 * rideRecords, so a local load or an online refresh has to run before the gate handlers, and
 * nothing here synchronises concurrent callers.
 */
package com.app.shanghai.metro.ui.bluetooth;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.shanghai.metro.bean.MetroQrCodeInfo;
import com.app.shanghai.metro.bean.MetroRideInfo;
import com.zenvono.library.exception.MetroQrCodeException;
import com.zenvono.library.exception.MetroQrCodeExcetpionType;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MetroQrUtils;
import com.app.shanghai.metro.utils.TriDES;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every member is static, so a process holds exactly one payload, one key and one ride history.
 */
public class MetroQrCodeOperator {

    /**
     * Maps the first four characters of each configured stationMark to its trimmed name;
     * recordTravel looks names up with a station id cut to the same four characters.
     */
    private static Map<String, String> stationNames = null;
    /**
     * Byte count of a fresh payload buffer; the layout listed in splitQrFields ends with the app
     * auth code at bytes 80–83.
     */
    private static int dataLength = 84;
    /**
     * Payload laid out as in splitQrFields; it is replaced wholesale by loadLocalData and
     * setQrData and patched in place by installQrCode and processWriteBack.
     */
    public static byte[] qrData = null;
    /**
     * Ride history kept to at most 20 entries by recordTravel; the last entry is completed in
     * place until it has both an in and an out station.
     */
    private static List<MetroRideInfo> rideRecords = null;
    /**
     * Set once a payload has been loaded from storage or installed from server data; refreshQrCode
     * refuses an offline refresh while this is false.
     */
    private static boolean initialized = false;
    /**
     * Ceiling for the refresh count stored in two bytes at 57–58; 60000 fits below 65535, and
     * validateAndIncrement and checkQrValidity throw once the stored count reaches it.
     */
    private static int maxRefreshCounts = 60000;
    /**
     * Base used to read the hex strings of payload fields back into integers.
     */
    public static int radix = 16;
    /**
     * Overwritten by the server's code period only when installQrCode receives a non-zero value.
     */
    public static int codePeriod = 30;
    /**
     * Key passed to every TriDES.Pboc_des_mac call that touches the payload: the app auth code,
     * the write-back MAC check and the device auth code.
     */
    private static byte[] processKey = null;
    /**
     * Replaced only when the server's manuId is exactly four hex characters; otherwise the two
     * zero bytes remain.
     */
    private static byte[] manuId = new byte[2];
    /**
     * 非回写刷新时从二维码有效期中扣除的秒数
     */
    public static int refreshReduceSeconds = 30;

    /**
     * Station and gate code of the last write-back; reset to empty at the start of every
     * processWriteBack.
     */
    public static String lastTravelCode = "";
    /**
     * Name looked up for the last recorded ride; this is null when the station id has no entry in
     * stationNames.
     */
    public static String lastStationName = "";
    /**
     * True while the current write-back is type 108, which makes recordTravel label stations with
     * the "(BOM机补)" suffix; types 106 and 107 clear it, and any other type leaves the previous
     * value.
     */
    private static boolean bomSupplement = false;

    /**
     * Stations and rides are loaded before the payload, so they are in place even when this method
     * ends by throwing. processKeyHex is decoded only when qrHex is present, and bof and local are
     * passed on unchanged to the offline refresh.
     */
    public static void loadLocalData(String qrHex, String processKeyHex, String rideRecordStr, String statios, boolean bof, boolean local) {
        /**
         * 判断站点信息配置集合（线路信息）是否存在
         */
        if (null != statios && !"".equals(statios)) {
            // fastjson parses each entry as a raw Map; a stationMark shorter than four characters
            // makes substring throw and aborts the whole load.
            List<Map> stationList = JSONArray.parseArray(statios, Map.class);
            if (null != stationList && stationList.size() > 0) {
                // A non-empty list replaces the whole map, so stations dropped from the config
                // disappear.
                stationNames = new HashMap<String, String>();
                for (Map params : stationList) {
                    stationNames.put(String.valueOf(params.get("stationMark")).substring(0, 4),
                            String.valueOf(params.get("stationNameCn")).trim());
                }
                LogUtil.d("MetroQrCodeOperator", "站点信息配置集合刷新成功 配置总条数:" + stationNames.size());
            } else {
                LogUtil.d("MetroQrCodeOperator", "读取线路站点配置信息出错  无法转换站点信息配置集合");
                // An empty or unparseable list keeps the previous map and creates an empty one
                // only on the first load.
                if (null == stationNames) {
                    stationNames = new HashMap<String, String>();
                }
            }
        } else {
            LogUtil.d("MetroQrCodeOperator", "路站点配置信息字段缺失  无法转换站点信息配置集合");
            // A missing config string, unlike an empty list, always discards the stations loaded
            // before.
            stationNames = new HashMap<String, String>();
        }
        // These two entries are added after every branch, so they survive every reload and
        // override config entries with the same keys.
        stationNames.put("9001", "浦东国际机场(磁浮)");
        stationNames.put("9002", "龙阳路(磁浮)");
        if (null != rideRecordStr && !"".equals(rideRecordStr)) {
            // Any earlier history is replaced, not merged.
            rideRecords = JSONArray.parseArray(rideRecordStr, MetroRideInfo.class);
        } else {
            rideRecords = new ArrayList<>();
        }
        if (null != qrHex && !"".equals(qrHex)) {
            qrData = MetroQrUtils.hexStringToByte(qrHex);
            processKey = MetroQrUtils.hexStringToByte(processKeyHex);
            // Set before refreshing so refreshQrCode takes the offline path; if that refresh
            // throws (expired code, clock behind), the flag stays true with the stored bytes.
            initialized = true;
            LogUtil.d("MetroQrCodeOperator", "本地二维码数据加载本地数据成功 来源:文件");
            // Passing null selects the offline branch: the count stays the same, the expiry is
            // rewritten only when local is true, and the auth code is recomputed only when bof is
            // true.
            refreshQrCode(null, bof, local);
        } else {
            // With no stored payload, a zeroed buffer replaces any previous one, and the
            // QRCODE_REFERSH exception tells the caller to fetch a new code from the server.
            qrData = new byte[dataLength];
            initialized = false;
            LogUtil.d("MetroQrCodeOperator", "读取本地二维码文件失败 即将调用服务端接口重新生成二维码");
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码缺少服务端信息 无法本地刷新");
        }
    }

    /**
     * Returns the payload as hex after either an offline re-stamp (qrCodeInfo null, initialized
     * required) or a full install from server data. bof decides whether bytes 80–83 are
     * recomputed; without it they still hold the MAC of earlier contents, and buildAuthResponse
     * compares against those.
     */
    public static String refreshQrCode(MetroQrCodeInfo qrCodeInfo, boolean bof, boolean local) {
        LogUtil.d("MetroQrCodeOperator", "待刷新的二维码数据包:" + Arrays.toString(qrData));
        if (initialized || null != qrCodeInfo) {
            if (null == qrCodeInfo) {
                LogUtil.d("MetroQrCodeOperator", "本地离线刷新 ");
                // increase=false keeps the refresh count, refresh=local decides whether the expiry
                // at 68–71 is rewritten, and writeBack=false makes the call throw once the time is
                // within refreshReduceSeconds of full expiry.
                validateAndIncrement(false, local, false);
            } else {
                LogUtil.d("MetroQrCodeOperator", "在线数据填充 ");
                // installQrCode sets initialized itself on success, so a server refresh works even
                // before any local load.
                installQrCode(qrCodeInfo);
            }
        } else {
            LogUtil.d("MetroQrCodeOperator", "当前二维码未完成过初始化 无法本地刷新 ");
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码缺少服务端信息 无法本地刷新");
        }
        if (bof) {
            recalculateAuthCode();
        }
        return getQrCodeHex();
    }

    public static String getQrCodeHex() {
        return MetroQrUtils.bytesToHexString(qrData);
    }

    /**
     * Bytes 1–6 hold the Bluetooth address written by installQrCode; unlike getBroadcastHex, this
     * throws when qrData is null.
     */
    public static byte[] getBroadcastData() {
        byte[] result = Arrays.copyOfRange(qrData, 1, 7);
        LogUtil.d("MetroQrCodeOperator", "返回蓝牙广播数据包 result:" + MetroQrUtils.bytesToHexString(result));
        return result;
    }

    public static String getBroadcastHex() {
        String result = "";
        if (qrData != null) {
            result = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 1, 7));
        }
        return result;
    }

    /**
     * Checks a gate write-back frame and always builds a reply framed with command 0x32; failed
     * checks are caught and become AppConstants.stateReady in byte 0 instead of propagating. The
     * eleven-byte body holds the status, then the gate's transaction type, then the current time
     * bytes from index 2, then the stored refresh count plus one. qrData is not changed here;
     * processWriteBack does that.
     */
    public static byte[] handleWriteBack(byte[] data, boolean success, boolean local) {
        LogUtil.d("MetroQrCodeOperator", "闸机过来的回写数据：" + MetroQrUtils.bytesToHexString(data));
        byte[] result = new byte[11];
        try {
            // parseFrameLength throws on null or under two bytes, and the catch below turns that
            // into the failure status like any other check.
            int length = parseFrameLength(data);
            if (data.length != length) {
                BuriedPointUtil.getInstance().gateserror("fail", BuriedPointUtil.ErrorCode.Error20000.getErrorCode(), "");
                LogUtil.d("MetroQrCodeOperator", "蓝牙连接认证失败  报文长度不匹配 总长度:" + data.length + " V体报文长度:" + length);
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "当前回写数据报文长度异常 请检查");
            }
            // The MAC covers bytes 3–55 and follows from byte 56, and later reads reach index 54,
            // so shorter frames are rejected before any slicing.
            if (data.length < 56) {
                LogUtil.d("MetroQrCodeOperator", "回写数据报文长度不足 总长度:" + data.length);
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "当前回写数据报文长度异常 请检查");
            }
            if (49 != data[2]) {
                LogUtil.d("MetroQrCodeOperator", "当前回写数据包命令代码错误  请检查" + MetroQrUtils.bytesToHexString(data));
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "当前回写数据包命令代码错误 请检查");
            }
            // These station fields are used only in the failure reports sent through
            // BuriedPointUtil.
            String qrCodeServer = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 4, 6));
            String stationIn = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 6, 8));//进站入口
            String stationInBOM = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 48, 50));//闸机上送原始入口站
            String originalBytes = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 47, 54));//预留字段
            String originalBytesQR = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 59, 66));
            // If the gate's reserved bytes 47–53 differ from the payload's bytes 59–65, the
            // reported entry id is blanked to "0000"; if they match, the reported original station
            // becomes frame bytes 4–5. processWriteBack makes the same comparison to choose its
            // layout.
            if(!originalBytes.equals(originalBytesQR)){
                stationIn = "0000";
            }else {
                stationInBOM = qrCodeServer;
            }
            String mac_1 = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 56, data.length));
            // Recomputes the MAC over frame bytes 3–55 with processKey and an eight-byte zero
            // block, and compares it as hex with what the gate sent from byte 56 to the end.
            String mac_c = MetroQrUtils.bytesToHexString(TriDES.Pboc_des_mac(processKey, new byte[8], Arrays.copyOfRange(data, 3, 56)));
            if (!mac_1.equals(mac_c)) {
                LogUtil.d("MetroQrCodeOperator", "数据包mac串校验出错 请检查 check_mac:" + mac_c + " data:" + MetroQrUtils.bytesToHexString(data));
                BuriedPointUtil.getInstance().gateserror("fail", BuriedPointUtil.ErrorCode.Error20001.getErrorCode(), stationInBOM+stationIn);
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "数据包mac串校验出错");
            } else if (106 == data[3] || 107 == data[3] || 108 == data[3]) {
                // The stored count at payload 57–58 must equal the count the gate read at frame
                // 45–46 (for example 0x0007 on both); this check is skipped when local is true.
                int current_local = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)), radix);
                int refreshCounts = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 45, 47)), radix);
                LogUtil.d("MetroQrCodeOperator", "测试刷新次数:" + current_local + "," + refreshCounts);
                if (!local && current_local != refreshCounts) {
                    LogUtil.d("MetroQrCodeOperator", "二维码刷新次数不一致 无法写入应用区数据 data:" + MetroQrUtils.bytesToHexString(data));
                    BuriedPointUtil.getInstance().gateserror("fail", BuriedPointUtil.ErrorCode.Error20002.getErrorCode(), stationInBOM+stationIn);
                    throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "二维码刷新次数不一致 请检查");
                }
                // Throws, and so gives the failure status, when the phone clock is more than 60 s
                // behind the request time, the full validity has passed, or the count is at
                // maxRefreshCounts.
                checkQrValidity();
                if (success) {
                    result[0] = 2;
                } else {
                    result[0] = 0;
                }
            } else {
                LogUtil.d("MetroQrCodeOperator", "无法识别的交易类型 data:" + MetroQrUtils.bytesToHexString(data));
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "无法识别的交易类型 请检查");
            }
        } catch (Exception e) {
            LogUtil.d("MetroQrCodeOperator", "二维码蓝牙回写数据包操作失败 请检查");
            result[0] = AppConstants.stateReady;
        } finally {
            // Byte 1 echoes the gate's transaction type even on failure, or 0 when the frame is
            // too short to contain one.
            result[1] = (null != data && data.length > 3) ? data[3] : 0;
            // The current time in seconds is converted through hex into bytes placed from
            // result[2] on; j ends just after the last byte written.
            byte[] t1 = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(MetroQrUtils._getCurrentSeconds()));
            int j = 2;
            for (int i = 0, len1 = t1.length; i < len1; i++) {
                result[j] = t1[i];
                j++;
            }

            try {
                // Reports the count the payload will hold once processWriteBack increments it; a
                // one-byte encoding is preceded by 00, and any other length is only logged because
                // the inner catch swallows the exception.
                int refreshCounts = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)), radix) + 1;
                LogUtil.d("MetroQrCodeOperator", "二维码刷新次数:" + refreshCounts);
                byte[] t2 = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(refreshCounts));
                if (t2.length == 1) {
                    result[j++] = 0x00;
                    result[j++] = t2[0];
                } else if (t2.length == 2) {
                    result[j++] = t2[0];
                    result[j++] = t2[1];
                } else {
                    LogUtil.d("MetroQrCodeOperator", "当前二维码刷新数据格式非法 请重新初始化 refreshCounts:" + (refreshCounts - 1));
                    BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10009.getErrorCode());
                    throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码刷新次数格式非法 刷新次数");
                }
            } catch (Exception e) {
                LogUtil.d("MetroQrCodeOperator", "ex:" + e.getMessage());
            }
        }
        // For the eleven-byte body, wrapFrame prepends length 00 0C (11 plus the command byte) and
        // command 0x32, giving 14 bytes.
        byte[] p = wrapFrame(result, (byte) 0x32);
        LogUtil.d("MetroQrCodeOperator", "蓝牙回写返回应答数据包 result:" + MetroQrUtils.bytesToHexString(p));
        return p;

    }

    /**
     * Applies a gate write-back to the payload, normally after handleWriteBack accepted it. Here
     * the frame is only required to be at least 56 bytes, with no header-length or MAC check. The
     * method picks station and gate codes by transaction type and reserved-byte comparison, copies
     * the gate's transaction bytes into the payload, increments the count, rewrites the expiry,
     * re-MACs and records the ride.
     */
    public static void processWriteBack(byte[] data, boolean success) {

        LogUtil.d("MetroQrCodeOperator", "开始刷入二维码蓝牙回写数据包 data:" + MetroQrUtils.bytesToHexString(data));
        if (null == data || data.length < 56) {
            LogUtil.d("MetroQrCodeOperator", "回写数据报文长度不足 无法刷入");
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "当前回写数据报文长度异常 请检查");
        }
        // stationId stays null for 108 frames whose tag is neither "01" nor "10", and recordTravel
        // then records nothing.
        String stationId = null;
        lastTravelCode = "";
        // Types 106 and 107 take the station from bytes 4–5 and the gate from 6–7; station hex
        // "0123" with gate "0405" gives lastTravelCode "01230405".
        if (106 == data[3]) {
            bomSupplement = false;
            stationId = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 4, 6));
            lastTravelCode = stationId + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 6, 8));
        } else if (107 == data[3]) {
            bomSupplement = false;
            stationId = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 4, 6));
            lastTravelCode = stationId + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 6, 8));
        }
        LogUtil.d("MetroQrCodeOperator", "预留数据:" + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 47, 56)));
        String type = "";
        String originalBytes = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 47, 54));//预留字段
        String originalBytesQR = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 59, 66));
        // Differing reserved bytes (frame 47–53 against payload 59–65) select the path the code
        // marks as maglev: stationId and lastTravelCode both become frame bytes 48–49 for every
        // type, overriding the 106/107 values set above.
        if (!originalBytes.equals(originalBytesQR)) {
            //磁悬浮类型处理方式
            LogUtil.d("MetroQrCodeOperator", "-------磁悬浮、-----");
            stationId = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 48, 50));
            lastTravelCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 48, 50));
            if (108 == data[3]) {
                bomSupplement =true;
                // For 108, the first two characters of the binary form of frame byte 47 set the
                // direction: "01" means entry and "10" means exit; other values leave type empty.
                String tag = getTwoBitTag(Arrays.copyOfRange(data, 47, 48));
                LogUtil.d("MetroQrCodeOperator", "-------磁悬浮6C tag-----:" + tag);
                if (tag.equals("01")) {
                    type = "in";
                    LogUtil.d("MetroQrCodeOperator", "-------磁悬浮 6C 进站 -----" + stationId + lastTravelCode);
                }
                if (tag.equals("10")) {
                    type = "out";
                    LogUtil.d("MetroQrCodeOperator", "-------磁悬浮 6C 出站 -----" + stationId + lastTravelCode);
                }
            }
        } else {
            //地铁流程站点处理方式
            if (108 == data[3]) {
                bomSupplement =true;
                // On the metro path the tag comes from frame byte 16. Entry reads the station from
                // 17–18 and the gate from 19–20; exit reads the station from 25–26 and the gate
                // from 27–28.
                String tag = getTwoBitTag(Arrays.copyOfRange(data, 16, 17));
                LogUtil.d("MetroQrCodeOperator", "-------地铁6C tag-----:" + HexUtil.bytesToHexString(Arrays.copyOfRange(data, 16, 17)) + "," + tag);
                if (tag.equals("01")) {
                    type = "in";
                    stationId = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 17, 19));
                    lastTravelCode = stationId + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 19, 21));
                    LogUtil.d("MetroQrCodeOperator", "-------地铁 6C 进站 -----" + stationId + lastTravelCode);
                }
                if (tag.equals("10")) {
                    type = "out";
                    stationId = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 25, 27));
                    lastTravelCode = stationId + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 27, 29));
                    LogUtil.d("MetroQrCodeOperator", "-------地铁 6C 出站 -----" + stationId + lastTravelCode);
                }
            }
        }

        // On failure, frame bytes 16–55 (40 bytes) overwrite payload 28–67, and that includes the
        // refresh count at 57–58, taken from frame bytes 45–46.
        if (!success) {
            copyBytes(28, Arrays.copyOfRange(data, 16, 56));
        } else {
            // On success, frame bytes 16–44 (29 bytes) go to payload 28–56; payload 57–58 is
            // skipped so the count is kept; then frame bytes 47–55 (9 bytes) go to 59–67.
            int current = copyBytes(28, Arrays.copyOfRange(data, 16, 45));
            current = copyBytes(current + 2, Arrays.copyOfRange(data, 47, 56));
        }
        // Adds one to the count and rewrites the expiry at 68–71; being past full validity is only
        // logged here, but a clock more than 60 s behind or a count at the limit still throws,
        // after the copy above.
        validateAndIncrement(true, true, true);
        // Has to follow the count and expiry update, because the auth code MACs bytes 0–79, which
        // include both.
        recalculateAuthCode();
        // stationId fills recordTravel's type parameter and lastTravelCode fills its gatesId.
        recordTravel(stationId, lastTravelCode, data[3],type);
    }

    /**
     * Answers a gate's connect frame (command 0x33) only when its code matches the payload's auth
     * code. The reply uses command 0x34 and carries payload bytes 17–20 followed by either four
     * fixed bytes or their MAC. Unlike handleWriteBack, every failure here throws instead of
     * producing a reply.
     */
    public static byte[] buildAuthResponse(boolean androidOs, byte[] data, boolean accuracy) {
        int length = parseFrameLength(data);
        // parseFrameLength already rejects frames under two bytes; the extra minimum of four
        // guarantees that data[2] and the slice from byte 3 exist.
        if (length != data.length || data.length < 4) {
            LogUtil.d("MetroQrCodeOperator", "蓝牙连接认证失败  报文长度不匹配 总长度:" + data.length + " V体报文长度:" + length);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "蓝牙连接认证失败 ");
        } else if (data[2] != 0x33) {
            LogUtil.d("MetroQrCodeOperator", "蓝牙连接认证失败  命令字不匹配:" + data[2]);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "蓝牙连接认证失败 ");
        }
        byte[] appAuthCode;
        // With androidOs the last frame byte is left out; otherwise everything from byte 3 is
        // compared, so the code must match the four stored bytes exactly in length and value.
        if (androidOs) {
            appAuthCode = Arrays.copyOfRange(data, 3, data.length - 1);
        } else {
            appAuthCode = Arrays.copyOfRange(data, 3, data.length);
        }

        // Matches only if recalculateAuthCode ran after the last change to bytes 0–79.
        byte[] localAuthCode = Arrays.copyOfRange(qrData, 80, 84);

        LogUtil.d("MetroQrCodeOperator", "蓝牙连接认证 appAuthCode:" + MetroQrUtils.bytesToHexString(appAuthCode) + " localCode:" + MetroQrUtils.bytesToHexString(localAuthCode));
        if (!Arrays.equals(localAuthCode, appAuthCode)) {
            LogUtil.d("MetroQrCodeOperator", "蓝牙连接认证失败 appAuthCode:" + MetroQrUtils.bytesToHexString(appAuthCode) + " localCode:" + MetroQrUtils.bytesToHexString(localAuthCode));
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "蓝牙连接认证失败 ");
        }

        byte[] dataToSend = Arrays.copyOfRange(qrData, 17, 21);

        byte[] deviceAuthCode;
        // With accuracy, the fixed bytes 01 02 03 04 are sent instead of a MAC of the account
        // bytes.
        if (accuracy) {
            deviceAuthCode = new byte[]{0x1, 0x2, 0x3, 0x4};
        } else {
            deviceAuthCode = TriDES.Pboc_des_mac(processKey, new byte[8], dataToSend);
        }
        byte[] result = new byte[dataToSend.length + deviceAuthCode.length];
        System.arraycopy(dataToSend, 0, result, 0, dataToSend.length);
        System.arraycopy(deviceAuthCode, 0, result, dataToSend.length, deviceAuthCode.length);
        return wrapFrame(result, (byte) 0x34);
    }

    /**
     * Runs the time and count checks behind every payload change. The request time is read from
     * payload 72–75 and the validity period in minutes from 78–79. With a 10-minute period,
     * validUntil = request + 600 and deadLine = request + 570 (refreshReduceSeconds 30).
     * Non-write-back calls throw from deadLine on, write-back calls only log once validUntil has
     * passed, and then the count is checked, optionally incremented and stored.
     */
    private static void validateAndIncrement(boolean increase, boolean refresh, boolean writeBack) {
        int current_seconds = MetroQrUtils._getCurrentSeconds();
        int request_time = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 72, 76)), radix);
        int deadLine = Integer.parseInt(MetroQrUtils.bytesPeriodTimeToHexString(new byte[]{qrData[78], qrData[79]}), radix) * 60 + request_time - refreshReduceSeconds;
        int validUntil = request_time + Integer.parseInt(MetroQrUtils.bytesPeriodTimeToHexString(new byte[]{qrData[78], qrData[79]}), radix) * 60;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        LogUtil.d("MetroQrCodeOperator", "手机当前时间:" + simpleDateFormat.format(new Date(Long.valueOf(current_seconds) * 1000 - 8 * 60 * 60 * 1000))
                + " 生码服务器时间:" + simpleDateFormat.format(new Date(Long.valueOf(request_time) * 1000 - 8 * 60 * 60 * 1000))
                + " 二维码有效期(减刷新时间):" + simpleDateFormat.format(new Date(Long.valueOf(deadLine) * 1000 - 8 * 60 * 60 * 1000))
                + " 二维码有效期(未减刷新时间):" + simpleDateFormat.format(new Date(Long.valueOf(validUntil) * 1000 - 8 * 60 * 60 * 1000))

        );
        // Allows the phone clock to lag the request time by up to 60 s: with request 1000, a
        // current time of 939 throws and 940 passes.
        if (current_seconds + 60 < request_time) {
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10011.getErrorCode());
            LogUtil.d("MetroQrCodeOperator", "系统时间小于获取二维码请求申请时间 currentTime:" + current_seconds + " requestTime:" + request_time + " periodTime:" + deadLine);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "系统时间小于获取二维码请求申请时间 请重新联机");
        }

        if (writeBack && current_seconds >= validUntil) {
            LogUtil.d("MetroQrCodeOperator", "回写  当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
        } else if (!writeBack && current_seconds >= deadLine) {
            LogUtil.d("MetroQrCodeOperator", "非回写  当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "非回写 当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
        }
        // The limit is checked before incrementing, so a stored 59999 passes and becomes 60000,
        // which the next call rejects.
        int i = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)), radix);
        if (i >= maxRefreshCounts) {
            LogUtil.d("MetroQrCodeOperator", "当前二维码刷新次数超出限制 请重新初始化 refreshCounts:" + i);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10008.getErrorCode());
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码刷新次数超出限制 请重新初始化");
        }

        LogUtil.d("MetroQrCodeOperator", "开始本地刷新二维码时间戳 currentTime:" + current_seconds + " requestTime:" + request_time + " periodTime:" + deadLine + " refreshCounts:" + i);

        byte[] t1 = null;
        if (increase) {
            ++i;
            t1 = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(i));
        } else {
            t1 = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(i));
        }
        // A one-byte encoding is stored as 00 followed by that byte, and two bytes are stored as
        // they are; any other length throws before qrData is touched.
        if (t1.length == 1) {
            qrData[57] = 0;
            qrData[58] = t1[0];
        } else if (t1.length == 2) {
            qrData[57] = t1[0];
            qrData[58] = t1[1];
        } else {
            LogUtil.d("MetroQrCodeOperator", "当前二维码刷新数据格式非法 请重新初始化 refreshCounts:" + i);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10009.getErrorCode());
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码刷新次数格式非法 刷新次数");
        }

        // copyBytes writes as many bytes as the conversion returns, starting at 68; the layout
        // leaves four bytes (68–71) before the factor at 72.
        if (refresh) {
            byte[] t3 = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(validUntil));
            copyBytes(68, t3);
        }
    }

    /**
     * Labels the transaction area with Chinese keys for logging; the count is rendered in decimal
     * and every other field in hex.
     */
    public static String toJsonString() {
        JSONObject result = JSONObject.parseObject("{}");
        result.put("二维码刷新次数", "" + Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)), 16));
        result.put("交易标志", MetroQrUtils.bytesToHexString(new byte[]{qrData[28]}));
        result.put("进站轨道交通终端编号", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 29, 33)));
        result.put("进站交易时间", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 33, 37)));
        result.put("出站轨道交通终端编号", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 37, 41)));
        result.put("出站交易时间", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 41, 45)));
        result.put("交易金额", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 45, 47)));
        result.put("当月累计金额", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 47, 51)));
        result.put("当月累计次数", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 51, 53)));
        result.put("过程MAC", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 53, 57)));
        return result.toJSONString();
    }

    /**
     * Writes the server fields into the payload in order, each checked for its exact byte length:
     * OS byte at 0, address at 1–6, token at 7–16, cert code at 17–20, issuer MAC at 21–24,
     * location at 25–26, card type at 27 and factor at 72–79. processKey is replaced first, and
     * fields copied before a failing check stay written. The transaction area 28–67 is left as it
     * was, except for the process MAC.
     */
    private static void installQrCode(MetroQrCodeInfo qrCodeInfo) {
        LogUtil.d("MetroQrCodeOperator", "开始二维码服务端数据组装 info:" + qrCodeInfo);
        processKey = MetroQrUtils.hexStringToByte(qrCodeInfo.getProcessKey().toUpperCase());
        if (null == qrData) {
            qrData = new byte[dataLength];
        }
        qrData[0] = qrCodeInfo.getOperatorOS();

        byte[] t1 = MetroQrUtils.hexStringToByte(qrCodeInfo.getBluetoothAddress());
        if (t1.length != 6) {
            LogUtil.d("MetroQrCodeOperator", "手机蓝牙地址格式非法 请检查  info:" + qrCodeInfo);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "手机蓝牙地址格式有误 请检查");
        }
        // copyBytes returns the next free index, so each field starts where the last one ended:
        // 1+6=7, +10=17, +4=21, +4=25, +2=27, +1=28.
        int current = copyBytes(1, t1);

        byte[] t2 = MetroQrUtils.hexStringToByte(qrCodeInfo.getUserToken());
        if (t2.length != 10) {
            LogUtil.d("MetroQrCodeOperator", "帐户token格式有误 请检查 info:" + qrCodeInfo);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10001.getErrorCode());
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "账户token格式有误 请检查");
        }
        current = copyBytes(current, t2);

        byte[] t3 = MetroQrUtils.hexStringToByte(qrCodeInfo.getCertCode());
        if (t3.length != 4) {
            LogUtil.d("MetroQrCodeOperator", "帐户认证码格式有误 请检查 info:" + qrCodeInfo);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10002.getErrorCode());
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "账户认证码格式有误 请检查");
        }
        current = copyBytes(current, t3);

        byte[] t4 = MetroQrUtils.hexStringToByte(qrCodeInfo.getCardMac());
        if (t4.length != 4) {
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10003.getErrorCode());
            LogUtil.d("MetroQrCodeOperator", "发卡方mac格式有误 请检查 info:" + qrCodeInfo);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "发卡方mac格式有误 请检查");
        }
        current = copyBytes(current, t4);

        byte[] t5 = MetroQrUtils.hexStringToByte(qrCodeInfo.getLocation());
        if (t5.length != 2) {
            LogUtil.d("MetroQrCodeOperator", "车站位置格式有误 请检查 info:" + qrCodeInfo);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10004.getErrorCode());
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "车站位置格式有误 请检查");
        }
        current = copyBytes(current, t5);

        byte[] t6 = MetroQrUtils.hexStringToByte(qrCodeInfo.getCardType());
        if (t6.length != 1) {
            LogUtil.d("MetroQrCodeOperator", "卡类型字段格式有误 请检查 info:" + qrCodeInfo);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10005.getErrorCode());
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "卡类型字段格式有误 请检查");
        }
        copyBytes(current, t6);

        // The server's process MAC is used only while bytes 53–56 are all zero, so a MAC already
        // written by a gate write-back survives a server refresh.
        if ("00000000".equals(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 53, 57)))) {
            current = copyBytes(53, MetroQrUtils.hexStringToByte(qrCodeInfo.getProcessDataMac()));
        }

        byte[] t7 = MetroQrUtils.hexStringToByte(qrCodeInfo.getFactor());
        if (t7.length != 8) {
            LogUtil.d("MetroQrCodeOperator", "分散因子字段格式有误 请检查 info:" + qrCodeInfo);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10006.getErrorCode());
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "分散因子字段格式有误 请检查");
        }
        // The request time (72–75) and validity period (78–79) that validateAndIncrement reads
        // come from this factor.
        current = copyBytes(72, t7);

        if (qrCodeInfo.getCodePeriod() != 0) {
            codePeriod = qrCodeInfo.getCodePeriod();
        }

        LogUtil.d("MetroQrCodeOperator", "_installQrCode 二维码刷新时间:" + codePeriod);
        if (null == qrCodeInfo.getProcessKey() || "".equals(qrCodeInfo.getProcessKey())) {
            LogUtil.d("MetroQrCodeOperator", "过程密钥不存在 请检查 info:" + qrCodeInfo);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "过程密钥不存在 请检查");
        }

        if (null != qrCodeInfo.getManuId() && !"".equals(qrCodeInfo.getManuId())) {
            if (qrCodeInfo.getManuId().length() == 4) {
                manuId = MetroQrUtils.hexStringToByte(qrCodeInfo.getManuId());
            }
        }
        byte[] tt = new byte[2];
        // The count is zeroed before validateAndIncrement increments it, so a fresh install starts
        // at 1; a stale factor or a clock lagging too far throws here, before initialized is set.
        System.arraycopy(tt, 0, qrData, 57, tt.length);
        validateAndIncrement(true, true, false);
        initialized = true;
    }

    /**
     * Writes data into qrData starting at index and returns the index just past the last byte, so
     * calls can be chained.
     */
    private static int copyBytes(int index, byte[] data) {
        for (byte b : data) {
            qrData[index] = b;
            index++;
        }
        return index;
    }

    /**
     * type holds a station id and gatesId the travel code. loadLocalData must have run first so
     * that stationNames and rideRecords are non-null.
     */
    private static void recordTravel(String type, String gatesId,byte trayType,String tagType) {
        LogUtil.d("MetroQrCodeOperator", "乘车记录转换");
        if (null == type) {
            LogUtil.d("MetroQrCodeOperator", "无效的乘车动作类型,无法同步本地乘车记录文件");
            return;
        }
        // Station keys are four characters, so a longer id is cut to its prefix: "01230405"
        // becomes "0123".
        if(type.length()>4){
            type = type.substring(0,4);
        }
        LogUtil.d("MetroQrCodeOperator", "gatesId  AAA:" + type);
        String stationName = stationNames.get(type);
        LogUtil.d("MetroQrCodeOperator", "gatesId  BBB:" + stationName);
        lastStationName = stationName;
        if (stationName == null || stationName.equals("")) {
            LogUtil.d("MetroQrCodeOperator", "站点信息不存在");
        }
        boolean incr = false;
        MetroRideInfo rideInfo = null;
        // An unfinished last ride (in or out station missing) is updated in place and not
        // re-added. A finished one starts a new record, and the oldest record is dropped first
        // when 20 are stored, so the list stays at 20.
        if (rideRecords.size() > 0) {
            rideInfo = rideRecords.get(rideRecords.size() - 1);
            if (null == rideInfo.getInStation() || null == rideInfo.getOutStation()) {
                incr = false;
            } else {
                incr = true;
                rideInfo = new MetroRideInfo();
                //处理超过长度的订单记录（最多保留20条）
                if (rideRecords.size() >= 20) {
                    rideRecords.remove(0);
                }
            }
        } else {
            rideInfo = new MetroRideInfo();
            incr = true;
        }

        // Entry labels the station with the BOM suffix or with name, space and gate code, stamps
        // the local time and sets mark 01000000.
        if (106 == trayType) {
            if(bomSupplement){
                rideInfo.setInStation(stationName+"(BOM机补)");
                rideInfo.setInStationTemp(stationName+"(BOM机补)");
            }else {
                rideInfo.setInStation(stationName+" "+gatesId);
                rideInfo.setInStationTemp(stationName);
            }
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

            rideInfo.setInStationTime(sdf1.format(Calendar.getInstance().getTime()));
            rideInfo.setMark("01000000");
            rideInfo.setInGatesId(gatesId);
        } else if (107 == trayType) {
            if(bomSupplement){
                rideInfo.setOutStation(stationName+"(BOM机补)");
                rideInfo.setOutStationTemp(stationName+"(BOM机补)");
            }else {
                rideInfo.setOutStation(stationName+" "+gatesId);
                rideInfo.setOutStationTemp(stationName);
            }
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

            rideInfo.setOutStationTime(sdf1.format(Calendar.getInstance().getTime()));
            rideInfo.setMark("10000000");
            rideInfo.setOutGatesId(gatesId);
        }else if(108 == trayType){
            LogUtil.d("MetroQrCodeOperator", "pom回写"+"   type:"+tagType);
            if(tagType.equals("in")){
                if(bomSupplement){
                    rideInfo.setInStation(stationName+"(BOM机补)");
                    rideInfo.setInStationTemp(stationName+"(BOM机补)");
                }else {
                    rideInfo.setInStation(stationName+" "+gatesId);
                    rideInfo.setInStationTemp(stationName);
                }

                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

                rideInfo.setInStationTime(sdf1.format(Calendar.getInstance().getTime()));
                rideInfo.setMark("01000000");
                rideInfo.setInGatesId(gatesId);
            }
            if(tagType.equals("out")){
                if(bomSupplement){
                    rideInfo.setOutStation(stationName+"(BOM机补)");
                    rideInfo.setOutStationTemp(stationName+"(BOM机补)");
                }else {
                    rideInfo.setOutStation(stationName+" "+gatesId);
                    rideInfo.setOutStationTemp(stationName);
                }
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                rideInfo.setOutStationTime(sdf1.format(Calendar.getInstance().getTime()));
                rideInfo.setMark("10000000");
                rideInfo.setOutGatesId(gatesId);
            }
        }

        if (incr) {
            rideRecords.add(rideInfo);
        }
        LogUtil.d("MetroQrCodeOperator", "RIDE_RECORD:" + rideRecords.toString());
    }

    /**
     * MACs payload bytes 0–79 with processKey into 80 onward; it has to run after every change to
     * those bytes, or buildAuthResponse compares against a stale code.
     */
    private static void recalculateAuthCode() {
        LogUtil.d("MetroQrCodeOperator", "开始重新计算应用认证码");
        LogUtil.d("MetroQrCodeOperator", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 0, 80)));
        byte[] mac = TriDES.Pboc_des_mac(processKey, new byte[8], Arrays.copyOfRange(qrData, 0, 80));
        LogUtil.d("MetroQrCodeOperator", "应用认证码:" + MetroQrUtils.bytesToHexString(mac));
        copyBytes(80, mac);
    }

    /**
     * The first two bytes give, as a hex value, the length of everything after them, so the total
     * is that value plus 2: 00 36 gives 54 + 2 = 56.
     */
    public static int parseFrameLength(byte[] data) {
        if (null == data || data.length < 2) {
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "报文长度不足 请检查");
        }
        String t1 = MetroQrUtils.bytesToHexString(new byte[]{data[0], data[1]});
        return Integer.parseInt(t1, 16) + 2;
    }

    /**
     * Builds [length high, length low, cmd, body], where the length counts the command byte plus
     * the body; an eight-byte body gets 00 09 and an eleven-byte frame, which parseFrameLength
     * reads back as 9 + 2 = 11.
     */
    public static byte[] wrapFrame(byte[] result, byte cmd) {
        byte[] data = new byte[result.length + 3];
        byte[] t1 = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(result.length + 1));
        if (t1.length == 1) {
            data[0] = 0x00;
            data[1] = t1[0];
        } else {
            data[0] = t1[0];
            data[1] = t1[1];
        }
        data[2] = cmd;
        System.arraycopy(result, 0, data, 3, result.length);
        return data;
    }

    /**
     * Returns 21 hex strings in layout order that together cover bytes 0–83 without gaps.
     */
    public static List<String> splitQrFields() {
        List<String> list = new ArrayList<String>();
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 0, 1)));//系统信息
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 1, 7)));//手机蓝牙地址
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 7, 17)));//账户Token
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 17, 21)));//账户认证码
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 21, 25)));//发卡方mac
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 25, 27)));//车站位置
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 27, 28)));//卡类型
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 28, 29)));//交易标志
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 29, 33)));//进站轨道交通终端编号
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 33, 37)));//进站交易时间
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 37, 41)));//出站轨道交通终端编号
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 41, 45)));//出站交易时间
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 45, 47)));//交易金额
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 47, 51)));//当月累计金额
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 51, 53)));//当月累计次数
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 53, 57)));//过程MAC
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)));//二维码刷新次数
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 59, 68)));//预留 字段
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 68, 72)));//有效期截止时间
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 72, 80)));//分散因子
        list.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 80, 84)));//应用认证码
        return list;
    }

    /**
     * Replaces the payload from hex. With flag false the auth code is recomputed to match the
     * contents; with flag true the supplied auth bytes are kept. initialized and processKey are
     * left unchanged.
     */
    public static void setQrData(String qrCode, boolean flag) {
        qrData = MetroQrUtils.hexStringToByte(qrCode.toUpperCase());
        if (!flag) {
            recalculateAuthCode();
        }
    }

    /**
     * Gives the same MAC recalculateAuthCode would, over the given code's first 80 bytes with the
     * current processKey, without touching qrData; Arrays.copyOfRange pads a shorter input with
     * zeros.
     */
    public static String computeAuthCode(String qrCode) {
        byte[] tt = MetroQrUtils.hexStringToByte(qrCode.toUpperCase());
        return MetroQrUtils.bytesToHexString(TriDES.Pboc_des_mac(processKey, new byte[8], Arrays.copyOfRange(tt, 0, 80)));
    }

    /**
     * Returns the first two characters of the binary string of the given bytes; processWriteBack
     * compares them with "01" and "10".
     */
    public static String getTwoBitTag(byte[] tagData) {
        return MetroQrUtils.bytesToBinaryString(tagData).substring(0, 2);
    }

    public static String getProcessKeyHex() {
        return MetroQrUtils.bytesToHexString(processKey);
    }

    /**
     * Takes hex data and a hex key and returns the MAC as hex, without using or changing any
     * static state.
     */
    public static String computeMac(String data, String key) {
        return MetroQrUtils.bytesToHexString(TriDES.Pboc_des_mac(MetroQrUtils.hexStringToByte(key.toUpperCase()), new byte[8], MetroQrUtils.hexStringToByte(data.toUpperCase())));
    }

    /**
     * Turns the newest ride into a TravelRecordModel, using the current epoch milliseconds as the
     * serial number. Returns null when there are no rides, when neither time is set, or when a
     * station is labelled "手机自助补票" with gate id 00000000.
     */
    public static TravelRecordModel buildTravelRecord() {
        TravelRecordModel record = null;
        if (null != rideRecords && rideRecords.size() > 0) {
            record = new TravelRecordModel();
            MetroRideInfo rideInfo = rideRecords.get(rideRecords.size() - 1);
            record.setMobile(AppUserInfoUitl.getInstance().getUserInfo() != null ? AppUserInfoUitl.getInstance().getUserInfo().userMobile : "");
            record.setSerialNo("" + (new Date()).getTime());
            record.setInNumber(rideInfo.getInGatesId());
            record.setInStationName(rideInfo.getInStation());
            record.setInStationNameTemp(rideInfo.getInStationTemp());
            record.setInTime(rideInfo.getInStationTime());
            record.setOutNumber(rideInfo.getOutGatesId());
            record.setOutStationName(rideInfo.getOutStation());
            record.setOutStationNameTemp(rideInfo.getOutStationTemp());
            record.setOutTime(rideInfo.getOutStationTime());
            record.setMark(rideInfo.getMark());
            record.setCardType(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 27, 28)));
            if (null != rideInfo.getInStationTime() || null != rideInfo.getOutStationTime()) {
                if (null != rideInfo.getOutGatesId() && !TextUtils.isEmpty(rideInfo.getOutStation()) && rideInfo.getOutStation().contains("手机自助补票") && rideInfo.getOutGatesId().equals("00000000")) {
                    record = null;
                } else if (null != rideInfo.getInGatesId() && !TextUtils.isEmpty(rideInfo.getInStation()) && rideInfo.getInStation().contains("手机自助补票") && rideInfo.getInGatesId().equals("00000000")) {
                    record = null;
                }
            } else {
                record = null;
            }
        }
        return record;
    }

    public static String getCardTypeHex() {
        return MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 27, 28));
    }

    /**
     * type 1 gives the entry name and 2 the exit name, taken from the Temp fields; any other
     * value, or no record, gives "". Each buildTravelRecord call rebuilds the record from the
     * newest ride.
     */
    public static String getStationNameByType(int type) {
        String stationName = "";
        if (null != buildTravelRecord()) {
            if (1 == type) {
                stationName = buildTravelRecord().getInStationNameTemp() != null && !TextUtils.isEmpty(buildTravelRecord().getInStationNameTemp()) ? buildTravelRecord().getInStationNameTemp() : "";
            } else if (2 == type) {
                stationName = buildTravelRecord().getOutStationNameTemp() != null && !TextUtils.isEmpty(buildTravelRecord().getOutStationNameTemp()) ? buildTravelRecord().getOutStationNameTemp() : "";
            }
        }
        return stationName;
    }

    /**
     * Makes the same clock and count checks as validateAndIncrement, but measures expiry against
     * the full validity without refreshReduceSeconds and always throws once it has passed. The
     * next count is computed only to confirm that it still encodes in one or two bytes; qrData is
     * not written.
     */
    public static void checkQrValidity() {
        int current_seconds = MetroQrUtils._getCurrentSeconds();
        int request_time = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 72, 76)), radix);
        int period_time = request_time + Integer.parseInt(MetroQrUtils.bytesPeriodTimeToHexString(new byte[]{qrData[78], qrData[79]}), radix) * 60;
        LogUtil.d("MetroQrCodeOperator", "时间  current_seconds:" + new Date(Long.valueOf(current_seconds) * 1000) + " request_time:"
                + new Date(Long.valueOf(request_time) * 1000) + " period_time(未减去刷新时间):" + new Date(Long.valueOf(period_time) * 1000));
        if (current_seconds + 60 < request_time) {
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10011.getErrorCode());
            LogUtil.d("MetroQrCodeOperator", "系统时间小于获取二维码请求申请时间 currentTime:" + current_seconds + " requestTime:" + request_time + " periodTime:" + period_time);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "系统时间小于获取二维码请求申请时间 请重新联机");
        }
        if (current_seconds >= period_time) {
            LogUtil.d("MetroQrCodeOperator", "当前二维码已过期 需要请求服务端刷新二维码 currentTime:" + current_seconds + " requestTime:" + request_time + " periodTime:" + period_time);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码已经过期 请重新联机");
        }
        int i = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)), radix);
        if (i >= maxRefreshCounts) {
            LogUtil.d("MetroQrCodeOperator", "当前二维码刷新次数超出限制 请重新初始化 refreshCounts:" + i);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10008.getErrorCode());
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码刷新次数超出限制 请重新初始化");
        }

        LogUtil.d("MetroQrCodeOperator", "开始本地刷新二维码时间戳 currentTime:" + current_seconds + " requestTime:" + request_time + " periodTime:" + period_time + " refreshCounts:" + i);

        byte[] t1 = null;
        ++i;
        t1 = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(i));
        if (t1.length == 1) {
        } else if (t1.length == 2) {
        } else {
            LogUtil.d("MetroQrCodeOperator", "当前二维码刷新数据格式非法 请重新初始化 refreshCounts:" + i);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10009.getErrorCode());
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码刷新次数格式非法 刷新次数");
        }
    }

}
