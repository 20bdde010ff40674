/*
 * Keeps one 128-byte ride code buffer in static state and runs its whole life cycle: it builds the
 * buffer from server fields or reloads it from saved hex, refreshes its counter and validity
 * window, answers gate authentication and write-back frames over Bluetooth, and logs each gate
 * pass into a capped local ride history. Every entry point reads and changes the shared qrData,
 * processKey and rideRecords in place, so loadLocalQrCode, or refreshQrCode with server info, must
 * run before any gate frame is handled. Any change to bytes 0 to 123 must be followed by
 * recomputeAppAuthCode, because buildAuthResponse checks gates against bytes 124 to 127. Gate
 * frames carry a two-byte length, a command byte and a body; buildFrame builds them and
 * getFrameLength measures them.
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
import com.app.shanghai.metro.utils.BuriedPointUtil.ErrorCode;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MetroQrUtils;
import com.app.shanghai.metro.utils.TriDES;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MetroQrCodeOperator2 {
    /**
     * Keyed by the first four characters of each stationMark and rebuilt on every loadLocalQrCode;
     * _recordRide looks up a gate's station code here to get its name.
     */
    private static Map<String, String> stationNames = null;// 站点信息
    private static int qrDataLength = 128;// 二维码数据长度
    /**
     * Layout as this class writes it: 0 OS byte, 1-6 Bluetooth address, 7-16 user token, 17-20
     * cert code, 21-24 card MAC, 25-26 location, 27 card type, 28-67 gate write-back area (57-58
     * being the big-endian refresh count), 112 onward the validity end, 116-123 factor (116-119
     * request time, 122-123 period), 124-127 app auth code.
     */
    public static byte[] qrData = null;// 二维码全数据
    private static List<MetroRideInfo> rideRecords = null;// 本地搭乘记录缓存
    private static boolean qrInitialized = false;// 二维码已被初始化
    private static int maxRefreshCounts = 60000;// 最大刷新次数
    public static int hexRadix = 16;// 16进制进制的标准
    public static int codePeriod = 30;// 二维码刷新时间间隔
    /**
     * 3DES key for every MAC in this class: the app auth code, the write-back frame check and the
     * auth reply; it comes from server info or from saved hex.
     */
    private static byte[] processKey = null;// 过程密钥
    private static byte[] manuId = new byte[2];//厂商代码
    /**
     * Seconds taken off the validity end for non-write-back refreshes only; write-backs are
     * measured against the full end. See checkRefreshTime.
     */
    public static int refreshTimeOffset = 30;// 刷码偏差
    /**
     * Rebuilt by each processWriteBack as station code plus device code in hex, or as just the two
     * station bytes when the reserved bytes don't match.
     */
    public static String lastRideCode = "";// 进出站编号
    public static String lastStationName = "";// 进出站名称
    /**
     * Set by processWriteBack (true only for trade type 108) and read by _recordRide to tag
     * station names; it keeps its value between calls.
     */
    private static boolean bomMode = false;

    /**
     * Restores state from saved strings. It rebuilds the station map, replaces the ride history,
     * then decodes the saved buffer and key and runs an offline refresh. When qrHex is empty it
     * leaves a zeroed 128-byte buffer with qrInitialized false and throws, so the caller has to
     * fetch a new code from the server.
     */
    public static void loadLocalQrCode(String qrHex, String processKeyHex, String rideRecordJson, String stationJson, boolean withAuthCode, boolean writePeriod) {
        if (stationJson != null && !"".equals(stationJson)) {
            List stationList = JSONArray.parseArray(stationJson, Map.class);
            if (stationList != null && stationList.size() > 0) {
                stationNames = new HashMap();
                Iterator iterator = stationList.iterator();

                while(iterator.hasNext()) {
                    Map station = (Map)iterator.next();
                    // String.valueOf turns a missing stationMark into "null", which still has four
                    // characters, so that entry is stored under that key. A mark shorter than four
                    // characters throws StringIndexOutOfBoundsException. With duplicate marks the
                    // last name wins.
                    String stationMark = String.valueOf(station.get("stationMark")).substring(0, 4);
                    String stationName = String.valueOf(station.get("stationNameCn")).trim();
                    stationNames.put(stationMark, stationName);
                }

                LogUtil.d("MetroQrCodeOperator128", "站点信息配置集合刷新成功 配置总条数:" + stationNames.size());
            } else {
                LogUtil.d("MetroQrCodeOperator128", "读取线路站点配置信息出错  无法转换站点信息配置集合");
                stationNames = new HashMap();
            }
        } else {
            LogUtil.d("MetroQrCodeOperator128", "路站点配置信息字段缺失  无法转换站点信息配置集合");
            stationNames = new HashMap();
        }

        // These two keys are added on every path, even when the station list failed to parse, and
        // they overwrite listed entries that have the same key.
        stationNames.put("9001", "浦东国际机场(磁浮)");
        stationNames.put("9002", "龙阳路(磁浮)");
        if (rideRecordJson != null && !"".equals(rideRecordJson)) {
            // The whole history is replaced, not merged. An empty string gives an empty list, so
            // _recordRide always finds a list to size and append to.
            rideRecords = JSONArray.parseArray(rideRecordJson, MetroRideInfo.class);
        } else {
            rideRecords = new ArrayList();
        }

        if (qrHex != null && !"".equals(qrHex)) {
            qrData = MetroQrUtils.hexStringToByte(qrHex);
            processKey = MetroQrUtils.hexStringToByte(processKeyHex);
            // The flag is set before the refresh, so it stays true even if checkRefreshTime then
            // throws for an expired or over-used code.
            qrInitialized = true;
            LogUtil.d("MetroQrCodeOperator128", "本地二维码数据加载本地数据成功 来源:文件");
            // Passing null selects the offline path, which rewrites the stored refresh count
            // unchanged instead of incrementing it.
            refreshQrCode((MetroQrCodeInfo)null, withAuthCode, writePeriod);
        } else {
            qrData = new byte[qrDataLength];
            qrInitialized = false;
            LogUtil.d("MetroQrCodeOperator128", "读取本地二维码文件失败 即将调用服务端接口重新生成二维码");
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码缺少服务端信息 无法本地刷新");
        }

    }

    /**
     * With server info it installs a fresh buffer; with null info it re-checks the stored code's
     * time window offline. It then optionally re-signs bytes 0 to 123 and returns the buffer as
     * hex. Null info before any successful load or install throws.
     */
    public static String refreshQrCode(MetroQrCodeInfo info, boolean withAuthCode, boolean writePeriod) {
        LogUtil.d("MetroQrCodeOperator128", "待刷新的二维码数据包:" + Arrays.toString(qrData));
        if (qrInitialized || info != null) {
            if (info == null) {
                LogUtil.d("MetroQrCodeOperator128", "本地离线刷新 ");
                // incrementCount false keeps the count as stored, and writeBack false applies the
                // shortened window, so an expired code throws here.
                checkRefreshTime(false, writePeriod, false);
            } else {
                LogUtil.d("MetroQrCodeOperator128", "在线数据填充 ");
                _installQrCode(info);
            }

            if (withAuthCode) {
                // Needed because checkRefreshTime may have written the count at 57-58 and the
                // validity end at 112; both lie under the auth code, and skipping this leaves
                // bytes 124 to 127 stale.
                recomputeAppAuthCode();
            }

            return getQrDataHex();
        } else {
            LogUtil.d("MetroQrCodeOperator128", "当前二维码未完成过初始化 无法本地刷新 ");
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码缺少服务端信息 无法本地刷新");
        }
    }

    public static String getQrDataHex() {
        return MetroQrUtils.bytesToHexString(qrData);
    }

    public static byte[] getBroadcastData() {
        // Bytes 1 to 6 hold the Bluetooth address written by _installQrCode; Arrays.copyOfRange
        // returns a new array, so callers can't change the buffer through it.
        byte[] broadcastData = Arrays.copyOfRange(qrData, 1, 7);
        LogUtil.d("MetroQrCodeOperator128", "返回蓝牙广播数据包 result:" + MetroQrUtils.bytesToHexString(broadcastData));
        return broadcastData;
    }

    /**
     * Checks a gate write-back frame (command 49) and always answers with a command 50 frame. A
     * failed check does not throw; it only sets the status byte to AppConstants.stateReady, so the
     * gate still gets a reply. Nothing is stored here; processWriteBack does that in a later call.
     * skipCountCheck lets the two refresh counts differ.
     */
    public static byte[] handleWriteBackData(byte[] data, boolean statusFlag, boolean skipCountCheck) {
        LogUtil.d("MetroQrCodeOperator128", "闸机过来的回写数据：" + MetroQrUtils.bytesToHexString(data));
        byte[] response = new byte[11];
        // Status 2 or 0 survives only when every check passes; the catch below replaces it.
        byte status = statusFlag ? (byte) 2 : (byte) 0;

        try {
            // The declared length must equal the real array length. For example, header 00 3B
            // declares 59, so a 61-byte frame is expected.
            int frameLength = getFrameLength(data);
            if (data.length != frameLength) {
                BuriedPointUtil.getInstance().gateserror("fail", ErrorCode.Error20000.getErrorCode(),"");
                LogUtil.d("MetroQrCodeOperator128", "蓝牙连接认证失败  报文长度不匹配 总长度:" + data.length + " V体报文长度:" + frameLength);
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "当前回写数据报文长度异常 请检查");
            }

            // Command byte 49 marks a write-back; any other command fails before the MAC is
            // computed.
            if (49 != data[2]) {
                LogUtil.d("MetroQrCodeOperator128", "当前回写数据包命令代码错误  请检查" + MetroQrUtils.bytesToHexString(data));
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "当前回写数据包命令代码错误 请检查");
            }

            // Frame body offsets: station code at 4-5 and device code at 6-7. The reserved bytes
            // at 47-53 are compared with buffer bytes 59-65, which a write-back stores there.
            String stationCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 4, 6));
            String deviceCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 6, 8));
            String reportStationCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 48, 50));
            String reservedData = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 47, 54));
            String localReservedData = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 59, 66));
            // When the reserved bytes match, the gate's own station code is reported; otherwise
            // bytes 48-49 are reported as the station and the device code is zeroed. These two
            // values feed only the error reports below.
            if (reservedData.equals(localReservedData)) {
                reportStationCode = stationCode;
            } else {
                deviceCode = "0000";
            }

            // The MAC covers frame bytes 3 to 55 under processKey with a zero IV. The received MAC
            // is whatever follows byte 55.
            String receivedMac = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 56, data.length));
            byte[] macData = Arrays.copyOfRange(data, 3, 56);
            String checkMac = MetroQrUtils.bytesToHexString(TriDES.Pboc_des_mac(processKey, new byte[8], macData));
            if (!receivedMac.equals(checkMac)) {
                LogUtil.d("MetroQrCodeOperator128", "数据包mac串校验出错 请检查 check_mac:" + checkMac + " data:" + MetroQrUtils.bytesToHexString(data));
                BuriedPointUtil.getInstance().gateserror("fail", ErrorCode.Error20001.getErrorCode(),reportStationCode+deviceCode);
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "数据包mac串校验出错");
            } else {
                // Only trade types 106, 107 and 108 pass, and the count check below applies to all
                // three.
                if (106 == data[3] || 107 == data[3] || 108 == data[3]) {
                    // Frame bytes 45-46 line up with buffer bytes 57-58 (frame offset plus 12), so
                    // both sides are the same refresh count read as hex. For example, 00 2A gives
                    // 42 on each side.
                    int localCounts = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)), hexRadix);
                    int gateCounts = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 45, 47)), hexRadix);
                    LogUtil.d("MetroQrCodeOperator128", "测试刷新次数:" + localCounts + "," + gateCounts);
                    if (!skipCountCheck && localCounts != gateCounts) {
                        LogUtil.d("MetroQrCodeOperator128", "二维码刷新次数不一致 无法写入应用区数据 data:" + MetroQrUtils.bytesToHexString(data));
                        BuriedPointUtil.getInstance().gateserror("fail", ErrorCode.Error20002.getErrorCode(),reportStationCode+deviceCode);
                        throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "二维码刷新次数不一致 请检查");
                    }
                    // Only checks that the stored code is inside its full window and under the
                    // count limit. A throw here turns the reply status into the failure value.
                    validateQrCode();
                }else {
                    LogUtil.d("MetroQrCodeOperator128", "无法识别的交易类型 data:" + MetroQrUtils.bytesToHexString(data));
                    throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "无法识别的交易类型 请检查");
                }
            }
        } catch (Exception e) {
            LogUtil.d("MetroQrCodeOperator128", "二维码蓝牙回写数据包操作失败 请检查");
            status = AppConstants.stateReady;
        } finally {
            // the response is always filled: status, trade type, current time and the next refresh count
            response[0] = status;
            // Echoes frame byte 3, the trade type, even for types that were rejected above.
            response[1] = data[3];
            // Current seconds as big-endian bytes from a hex string. How many bytes that gives
            // depends on intToHexString, and the count is written right after them.
            byte[] secondsBytes = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(MetroQrUtils._getCurrentSeconds()));
            int index = 2;

            for(int i = 0; i < secondsBytes.length; ++i) {
                response[index] = secondsBytes[i];
                ++index;
            }

            try {
                // Reports the local count plus one. When the counts matched, this equals the value
                // processWriteBack stores after its own increment. An encoding longer than two
                // bytes is caught below and leaves those response bytes zero.
                int refreshCounts = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)), hexRadix);
                LogUtil.d("MetroQrCodeOperator128", "二维码刷新次数:" + (refreshCounts + 1));
                byte[] countBytes = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(refreshCounts + 1));
                if (countBytes.length == 1) {
                    response[index++] = 0;
                    response[index++] = countBytes[0];
                } else {
                    if (countBytes.length != 2) {
                        LogUtil.d("MetroQrCodeOperator128", "当前二维码刷新数据格式非法 请重新初始化 refreshCounts:" + refreshCounts);
                        BuriedPointUtil.getInstance().initQrCode("fail", ErrorCode.Error10009.getErrorCode());
                        throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码刷新次数格式非法 刷新次数");
                    }

                    response[index++] = countBytes[0];
                    response[index++] = countBytes[1];
                }
            } catch (Exception e) {
                LogUtil.d("MetroQrCodeOperator128", "ex:" + e.getMessage());
            }
        }

        // response has a fixed length of 11, so unused trailing bytes stay zero. With a four-byte
        // time, bytes 8 to 10 are zero and the frame is 14 bytes long.
        byte[] frame = buildFrame(response, (byte)50);
        LogUtil.d("MetroQrCodeOperator128", "蓝牙回写返回应答数据包 result:" + MetroQrUtils.bytesToHexString(frame));
        return frame;
    }

    /**
     * Stores a gate write-back that handleWriteBackData accepted. It works out station, ride code
     * and direction, copies frame bytes 16-55 into buffer bytes 28-67, raises the refresh count
     * and validity end, re-signs the buffer and records the ride. It repeats no MAC or length
     * check, so only frames that passed handleWriteBackData should reach it.
     */
    public static void processWriteBack(byte[] data, boolean keepRefreshCount) {
        LogUtil.d("MetroQrCodeOperator128", "开始刷入二维码蓝牙回写数据包 data:" + MetroQrUtils.bytesToHexString(data));
        // Cleared first, so a trade type outside 106 to 108 leaves it empty unless the
        // non-matching branch below sets it.
        lastRideCode = "";
        String stationCode = null;
        String direction = "";
        // Types 106 and 107 read station and device code from frame bytes 4 to 7. For example,
        // bytes 12 34 56 78 give stationCode 1234 and lastRideCode 12345678.
        if (106 == data[3]) {
            bomMode = false;
            stationCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 4, 6));
            lastRideCode = stationCode + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 6, 8));
        } else if (107 == data[3]) {
            bomMode = false;
            stationCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 4, 6));
            lastRideCode = stationCode + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 6, 8));
        }
        LogUtil.d("MetroQrCodeOperator128", "预留数据:" + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 47, 56)));
        // A match means frame bytes 47-53 equal what the buffer already holds at 59-65.
        if (MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 47, 54)).equals(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 59, 66)))) {
            if (108 == data[3]) {
                bomMode = true;

                // Only the leading two characters of byte 16's binary string count. 01 means
                // entry, with the station at 17-18; 10 means exit, with the station at 25-26; any
                // other value leaves direction empty.
                String tag = getTagBits(Arrays.copyOfRange(data, 16, 17));
                LogUtil.d("MetroQrCodeOperator128", "-------地铁6C tag-----:" + HexUtil.bytesToHexString(Arrays.copyOfRange(data, 16, 17)) + "," + tag);

                if (tag.equals("01")) {
                    direction = "in";

                    stationCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 17, 19));
                    lastRideCode = stationCode + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 19, 21));
                    LogUtil.d("MetroQrCodeOperator128", "-------地铁 6C 进站 -----" + stationCode + lastRideCode);
                }
                if (tag.equals("10")) {
                    direction = "out";
                    stationCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 25, 27));
                    lastRideCode = stationCode + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 27, 29));
                    LogUtil.d("MetroQrCodeOperator128", "-------地铁 6C 出站 -----" + stationCode + lastRideCode);
                }
            }
        } else {
            LogUtil.d("MetroQrCodeOperator128", "-------磁悬浮、-----");
            // Without a match, both station and ride code are the two bytes at 48-49, replacing
            // any 106 or 107 values set above. For 108 the direction then comes from frame byte
            // 47.
            stationCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 48, 50));
            lastRideCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 48, 50));
            if (108 == data[3]) {
                bomMode = true;

                String tag = getTagBits(Arrays.copyOfRange(data, 47, 48));
                LogUtil.d("MetroQrCodeOperator128", "-------磁悬浮6C tag-----:" + tag);

                if (tag.equals("01")) {
                    direction = "in";
                    LogUtil.d("MetroQrCodeOperator128", "-------磁悬浮 6C 进站 -----" + stationCode + lastRideCode);
                }
                if (tag.equals("10")) {
                    direction = "out";
                    LogUtil.d("MetroQrCodeOperator128", "-------磁悬浮 6C 出站 -----" + stationCode + lastRideCode);
                }
            }
        }

        if (!keepRefreshCount) {
            // Frame offset i lands at buffer offset i plus 12. The 40 bytes fill 28-67 and
            // overwrite the refresh count at 57-58 with the gate's value.
            _writeBytesAt(28, Arrays.copyOfRange(data, 16, 56));
        } else {
            // skip the two refresh count bytes
            int offset = _writeBytesAt(28, Arrays.copyOfRange(data, 16, 45));
            // The first copy ends at offset 57, so adding 2 resumes at 59, and the last nine frame
            // bytes fill 59-67.
            _writeBytesAt(offset + 2, Arrays.copyOfRange(data, 47, 56));
        }

        // Write-back mode raises the count by one, writes the full window end at 112 and only logs
        // expiry, so a stored pass is not rejected for time. It must run before
        // recomputeAppAuthCode because it changes signed bytes.
        checkRefreshTime(true, true, true);
        recomputeAppAuthCode();
        // Runs last, after the buffer is updated. stationCode stays null when the reserved bytes
        // match and neither type 106, type 107 nor a 01 or 10 tag set it; in that case no ride is
        // recorded.
        _recordRide(stationCode, lastRideCode, data[3], direction);
    }

    /**
     * Answers a gate's auth request (command 51). The body from byte 3, minus its last byte when
     * trimLastByte is set, must equal buffer bytes 124-127. The reply (command 52) carries cert
     * code bytes 17-20 followed by their MAC under processKey, or the fixed bytes 1, 2, 3, 4 when
     * useFixedMac is set. Any mismatch throws instead of replying.
     */
    public static byte[] buildAuthResponse(boolean trimLastByte, byte[] data, boolean useFixedMac) {
        int frameLength = getFrameLength(data);
        if (frameLength != data.length) {
            LogUtil.d("MetroQrCodeOperator128", "蓝牙连接认证失败  报文长度不匹配 总长度:" + data.length + " V体报文长度:" + frameLength);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "蓝牙连接认证失败 ");
        } else if (data[2] != 51) {
            LogUtil.d("MetroQrCodeOperator128", "蓝牙连接认证失败  命令字不匹配:" + data[2]);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "蓝牙连接认证失败 ");
        } else {
            byte[] appAuthCode;
            if (trimLastByte) {
                // For example, an 8-byte frame gives a 5-byte code, or 4 bytes when trimmed; only
                // a 4-byte code can equal the 4 stored bytes.
                appAuthCode = Arrays.copyOfRange(data, 3, data.length - 1);
            } else {
                appAuthCode = Arrays.copyOfRange(data, 3, data.length);
            }

            byte[] localCode = Arrays.copyOfRange(qrData, 124, 128);
            LogUtil.d("MetroQrCodeOperator128", "蓝牙连接认证 appAuthCode:" + MetroQrUtils.bytesToHexString(appAuthCode) + " localCode:" + MetroQrUtils.bytesToHexString(localCode));
            if (!Arrays.equals(localCode, appAuthCode)) {
                LogUtil.d("MetroQrCodeOperator128", "蓝牙连接认证失败 appAuthCode:" + MetroQrUtils.bytesToHexString(appAuthCode) + " localCode:" + MetroQrUtils.bytesToHexString(localCode));
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "蓝牙连接认证失败 ");
            } else {
                byte[] certCode = Arrays.copyOfRange(qrData, 17, 21);
                byte[] mac;
                if (useFixedMac) {
                    mac = new byte[]{1, 2, 3, 4};
                } else {
                    mac = TriDES.Pboc_des_mac(processKey, new byte[8], certCode);
                }

                byte[] body = new byte[certCode.length + mac.length];
                System.arraycopy(certCode, 0, body, 0, certCode.length);
                System.arraycopy(mac, 0, body, certCode.length, mac.length);
                return buildFrame(body, (byte)52);
            }
        }
    }

    /**
     * Checks the stored buffer's time window and count, then rewrites the count and, if asked, the
     * window end. The request time is bytes 116-119, and the period from bytes 122-123 is
     * multiplied by 60. For example, requestTime 1000 and period 10 give fullPeriodTime 1600, and
     * with the default offset of 30, periodTime 1570.
     */
    private static void checkRefreshTime(boolean incrementCount, boolean writePeriod, boolean writeBack) {
        int currentSeconds = MetroQrUtils._getCurrentSeconds();
        int requestTime = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 116, 120)), hexRadix);
        byte[] periodBytes = new byte[]{ qrData[122], qrData[123]};
        int periodTime = requestTime-refreshTimeOffset +Integer.parseInt(MetroQrUtils.bytesPeriodTimeToHexString(periodBytes), hexRadix) * 60;
        int fullPeriodTime = requestTime + Integer.parseInt(MetroQrUtils.bytesPeriodTimeToHexString(periodBytes), hexRadix) * 60;


        DateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The eight-hour subtraction only shapes these log strings; the checks below compare raw
        // seconds.
        String currentTime=format.format(new Date(Long.valueOf(currentSeconds)*1000-(8*60*60*1000)));
        String stime=format.format(new Date(Long.valueOf(requestTime)*1000-(8*60*60*1000)));
        String pendTime;
        String pendTime_new;
        pendTime=format.format(new Date(Long.valueOf(periodTime)*1000-(8*60*60*1000)));
        pendTime_new=format.format(new Date(Long.valueOf(fullPeriodTime)*1000-(8*60*60*1000)));
        LogUtil.d("MetroQrCodeOperator128", "手机当前时间:" + currentTime+" 生码服务器时间:" + stime+" 二维码有效期(减刷新时间):" + pendTime+" 二维码有效期(未减刷新时间):" + pendTime_new);

        // A phone clock more than 120 seconds behind the request time throws. For example, with
        // requestTime 1000, current 879 fails and current 880 passes.
        if (currentSeconds + 120 < requestTime) {
            BuriedPointUtil.getInstance().initQrCode("fail", ErrorCode.Error10011.getErrorCode());
            LogUtil.d("MetroQrCodeOperator128", "系统时间小于获取二维码请求申请时间 currentTime:" + currentSeconds + " requestTime:" + requestTime + " periodTime:" + periodTime);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "系统时间小于获取二维码请求申请时间 请重新联机");
        } else {
            // Write-backs only log when past the full window end, so the pass is still stored.
            // Other refreshes throw from the shortened end, which is 1570 in the example above.
            if (writeBack) {
                if (currentSeconds >= fullPeriodTime) {
                    LogUtil.d("MetroQrCodeOperator128", "回写  当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
                }
            } else if (currentSeconds >= periodTime) {
                LogUtil.d("MetroQrCodeOperator128", "非回写  当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "非回写 当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
            }

            int refreshCounts = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)), hexRadix);

            int maxCounts = maxRefreshCounts;
            // At 60000 or more it throws before anything is written; 60000 still fits the two
            // count bytes as EA60.
            if (refreshCounts >= maxCounts) {
                LogUtil.d("MetroQrCodeOperator128", "当前二维码刷新次数超出限制 请重新初始化 refreshCounts:" + refreshCounts);
                BuriedPointUtil.getInstance().initQrCode("fail", ErrorCode.Error10008.getErrorCode());
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码刷新次数超出限制 请重新初始化");
            } else {
                LogUtil.d("MetroQrCodeOperator128", "开始本地刷新二维码时间戳 currentTime:" + currentSeconds + " requestTime:" + requestTime + " periodTime:" + periodTime + " refreshCounts:" + refreshCounts);
                byte[] countBytes;
                // incrementCount is false only on the offline refresh path. Installs and
                // write-backs raise the count by one.
                if (incrementCount) {
                    refreshCounts++;
                    countBytes = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(refreshCounts));
                } else {
                    countBytes = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(refreshCounts));
                }

                // A one-byte encoding gets a zero high byte; for example, 42 becomes 00 2A.
                // Anything longer than two bytes throws.
                if (countBytes.length == 1) {
                    qrData[57] = 0;
                    qrData[58] = countBytes[0];
                } else {
                    if (countBytes.length != 2) {
                        LogUtil.d("MetroQrCodeOperator128", "当前二维码刷新数据格式非法 请重新初始化 refreshCounts:" + refreshCounts);
                        BuriedPointUtil.getInstance().initQrCode("fail", ErrorCode.Error10009.getErrorCode());
                        throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码刷新次数格式非法 刷新次数");
                    }

                    qrData[57] = countBytes[0];
                    qrData[58] = countBytes[1];
                }

                if(writePeriod){
                    // Stores the full window end, not the shortened one, starting at 112. How many
                    // bytes it takes depends on intToHexString, and the range lies under the auth
                    // code.
                    _writeBytesAt(112, MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(fullPeriodTime)));
                }
            }
        }
    }

    /**
     * Dumps the write-back area as JSON with the Chinese keys shown. The refresh count is given in
     * decimal and every other field as raw hex.
     */
    public static String toJsonInfo() {
        JSONObject json = JSONObject.parseObject("{}");
        json.put("二维码刷新次数", "" + Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)), 16));
        json.put("交易标志", MetroQrUtils.bytesToHexString(new byte[]{qrData[28]}));
        json.put("进站轨道交通终端编号", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 29, 33)));
        json.put("进站交易时间", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 33, 37)));
        json.put("出站轨道交通终端编号", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 37, 41)));
        json.put("出站交易时间", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 41, 45)));
        json.put("交易金额", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 45, 47)));
        json.put("当月累计金额", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 47, 51)));
        json.put("当月累计次数", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 51, 53)));
        json.put("过程MAC", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 53, 57)));
        return json.toJSONString();
    }

    /**
     * Copies bytes into qrData from offset and returns the offset just past them, so callers can
     * chain fields. Writing beyond index 127 throws ArrayIndexOutOfBoundsException after the
     * earlier bytes are already written.
     */
    private static int _writeBytesAt(int offset, byte[] bytes) {
        for (byte value : bytes) {
            qrData[offset] = value;
            offset++;
        }

        return offset;
    }

    /**
     * Writes server fields in a fixed order, checking each length before writing it. A failed
     * check throws after the earlier fields are already written, and qrInitialized is set only at
     * the very end. The write-back area 28-67 keeps its old bytes, apart from the count reset.
     */
    private static void _installQrCode(MetroQrCodeInfo info) {
        LogUtil.d("MetroQrCodeOperator128", "开始二维码服务端数据组装 info:" + info);
        processKey = MetroQrUtils.hexStringToByte(info.getProcessKey().toUpperCase());
        if (qrData == null) {
            qrData = new byte[qrDataLength];
        }

        qrData[0] = info.getOperatorOS();
        byte[] bluetoothAddress = MetroQrUtils.hexStringToByte(info.getBluetoothAddress());
        if (bluetoothAddress.length != 6) {
            LogUtil.d("MetroQrCodeOperator128", "手机蓝牙地址格式非法 请检查  info:" + info);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "手机蓝牙地址格式有误 请检查");
        } else {
            // Offsets chain from here: address 1-6, token 7-16, cert code 17-20, card MAC 21-24,
            // location 25-26, card type 27.
            int offset = _writeBytesAt(1, bluetoothAddress);
            byte[] userToken = MetroQrUtils.hexStringToByte(info.getUserToken());
            if (userToken.length != 10) {
                LogUtil.d("MetroQrCodeOperator128", "帐户token格式有误 请检查 info:" + info);
                BuriedPointUtil.getInstance().initQrCode("fail", ErrorCode.Error10001.getErrorCode());
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "账户token格式有误 请检查");
            } else {
                offset = _writeBytesAt(offset, userToken);
                byte[] certCode = MetroQrUtils.hexStringToByte(info.getCertCode());// 帐户认证码(Cert_Code)
                if (certCode.length != 4) {
                    LogUtil.d("MetroQrCodeOperator128", "帐户认证码格式有误 请检查 info:" + info);
                    BuriedPointUtil.getInstance().initQrCode("fail", ErrorCode.Error10002.getErrorCode());
                    throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "账户认证码格式有误 请检查");
                } else {
                    offset = _writeBytesAt(offset, certCode);
                    byte[] cardMac = MetroQrUtils.hexStringToByte(info.getCardMac());// 发卡方mac(Card_Mac)
                    if (cardMac.length != 4) {
                        BuriedPointUtil.getInstance().initQrCode("fail", ErrorCode.Error10003.getErrorCode());
                        LogUtil.d("MetroQrCodeOperator128", "发卡方mac格式有误 请检查 info:" + info);
                        throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "发卡方mac格式有误 请检查");
                    } else {
                        offset = _writeBytesAt(offset, cardMac);
                        byte[] location = MetroQrUtils.hexStringToByte(info.getLocation());// 车站位置
                        if (location.length != 2) {
                            LogUtil.d("MetroQrCodeOperator128", "车站位置格式有误 请检查 info:" + info);
                            BuriedPointUtil.getInstance().initQrCode("fail", ErrorCode.Error10004.getErrorCode());
                            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "车站位置格式有误 请检查");
                        } else {
                            offset = _writeBytesAt(offset, location);
                            byte[] cardType = MetroQrUtils.hexStringToByte(info.getCardType());// 卡类型
                            if (cardType.length != 1) {
                                LogUtil.d("MetroQrCodeOperator128", "卡类型字段格式有误 请检查 info:" + info);
                                BuriedPointUtil.getInstance().initQrCode("fail", ErrorCode.Error10005.getErrorCode());
                                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "卡类型字段格式有误 请检查");
                            } else {

                                _writeBytesAt(offset, cardType);
                                // The server's process MAC goes to 53-56 only when those bytes are
                                // all zero, so a value stored by an earlier write-back is kept.
                                if ("00000000".equals(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 53, 57)))) {
                                    _writeBytesAt(53, MetroQrUtils.hexStringToByte(info.getProcessDataMac()));
                                }

                                byte[] factor = MetroQrUtils.hexStringToByte(info.getFactor());//分散因子
                                if (factor.length != 8) {
                                    LogUtil.d("MetroQrCodeOperator128", "分散因子字段格式有误 请检查 info:" + info);
                                    BuriedPointUtil.getInstance().initQrCode("fail", ErrorCode.Error10006.getErrorCode());
                                    throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "分散因子字段格式有误 请检查");
                                } else {
                                    // The eight factor bytes also hold the request time (116-119)
                                    // and the period (122-123) that checkRefreshTime and
                                    // validateQrCode read.
                                    _writeBytesAt(116, factor);
                                }

                                // A period of zero keeps the previous codePeriod value.
                                if (info.getCodePeriod() != 0) {
                                    codePeriod = info.getCodePeriod();
                                }

                                LogUtil.d("MetroQrCodeOperator128", "_installQrCode 二维码刷新时间:" + codePeriod);
                                if (info.getProcessKey() != null && !"".equals(info.getProcessKey())) {
                                    if (info.getManuId() != null && !"".equals(info.getManuId()) && info.getManuId().length() == 4) {
                                        manuId = MetroQrUtils.hexStringToByte(info.getManuId());
                                    }
                                    // reset the refresh count
                                    byte[] array=new byte[2];
                                    // Zeroing the count first makes the checkRefreshTime below
                                    // store a count of 1 and write the full window end.
                                    System.arraycopy(array,0,qrData,57,2);


                                    checkRefreshTime(true, true, false);
                                    // Set only after every check has passed, including the clock
                                    // and count checks.
                                    qrInitialized = true;
                                } else {
                                    LogUtil.d("MetroQrCodeOperator128", "过程密钥不存在 请检查 info:" + info);
                                    throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "过程密钥不存在 请检查");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Signs buffer bytes 0-123 with processKey and a zero IV and stores the MAC from 124 onward.
     * Call it after any change below 124 so that buildAuthResponse compares against the current
     * code.
     */
    private static void recomputeAppAuthCode() {
        LogUtil.d("MetroQrCodeOperator128", "开始重新计算应用认证码");
        LogUtil.d("MetroQrCodeOperator128", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 0, 124)));
        byte[] authCode = TriDES.Pboc_des_mac(processKey, new byte[8], Arrays.copyOfRange(qrData, 0, 124));
        LogUtil.d("MetroQrCodeOperator128", "应用认证码:" + MetroQrUtils.bytesToHexString(authCode));
        _writeBytesAt(124, authCode);
    }

    /**
     * Reads the first two bytes as a big-endian hex length and adds 2 for the length bytes
     * themselves; for example, 00 0C gives 14. A frame shorter than two bytes throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getFrameLength(byte[] frame) {
        int bodyLength = Integer.parseInt(MetroQrUtils.bytesToHexString(new byte[]{frame[0], frame[1]}), 16);
        return bodyLength + 2;
    }

    /**
     * The length field counts the command byte plus the body. An 11-byte body gets length 12 (00
     * 0C) and a 14-byte frame, which getFrameLength maps back to 14.
     */
    public static byte[] buildFrame(byte[] body, byte command) {
        byte[] frame = new byte[body.length + 3];
        byte[] lengthBytes = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(body.length + 1));
        if (lengthBytes.length == 1) {
            frame[0] = 0;
            frame[1] = lengthBytes[0];
        } else {
            frame[0] = lengthBytes[0];
            frame[1] = lengthBytes[1];
        }

        frame[2] = command;
        System.arraycopy(body, 0, frame, 3, body.length);
        return frame;
    }

    /**
     * Adds to or completes the ride history. A new entry starts when the list is empty or its last
     * entry has both in and out stations; otherwise the last entry is filled in place. The station
     * name comes from the first four characters of gatesId.
     */
    private static void _recordRide(String gatesId, String rideCode, byte tradeType, String direction) {
        LogUtil.d("MetroQrCodeOperator128", "乘车记录转换");
        MetroRideInfo rideInfo;
        if (gatesId == null) {
            LogUtil.d("MetroQrCodeOperator128", "无效的乘车动作类型,无法同步本地乘车记录文件");
        } else {
            if (gatesId.length() > 4) {
                gatesId = gatesId.substring(0, 4);
            }

            LogUtil.d("MetroQrCodeOperator128", "gatesId  AAA:" + gatesId);
            // An unknown code leaves stationName and lastStationName null; recording still goes
            // on.
            String stationName = stationNames.get(gatesId);
            LogUtil.d("MetroQrCodeOperator128", "gatesId  BBB:" + stationName);
            lastStationName = stationName;
            if (stationName == null || stationName.equals("")) {
                LogUtil.d("MetroQrCodeOperator128", "站点信息不存在");
            }

            boolean addRecord;
            SimpleDateFormat dateFormat;
            Calendar calendar;
            String time;
            if (rideRecords.size() > 0) {
                rideInfo = rideRecords.get(rideRecords.size() - 1);
                if (rideInfo.getInStation() != null && rideInfo.getOutStation() != null) {
                    rideInfo = new MetroRideInfo();
                    addRecord = true;
                    // Caps the history at 20 entries: the oldest entry is dropped just before a
                    // new one is added, so a 21st pass removes entry 0.
                    if (rideRecords.size() >= 20) {
                        rideRecords.remove(0);
                    }
                } else {
                    addRecord = false;
                }
            } else {
                addRecord = true;
                rideInfo = new MetroRideInfo();
            }

            // Entry (106) fills the in fields with mark 01000000, and exit (107) fills the out
            // fields with 10000000. In bomMode a fixed suffix replaces the ride code in the
            // station text.
            if (106 == tradeType) {
                if(bomMode){
                    rideInfo.setInStation(stationName + "(BOM机补)");
                    rideInfo.setInStationTemp(stationName + "(BOM机补)");
                }else{
                    rideInfo.setInStation(stationName + " " + rideCode);
                    rideInfo.setInStationTemp(stationName);
                }

                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                calendar = Calendar.getInstance();
                time = dateFormat.format(calendar.getTime());
                rideInfo.setInStationTime(time);
                rideInfo.setMark("01000000");
                rideInfo.setInGatesId(rideCode);
            } else if (107 == tradeType) {
                if(bomMode){
                    rideInfo.setOutStation(stationName + "(BOM机补)");
                    rideInfo.setOutStationTemp(stationName + "(BOM机补)");
                }else{
                    rideInfo.setOutStation(stationName + " " + rideCode);
                    rideInfo.setOutStationTemp(stationName);
                }
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                calendar = Calendar.getInstance();
                time = dateFormat.format(calendar.getTime());
                rideInfo.setOutStationTime(time);
                rideInfo.setMark("10000000");
                rideInfo.setOutGatesId(rideCode);
            } else if (108 == tradeType) {
                LogUtil.d("MetroQrCodeOperator128", "pom回写" + "   type:" + direction);
                if (direction.equals("in")) {
                    if(bomMode){
                        rideInfo.setInStation(stationName + "(BOM机补)");
                        rideInfo.setInStationTemp(stationName + "(BOM机补)");
                    }else{
                        rideInfo.setInStation(stationName + " " + rideCode);
                        rideInfo.setInStationTemp(stationName);
                    }
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    calendar = Calendar.getInstance();
                    time = dateFormat.format(calendar.getTime());
                    rideInfo.setInStationTime(time);
                    rideInfo.setMark("01000000");
                    rideInfo.setInGatesId(rideCode);
                }

                if (direction.equals("out")) {
                    if(bomMode){
                        rideInfo.setOutStation(stationName + "(BOM机补)");
                        rideInfo.setOutStationTemp(stationName + "(BOM机补)");
                    }else{
                        rideInfo.setOutStation(stationName + " " + rideCode);
                        rideInfo.setOutStationTemp(stationName);
                    }
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    calendar = Calendar.getInstance();
                    time = dateFormat.format(calendar.getTime());
                    rideInfo.setOutStationTime(time);
                    rideInfo.setMark("10000000");
                    rideInfo.setOutGatesId(rideCode);
                }
            }

            if (addRecord) {
                rideRecords.add(rideInfo);
            }

            LogUtil.d("MetroQrCodeOperator128", "RIDE_RECORD:" + rideRecords.toString());
        }
    }

    /**
     * Replaces the buffer with the decoded hex without touching processKey, qrInitialized or the
     * history. Unless skipAuthCode is set, it re-signs the buffer with the current processKey.
     */
    public static void loadQrData(String qrHex, boolean skipAuthCode) {
        qrData = MetroQrUtils.hexStringToByte(qrHex.toUpperCase());
        if (!skipAuthCode) {
            recomputeAppAuthCode();
        }

    }

    /**
     * Computes the same MAC as recomputeAppAuthCode, but on the given hex, and returns it instead
     * of storing it. Arrays.copyOfRange pads an input shorter than 124 bytes with zeros.
     */
    public static String computeAuthCode(String qrHex) {
        byte[] bytes = MetroQrUtils.hexStringToByte(qrHex.toUpperCase());
        byte[] authCode = TriDES.Pboc_des_mac(processKey, new byte[8], Arrays.copyOfRange(bytes, 0, 124));
        return MetroQrUtils.bytesToHexString(authCode);
    }

    /**
     * Returns the leading two characters of the bytes' binary string. processWriteBack passes one
     * byte and matches the result against 01 or 10.
     */
    public static String getTagBits(byte[] bytes) {
        String binary = MetroQrUtils.bytesToBinaryString(bytes);
        return binary.substring(0, 2);
    }

    public static String getProcessKeyHex() {
        return MetroQrUtils.bytesToHexString(processKey);
    }

    /**
     * General MAC with a zero IV over any hex data and key; both are upper-cased before decoding.
     */
    public static String computeMacHex(String dataHex, String keyHex) {
        byte[] key = MetroQrUtils.hexStringToByte(keyHex.toUpperCase());
        byte[] bytes = MetroQrUtils.hexStringToByte(dataHex.toUpperCase());
        byte[] mac = TriDES.Pboc_des_mac(key, new byte[8], bytes);
        return MetroQrUtils.bytesToHexString(mac);
    }

    /**
     * Builds a view of the last history entry plus the user's mobile, a millisecond timestamp as
     * serial number, and the card type from byte 27. Returns null when the history is empty, when
     * neither time is set, or when either side holds the marker text checked below together with
     * gate id 00000000.
     */
    public static TravelRecordModel getTravelRecord() {
        TravelRecordModel result = null;
        if (rideRecords != null && rideRecords.size() > 0) {
            TravelRecordModel model = new TravelRecordModel();
            MetroRideInfo rideInfo = rideRecords.get(rideRecords.size() - 1);
            model.setMobile(AppUserInfoUitl.getInstance().getUserInfo() != null ? AppUserInfoUitl.getInstance().getUserInfo().userMobile : "");
            model.setSerialNo(new Date().getTime() + "");
            model.setInNumber(rideInfo.getInGatesId());
            model.setInStationName(rideInfo.getInStation());
            model.setInStationNameTemp(rideInfo.getInStationTemp());
            model.setInTime(rideInfo.getInStationTime());
            model.setOutNumber(rideInfo.getOutGatesId());
            model.setOutStationName(rideInfo.getOutStation());
            model.setOutStationNameTemp(rideInfo.getOutStationTemp());
            model.setOutTime(rideInfo.getOutStationTime());
            model.setMark(rideInfo.getMark());
            model.setCardType(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 27, 28)));
            // A side excludes the record only when all four conditions hold: gate id present,
            // station non-empty, station containing the marker, and gate id equal to 00000000.
            if ((rideInfo.getInStationTime() != null || rideInfo.getOutStationTime() != null)
                    && (rideInfo.getOutGatesId() == null || TextUtils.isEmpty(rideInfo.getOutStation()) || !rideInfo.getOutStation().contains("手机自助补票") || !rideInfo.getOutGatesId().equals("00000000"))
                    && (rideInfo.getInGatesId() == null || TextUtils.isEmpty(rideInfo.getInStation()) || !rideInfo.getInStation().contains("手机自助补票") || !rideInfo.getInGatesId().equals("00000000"))) {
                result = model;
            }

            return result;
        } else {
            return null;
        }
    }

    /**
     * type 1 gives the entry name and type 2 the exit name; any other type, or no record, gives an
     * empty string. Each getTravelRecord call builds a new model.
     */
    public static String getStationNameTemp(int type) {
        if (getTravelRecord() != null) {
            if (1 == type) {
                return !TextUtils.isEmpty(getTravelRecord().getInStationNameTemp()) ? getTravelRecord().getInStationNameTemp() : "";
            }

            if (2 == type) {
                return !TextUtils.isEmpty(getTravelRecord().getOutStationNameTemp()) ? getTravelRecord().getOutStationNameTemp() : "";
            }
        }

        return "";
    }

    /**
     * Runs the same clock and count checks as checkRefreshTime, but against the full window end
     * and without writing anything. For example, requestTime 1000 and period 10 are rejected from
     * 1600. It also checks that the count plus one still encodes in one or two bytes.
     */
    public static void validateQrCode() {
        int currentSeconds = MetroQrUtils._getCurrentSeconds();
        int requestTime = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 116, 120)), hexRadix);
        byte[] periodBytes = new byte[]{qrData[122], qrData[123]};
        int periodTime = Integer.parseInt(MetroQrUtils.bytesPeriodTimeToHexString(periodBytes), hexRadix) * 60 + requestTime;
        LogUtil.d("MetroQrCodeOperator128", "时间  current_seconds:" + new Date((long)currentSeconds * 1000L) + " request_time:" + new Date((long)requestTime * 1000L) + " period_time(未减去刷新时间):" + new Date((long)periodTime * 1000L));
        if (currentSeconds + 120 < requestTime) {
            BuriedPointUtil.getInstance().initQrCode("fail", ErrorCode.Error10011.getErrorCode());
            LogUtil.d("MetroQrCodeOperator128", "系统时间小于获取二维码请求申请时间 currentTime:" + currentSeconds + " requestTime:" + requestTime + " periodTime:" + periodTime);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "系统时间小于获取二维码请求申请时间 请重新联机");
        } else if (currentSeconds >= periodTime) {
            LogUtil.d("MetroQrCodeOperator128", "当前二维码已过期 需要请求服务端刷新二维码 currentTime:" + currentSeconds + " requestTime:" + requestTime + " periodTime:" + periodTime);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码已经过期 请重新联机");
        } else {
            int refreshCounts = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)), hexRadix);
            if (refreshCounts >= maxRefreshCounts) {
                LogUtil.d("MetroQrCodeOperator128", "当前二维码刷新次数超出限制 请重新初始化 refreshCounts:" + refreshCounts);
                BuriedPointUtil.getInstance().initQrCode("fail", ErrorCode.Error10008.getErrorCode());
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码刷新次数超出限制 请重新初始化");
            } else {
                LogUtil.d("MetroQrCodeOperator128", "开始本地刷新二维码时间戳 currentTime:" + currentSeconds + " requestTime:" + requestTime + " periodTime:" + periodTime + " refreshCounts:" + refreshCounts);
                int nextCounts = refreshCounts + 1;
                byte[] countBytes = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(nextCounts));
                if (countBytes.length != 1 && countBytes.length != 2) {
                    LogUtil.d("MetroQrCodeOperator128", "当前二维码刷新数据格式非法 请重新初始化 refreshCounts:" + nextCounts);
                    BuriedPointUtil.getInstance().initQrCode("fail", ErrorCode.Error10009.getErrorCode());
                    throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码刷新次数格式非法 刷新次数");
                }
            }
        }
    }

    /**
     * MACs bytes 68-107 of the given buffer hex under the given key with a zero IV. Only the
     * buffer hex is upper-cased before decoding.
     */
    public static String computeRecordMac(String keyHex, String qrHex) {
        byte[] bytes = MetroQrUtils.hexStringToByte(qrHex.toUpperCase());
        byte[] mac = TriDES.Pboc_des_mac(MetroQrUtils.hexStringToByte(keyHex), new byte[8], Arrays.copyOfRange(bytes, 68, 108));
        return MetroQrUtils.bytesToHexString(mac);
    }

    /**
     * Splits the buffer into 33 hex fields in order, at the boundaries used by _installQrCode and
     * toJsonInfo. For example, entry 16 is the refresh count at 57-58, and the last entry is the
     * auth code.
     */
    public static List<String> getFieldList() {
        List<String> fields = new ArrayList<>();
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 0, 1)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 1, 7)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 7, 17)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 17, 21)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 21, 25)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 25, 27)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 27, 28)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 28, 29)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 29, 33)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 33, 37)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 37, 41)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 41, 45)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 45, 47)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 47, 51)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 51, 53)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 53, 57)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 59, 60)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 60, 62)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 62,66)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 66, 67)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 67, 68)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 68, 69)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 69, 73)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 73, 77)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 77, 81)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 81, 82)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 82, 84)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 84, 108)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 108, 112)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 112, 116)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 116, 124)));
        fields.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 124, 128)));
        return fields;
    }
}
