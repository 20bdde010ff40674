/*
 * Keeps one static 84-byte code payload and its session key, fills them from server data or a hex
 * string, and refreshes or checks them against the clock and a refresh counter. It also answers
 * gate frames: a 0x33 auth request gets a 0x34 reply, and a 0x31 write-back gets a 0x32 status
 * reply. After every change it recomputes a 4-byte MAC over bytes 0-79 into bytes 80-83. The
 * payload layout runs as follows: 0 OS, 1-6 Bluetooth address, 7-16 token, 17-20 account cert
 * code, 21-24 card MAC, 25-26 location, 27 card type, 28-67 write-back region, 57-58 refresh
 * count, 68-71 expiry, 72-79 factor and 80-83 auth code. All state is static and unsynchronized,
 * so either initialize or an online refresh must run before any other call reads data.
 */
package com.zenvono.library;

import com.zenvono.library.util.CipherUtil;
import com.zenvono.library.util.CommandCodes;
import com.zenvono.library.util.HexUtil;
import com.zenvono.library.baen.MetroQrCodeInfo;
import com.zenvono.library.exception.MetroQrCodeException;
import com.zenvono.library.exception.MetroQrCodeExcetpionType;
import com.zenvono.library.log.MpassMonitorUtil;
import com.zenvono.library.log.ZenvoNoLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class QrCodeOperator {

    private static final String TAG = "MetroQrCodeOperator";

    /**
     * The shared payload buffer that every method reads and writes. It stays null until initialize
     * or fillOnlineData sets it, so the getters and verifiers throw NullPointerException before
     * then.
     */
    public static byte[] data = null;

    /**
     * Base used to parse the hex text of the time, duration and counter fields. They are read as
     * unsigned big-endian numbers.
     */
    public static int radix = 16;//radix是个变量 没有常量的写法

    /**
     * 当前二维码的刷新间隔(秒)
     */
    public static int qrInterval = 30;

    /**
     * Size of a newly allocated payload: 80 bytes of MAC input plus the 4-byte auth code.
     */
    private static int bufferSize = 84;

    /**
     * 是否进行了初始化操作
     */
    private static boolean initialized = false;

    /**
     * Ceiling on the refresh counter at bytes 57-58. A count at or above this makes
     * updateRefreshState throw.
     */
    private static int maxRefreshCount = 60000;

    /**
     * 过程密钥 用于计算MAC
     */
    private static byte[] key = null;

    /**
     * 刷新二维码
     *
     * @param onlineData 在线数据
     * @return 返回当前最新的16进制二维码
     */
    public static String refreshQrCode(MetroQrCodeInfo onlineData) {
        // An offline refresh needs a payload that was set up earlier, so only this combination is
        // rejected.
        if (!initialized && null == onlineData) {
            ZenvoNoLog.error(TAG, "当前二维码未完成过初始化 无法本地刷新 ");
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码缺少服务端信息 无法本地刷新");
        }
        if (null == onlineData) {
            ZenvoNoLog.info(TAG, "本地离线刷新 ");
            // Passing false, false checks the clock, the early expiry and the counter limit, then
            // rewrites the count unchanged and rewrites the expiry field.
            updateRefreshState(false, false);    //本地刷新只判断刷新次数、有效期(减去刷新间隔) 不增加刷新次数
        } else {
            ZenvoNoLog.info(TAG, "在线数据填充 ");
            // The online path zeroes the counter and then increments it, so a fresh online code
            // always carries count 1.
            fillOnlineData(onlineData);    //这个方法内部已经判断了刷新次数
        }
        // The auth code must be recomputed last, because the steps above changed bytes that it
        // covers.
        computeAuthCode();
        return getDataHex();
    }

    /**
     * 初始化二维码数据原文、过程密钥、二维码刷新间隔 并重新计算应用认证码
     *
     * @param dataHex   二维码原文
     * @param processKey 过程密钥
     * @param qrInterval  二维码刷新间隔
     */
    public static void initialize(String dataHex, String processKey, int qrInterval) {
        ZenvoNoLog.info(TAG, "过程密钥已设置");
        // The dataHex length is not checked here. The later reads up to index 83 assume at least
        // 84 bytes.
        data = HexUtil.fromHex(dataHex);
        key = HexUtil.fromHex(processKey);
        QrCodeOperator.qrInterval = qrInterval;
        // Runs the expiry and counter checks on the loaded payload before it is marked
        // initialized. An expired or over-limit payload therefore throws and leaves initialized
        // false, although data and key are already replaced.
        updateRefreshState(false, false);
        computeAuthCode();
        initialized = true; //初始化完成 将标识改为true
    }

    /**
     * 内部方法 对在线状态的数据进行填充
     *
     * @param onlineData 在线数据
     */
    private static void fillOnlineData(MetroQrCodeInfo onlineData) {

        // The buffer is allocated only on the first fill. A later fill overwrites fields in place
        // and keeps the write-back region 28-52 and the reserved bytes from the previous code.
        if (null == data) {
            data = new byte[bufferSize];
        }

        //过程密钥
        if (null == onlineData.getProcessKey() || "".equals(onlineData.getProcessKey())) {
            ZenvoNoLog.error(TAG, "过程密钥不存在 请检查 info:" + onlineData);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "过程密钥不存在 请检查");
        }

        // The key must be checked before the other fields are written. A missing key then fails
        // with the payload still untouched.
        key = HexUtil.fromHex(onlineData.getProcessKey().toUpperCase());

        //手机操作系统
        data[0] = onlineData.getOperatorOS();

        //手机蓝牙低功耗配置文件的当前地址
        byte[] bluetoothMac = HexUtil.fromHex(onlineData.getBluetoothAddress());
        if (bluetoothMac.length != 6) {
            ZenvoNoLog.error(TAG, "手机蓝牙地址格式非法 请检查  info:" + onlineData);
            MpassMonitorUtil.reportQrCode("fail", MpassMonitorUtil.ErrorCode.Error10000.getErrorCode(), null);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "手机蓝牙地址格式有误 请检查");
        }
        // Each field must decode to its exact length. writeBytes then returns the next free index:
        // 1+6=7, 7+10=17, 17+4=21, 21+4=25, 25+2=27 and 27+1=28.
        int offset = 1;
        offset = writeBytes(offset, bluetoothMac);

        //账户令牌
        byte[] userToken = HexUtil.fromHex(onlineData.getUserToken());
        if (userToken.length != 10) {
            ZenvoNoLog.error(TAG, "帐户token格式有误 请检查 info:" + onlineData);
            MpassMonitorUtil.reportQrCode("fail", MpassMonitorUtil.ErrorCode.Error10001.getErrorCode(), null);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "账户token格式有误 请检查");
        }

        offset = writeBytes(offset, userToken);

        //账户认证码
        byte[] certCode = HexUtil.fromHex(onlineData.getCertCode());
        if (certCode.length != 4) {
            ZenvoNoLog.error(TAG, "帐户认证码格式有误 请检查 info:" + onlineData);
            MpassMonitorUtil.reportQrCode("fail", MpassMonitorUtil.ErrorCode.Error10002.getErrorCode(), null);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "账户认证码格式有误 请检查");
        }
        offset = writeBytes(offset, certCode);

        //发卡方认证 Mac 值
        byte[] cardMac = HexUtil.fromHex(onlineData.getCardMac());
        if (cardMac.length != 4) {
            ZenvoNoLog.error(TAG, "发卡方mac格式有误 请检查 info:" + onlineData);
            MpassMonitorUtil.reportQrCode("fail", MpassMonitorUtil.ErrorCode.Error10003.getErrorCode(), null);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "发卡方mac格式有误 请检查");
        }
        offset = writeBytes(offset, cardMac);

        //车站位置
        byte[] location = HexUtil.fromHex(onlineData.getLocation());
        if (location.length != 2) {
            ZenvoNoLog.error(TAG, "车站位置格式有误 请检查 info:" + onlineData);
            MpassMonitorUtil.reportQrCode("fail", MpassMonitorUtil.ErrorCode.Error10004.getErrorCode(), null);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "车站位置格式有误 请检查");
        }
        offset = writeBytes(offset, location);

        //卡类型字段
        byte[] cardType = HexUtil.fromHex(onlineData.getCardType());
        if (cardType.length != 1) {
            ZenvoNoLog.error(TAG, "卡类型字段格式有误 请检查 info:" + onlineData);
            MpassMonitorUtil.reportQrCode("fail", MpassMonitorUtil.ErrorCode.Error10005.getErrorCode(), null);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "卡类型字段格式有误 请检查");
        }

        offset = writeBytes(offset, cardType);

        //过程数据MAC 当前全为0时使用在线数据填充
        String processDataM = HexUtil.toHex(Arrays.copyOfRange(data, 53, 57));
        if ("00000000".equals(processDataM)) {
            writeBytes(53, HexUtil.fromHex(onlineData.getProcessDataMac()));
        }

        //分散因子
        byte[] factor = HexUtil.fromHex(onlineData.getFactor());
        if (factor.length != 8) {
            ZenvoNoLog.error(TAG, "分散因子字段格式有误 请检查 info:" + onlineData);
            MpassMonitorUtil.reportQrCode("fail", MpassMonitorUtil.ErrorCode.Error10006.getErrorCode(), null);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "分散因子字段格式有误 请检查");
        }
        // The factor goes to 72-79. Its first four bytes are read elsewhere as the creation time
        // in seconds, and its last two as the valid duration in minutes.
        writeBytes(72, factor);
        //进行二维码刷新间隔的赋值
        qrInterval = onlineData.getQrInterval();
        //刷新次数清零
        byte[] syncBytes = new byte[2];
        // Zeroing bytes 57-58 before the increment makes the resulting count exactly 1.
        System.arraycopy(syncBytes, 0, data, 57, syncBytes.length);
        updateRefreshState(true, false);

        //正常填充完在线数据 将标识改为true
        initialized = true;
    }

    /**
     * 内部方法 刷新二维码数据原文的状态
     *
     * @param isIncrese      是否增加刷新次数
     * @param isFromReceiver 是否为回写数据
     */
    private static void updateRefreshState(boolean isIncrese, boolean isFromReceiver) {
        // Two expiry times are derived from the factor. For example, with creation time T,
        // duration bytes 0x0078 (120 minutes) and qrInterval 30, the local refresh limit is T+7170
        // and the write-back limit is T+7200.
        int nsecond = HexUtil.currentSeconds();
        byte[] b2B = new byte[]{data[72], data[73], data[74], data[75]};
        int createQrTimeSecondUtc = Integer.parseInt(HexUtil.toHex(b2B), radix);
        byte[] relativeValidTimeBytes = new byte[]{data[78], data[79]};
        int qrTimeExpireSecond = Integer.parseInt(HexUtil.bytesToHex(relativeValidTimeBytes), radix) * 60 + createQrTimeSecondUtc - QrCodeOperator.qrInterval;
        int qrTimeExpireSecond2 = Integer.parseInt(HexUtil.bytesToHex(relativeValidTimeBytes), radix) * 60 + createQrTimeSecondUtc;

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ZenvoNoLog.info(TAG, "手机当前时间:" + dateFormat.format(new Date(Long.valueOf(nsecond) * 1000 - 28800000)) + " 生码服务器时间:" +
                dateFormat.format(new Date(Long.valueOf(createQrTimeSecondUtc) * 1000 - 28800000)) + " 二维码有效期(减刷新时间):" + dateFormat.format(new Date(Long.valueOf(qrTimeExpireSecond) * 1000 - 28800000))
                + " 二维码有效期(未减刷新时间):" + dateFormat.format(new Date(Long.valueOf(qrTimeExpireSecond2) * 1000 - 28800000)));

        // Tolerates a phone clock up to 120 seconds behind the creation time. Anything further
        // behind aborts and forces a new online request.
        if (nsecond + 120 < createQrTimeSecondUtc) {
            ZenvoNoLog.error(TAG, "系统时间小于获取二维码请求申请时间 请重新联机");
            MpassMonitorUtil.reportQrCode("fail", MpassMonitorUtil.ErrorCode.Error10011.getErrorCode(), null);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_PHONE_TIME_ERROR, "系统时间小于获取二维码请求申请时间 请重新联机");
        }
        // A write-back is allowed right up to full expiry. A local refresh stops one refresh
        // interval earlier, so the code is not still on screen when it expires.
        if (isFromReceiver) {//回写中使用有效期判断
            if (nsecond >= qrTimeExpireSecond2) {
                ZenvoNoLog.error(TAG, "回写  当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "回写  当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
            }
        } else {//本地刷新使用有效期减去刷新间隔判断
            if (nsecond >= qrTimeExpireSecond) {
                ZenvoNoLog.error(TAG, "非回写  当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "非回写  当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
            }
        }
        byte[] refreshCounts = new byte[]{data[57], data[58]};
        int refreshCounts1 = Integer.parseInt(HexUtil.toHex(refreshCounts), radix);
        // The limit check uses the stored count before any increment. So 59999 still passes and is
        // written as 60000, which then blocks the next call.
        if (refreshCounts1 >= maxRefreshCount) {
            ZenvoNoLog.error(TAG, "当前二维码刷新次数超出限制 请重新初始化 refreshCounts:" + refreshCounts1);
            MpassMonitorUtil.reportQrCode("fail", MpassMonitorUtil.ErrorCode.Error10008.getErrorCode(), null);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码刷新次数超出限制 请重新初始化");
        }
        if (isIncrese) {
            refreshCounts1++;
            refreshCounts = HexUtil.fromHex(HexUtil.intToHex(refreshCounts1));
        } else {
            refreshCounts = HexUtil.fromHex(HexUtil.intToHex(refreshCounts1));
        }
        // The hex conversion can return one byte for small counts, which is padded with a zero
        // high byte. More than two bytes cannot fit the 2-byte field and is rejected.
        if (refreshCounts.length == 1) {
            data[57] = 0x00;
            data[58] = refreshCounts[0];
        } else if (refreshCounts.length == 2) {
            data[57] = refreshCounts[0];
            data[58] = refreshCounts[1];
        } else {
            ZenvoNoLog.error(TAG, "当前二维码刷新次数格式非法 刷新次数 refreshCounts:" + refreshCounts1);
            MpassMonitorUtil.reportQrCode("fail", MpassMonitorUtil.ErrorCode.Error10009.getErrorCode(), null);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "当前二维码刷新次数格式非法 刷新次数");
        }

        //写入二维码有效期
        byte[] refreshQrTimeExpire = HexUtil.fromHex(HexUtil.intToHex(qrTimeExpireSecond2));
        writeBytes(68, refreshQrTimeExpire);
    }


    /**
     * 内部方法 计算当前二维码的应用认证码 直接覆盖掉二维码的最后四个字节
     */
    private static void computeAuthCode() {
        // The MAC covers everything except the auth code itself. The IV is eight zero bytes. The
        // result is written from index 80, so it must be at most 4 bytes long to fit the 84-byte
        // buffer.
        byte[] authCodeData = Arrays.copyOfRange(data, 0, 80);
        ZenvoNoLog.info(TAG, "重新计算应用认证码 0-80字节数据:" + HexUtil.toHex(authCodeData));
        byte[] initializedVector = new byte[8];
        byte[] authCodeBytes = CipherUtil.computeMac(key, initializedVector, authCodeData);
        ZenvoNoLog.info(TAG, "对应的应用认证码:" + HexUtil.toHex(authCodeBytes));
        writeBytes(80, authCodeBytes);

    }

    public static String getDataHex() {
        return HexUtil.toHex(data);
    }

    /**
     * 获取当前二维码的蓝牙地址 byte[] bytes
     *
     * @return 当前二维码的蓝牙地址 byte[] bytes
     */
    public static byte[] getBluetoothMacBytes() {
        // Returns a copy of bytes 1-6, so changing the result does not change the payload.
        return Arrays.copyOfRange(data, 1, 7);
    }

    /**
     * 获取当前二维码的蓝牙地址 String 字符串
     *
     * @return 当前二维码的蓝牙地址 String 字符串
     */
    public static String getBluetoothMacText() {
        return HexUtil.toHex(Arrays.copyOfRange(data, 1, 7));
    }

    public static boolean isRefreshFlagSet(byte[] frame) {
        // Checks whether the binary text of the frame byte at index 47 starts with "01".
        return HexUtil.toBinaryString(Arrays.copyOfRange(frame, 47, 48)).substring(0, 2).equals("01");

    }

    public static boolean isOnlineFlagSet(byte[] frame) {
        // Same test as isRefreshFlagSet, applied to the frame byte at index 16.
        return HexUtil.toBinaryString(Arrays.copyOfRange(frame, 16, 17)).substring(0, 2).equals("01");
    }


    public static boolean isCardMacMismatch(byte[] frame) {
        // Compares frame bytes 47-53 with payload bytes 59-65 in the reserved area. It returns
        // true when they differ.
        byte[] cardMac = Arrays.copyOfRange(frame, 47, 54);
        byte[] cardMacBytes = Arrays.copyOfRange(data, 59, 66);
        if (!HexUtil.toHex(cardMac).equals(HexUtil.toHex(cardMacBytes))) {
            return true;
        }
        return false;

    }

    /**
     * 从offset开始写入二维码原文的指定字段为字节数组bytes
     *
     * @param offset 从哪个字节开始进行写入
     * @param bytes  写入的字节数组
     * @return 写入完成后的下一个待写入字节位置
     */
    private static int writeBytes(int offset, byte[] bytes) {
        // There is no bounds check. Writing past index 83 throws ArrayIndexOutOfBoundsException,
        // and the bytes written before the failure stay changed.
        for (byte b : bytes) {
            data[offset] = b;
            offset++;
        }
        return offset;
    }

    public static int getFrameLength(byte[] frame) {
        // The first two bytes are a big-endian length covering the command and body, plus 2 for
        // the length bytes themselves. For example, 00 05 33 .. gives 5+2 = 7, the full frame
        // size.
        int n = Integer.parseInt(HexUtil.toHex(new byte[]{frame[0], frame[1]}), 16) + 2;//2字节LV
        return n;
    }

    public static byte[] buildFrame(byte[] data, byte cmd) {
        byte[] bytes = new byte[data.length + 3];//1个CMD + 2个LV + data
        // The length field counts the command byte plus the body. For an 8-byte body the frame is
        // 00 09 cmd followed by the 8 bytes, 11 bytes in all.
        byte[] lv = HexUtil.fromHex(HexUtil.intToHex(data.length + 1));//加上1个CMD
        if (lv.length == 1) {
            bytes[0] = 0x00;
            bytes[1] = lv[0];
        } else {
            bytes[0] = lv[0];
            bytes[1] = lv[1];
        }
        bytes[2] = cmd;
        System.arraycopy(data, 0, bytes, 3, data.length);
        return bytes;
    }

    /**
     * @param isWritableRegionUsed 二维码用户区是否使用
     * @param frame                33报文帧
     * @return 34报文帧
     */
    public static byte[] verifyBluetoothAuth(boolean isWritableRegionUsed, byte[] frame) {
        // With the writable region in use, one trailing byte after the auth code is dropped before
        // comparing. The minimum lengths allow the length, command and that byte.
        int minLength = isWritableRegionUsed ? 4 : 3;
        if (null == frame || frame.length < minLength) {
            ZenvoNoLog.error(TAG, "33蓝牙连接认证失败  报文长度不足");
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "33蓝牙连接认证失败 报文长度不足");
        }
        int n = getFrameLength(frame);
        byte[] b = null;
        if (n != frame.length) {
            ZenvoNoLog.error(TAG, "33蓝牙连接认证失败  报文长度不匹配 总长度:" + frame.length + " V体报文长度:" + n);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "33蓝牙连接认证失败 LV长度不一致");
        }
        if (frame[2] != 0x33) {
            ZenvoNoLog.error(TAG, "33蓝牙连接认证失败  命令字不匹配:" + frame[2]);
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "33蓝牙连接认证失败 命令字不匹配");
        }
        if (isWritableRegionUsed) {
            // The auth code sent by the gate runs from index 3 up to the end, minus the trailing
            // byte when the writable region is used. It must equal payload bytes 80-83 exactly,
            // including its length.
            b = Arrays.copyOfRange(frame, 3, (frame.length - 1));
        } else {
            b = Arrays.copyOfRange(frame, 3, frame.length);
        }
        byte[] dAC01 = Arrays.copyOfRange(data, 80, 84);
        ZenvoNoLog.info(TAG, "33蓝牙连接认证 闸机发过来AuthCode:" + HexUtil.toHex(b) + " 本地二维码AuthCode:" + HexUtil.toHex(dAC01));
        if (!Arrays.equals(dAC01, b)) {
            ZenvoNoLog.error(TAG, "33蓝牙连接认证失败 应用认证码不一致");
            MpassMonitorUtil.reportBleTimeout(MpassMonitorUtil.ErrorCode.Error21003.getErrorCode(), "");
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "33蓝牙连接认证失败 应用认证码不一致");
        } else {
            //17-21字节 账户认证码
            byte[] m = Arrays.copyOfRange(data, 17, 21);
            byte[] L = new byte[8];
            // The 0x34 reply body is the account cert code (bytes 17-20) followed by its MAC under
            // the session key with a zero IV. It is framed by buildFrame.
            byte[] mac1 = CipherUtil.computeMac(key, L, m);
            byte[] need = new byte[m.length + mac1.length];
            System.arraycopy(m, 0, need, 0, m.length);
            System.arraycopy(mac1, 0, need, m.length, mac1.length);
            return buildFrame(need, (byte) 0x34);//0x34命令
        }
    }

    public static byte[] verifyWriteBackPacket(byte[] frame) {
        // A null or too-short frame throws here, outside the try block, so the caller gets an
        // exception rather than a 0x32 failure reply.
        if (null == frame || frame.length < 4) {
            ZenvoNoLog.error(TAG, "31校验失败  报文长度不足");
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "31当前回写数据报文长度异常 请检查");
        }
        ZenvoNoLog.info(TAG, "开始校验31数据：" + HexUtil.toHex(frame));
        byte[] arr;
        // The reply body is 11 bytes: status, transaction type, current seconds, then the refresh
        // count plus one. Any bytes not written by the finally block stay zero.
        byte[] body = new byte[11];
        //校验通过时应答状态为0x00 校验出错时为失败状态
        byte status = 0x00;
        String dialogKey = "";
        String trancode = "";
        try {
            // Every failure inside the try block, including the exceptions thrown here and index
            // errors, is caught below. It turns into a failure status instead of propagating.
            int n2 = getFrameLength(frame);
            if (frame.length != n2) {
                ZenvoNoLog.error(TAG, "31校验失败  报文长度不匹配 总长度:" + frame.length + " V体报文长度:" + n2);
                MpassMonitorUtil.reportBleTimeout(MpassMonitorUtil.ErrorCode.Error20000.getErrorCode(), "");
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "31当前回写数据报文长度异常 请检查");
            }
            if (0x31 != frame[2]) {
                ZenvoNoLog.error(TAG, "31数据包命令代码错误  请检查" + HexUtil.toHex(frame));
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "31数据包命令代码错误 请检查");
            }
            if (frame.length < 56) {
                ZenvoNoLog.error(TAG, "31校验失败  报文长度不足 总长度:" + frame.length);
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "31当前回写数据报文长度异常 请检查");
            }
            dialogKey = HexUtil.toHex(Arrays.copyOfRange(frame, 4, 6));
            trancode = HexUtil.toHex(Arrays.copyOfRange(frame, 6, 8));

            // dialogKey2 and trancode are used only in monitoring reports. When the card MAC
            // matches, the key from bytes 4-5 is reported with trancode. On a mismatch, the bytes
            // at 48-49 are reported and trancode is blank.
            String dialogKey2 = HexUtil.toHex(Arrays.copyOfRange(frame, 48, 50));

            if (QrCodeOperator.isCardMacMismatch(frame)) {
                trancode = "";
            } else {
                dialogKey2 = dialogKey;
            }
            // The MAC over frame bytes 3-55 (command, type and the data that writeBackData copies)
            // must equal everything from index 56 to the end. It is computed with the session key
            // and a zero IV.
            String m1 = HexUtil.toHex(Arrays.copyOfRange(frame, 56, frame.length));
            String m2 = HexUtil.toHex(CipherUtil.computeMac(key, new byte[8], Arrays.copyOfRange(frame, 3, 56)));
            if (!m1.equals(m2)) {
                ZenvoNoLog.error(TAG, "31数据参数MAC校验出错 请检查 计算二维码得到MAC:" + m2 + " 31数据中的MAC:" + m1);
                MpassMonitorUtil.reportBleTimeout(MpassMonitorUtil.ErrorCode.Error20001.getErrorCode(), dialogKey2 + trancode);
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "31数据包参数MAC校验出错");
            } else {
                if (0x6a == frame[3] || 0x6b == frame[3] || 0x6c == frame[3]) {
                    // Only types 0x6a, 0x6b and 0x6c are accepted. The gate must echo the current
                    // count at frame bytes 45-46, which is the slot writeBackData later copies
                    // into payload bytes 57-58.
                    int n3 = Integer.parseInt(HexUtil.toHex(Arrays.copyOfRange(data, 57, 59)), radix);
                    int n4 = Integer.parseInt(HexUtil.toHex(Arrays.copyOfRange(frame, 45, 47)), radix);
                    ZenvoNoLog.info(TAG, "本地二维码刷新次数:" + n3 + ",31命令中刷新次数:" + n4);
                    if (n3 != n4) {
                        ZenvoNoLog.error(TAG, "二维码刷新次数不一致 无法写入应用区数据");
                        MpassMonitorUtil.reportBleTimeout(MpassMonitorUtil.ErrorCode.Error20002.getErrorCode(), dialogKey2 + trancode);
                        throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "二维码刷新次数不一致 无法写入应用区数据");
                    }
                } else {
                    ZenvoNoLog.error(TAG, "31无法识别的交易类型 类型:" + HexUtil.toHex(new byte[]{frame[3]}));
                    MpassMonitorUtil.reportBleTimeout(MpassMonitorUtil.ErrorCode.Error20001.getErrorCode(), dialogKey2 + trancode);
                    throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, "31无法识别的交易类型");
                }
            }
        } catch (Exception e) {
            ZenvoNoLog.error(TAG, "31蓝牙回写数据包操作失败" + e.getMessage());
            status = CommandCodes.RESULT_FAIL;
        } finally {
            body[0] = status;
            // The finally block always builds the body, even after a failure, so the gate gets a
            // 0x32 reply either way. An exception thrown here replaces that reply.
            body[1] = frame[3];//交易类型
            int date1 = HexUtil.currentSeconds();
            arr = HexUtil.fromHex(HexUtil.intToHex(date1));
            int j = 2;
            for (byte b : arr) {
                body[j] = b;
                j++;
            }
            // Reports the count plus one without storing it. That is the value the payload will
            // hold once writeBackData applies this frame and increments the counter.
            int n5 = Integer.parseInt(HexUtil.toHex(Arrays.copyOfRange(data, 57, 59)), radix);
            n5++;
            byte[] refreshCounts = HexUtil.fromHex(HexUtil.intToHex(n5));
            if (refreshCounts.length == 1) {
                body[j] = 0;
                j++;
                body[j] = refreshCounts[0];
                j++;
            } else if (refreshCounts.length == 2) {
                body[j] = refreshCounts[0];
                j++;
                body[j] = refreshCounts[1];
                j++;
            } else {
                ZenvoNoLog.error(TAG, "32命令中刷新次数格式非法");
                throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "32命令中刷新次数格式非法");
            }
        }
        byte[] arr2 = buildFrame(body, (byte) 0x32);
        ZenvoNoLog.info(TAG, "32应答码:" + HexUtil.toHex(arr2));
        return arr2;
    }

    /**
     * 将31写回数据包的数据写到二维码原文当中 数据从原文的28开始写入40字节 并刷新状态、重新计算应用认证码
     */
    public static void writeBackData(byte[] writeBackData) {
        // Copies frame bytes 16-55 into payload bytes 28-67, which includes the process MAC and
        // the refresh count the gate echoed. The counter is then incremented against the full
        // expiry. A frame shorter than 56 bytes gets zero padding from copyOfRange.
        byte[] dataBytes = Arrays.copyOfRange(writeBackData, 16, 56);
        writeBytes(28, dataBytes);
        // Passing true, true increments the count and applies the write-back expiry limit. If that
        // check throws, the copied bytes stay in the payload and the auth code is not recomputed.
        updateRefreshState(true, true);
        computeAuthCode();
    }

    public static String getCardType() {
        // Returns the hex of the single card-type byte at index 27.
        return HexUtil.toHex(Arrays.copyOfRange(data, 27, 28));
    }

    /**
     * 打印当前二维码原文的各个字段
     */
    public static void dumpAllFields() {
        // Logs each field slice in the layout order. The timestamps at 33-36, 41-44 and 72-75 are
        // printed as dates with the same millisecond shift used in updateRefreshState.
        ZenvoNoLog.info(TAG, "手机操作系统：" + HexUtil.toHex(Arrays.copyOfRange(data, 0, 1)));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String tell = HexUtil.toHex(Arrays.copyOfRange(data, 1, 7));
        String phone = "";
        for (int i = 0; i < tell.length() - 1; i++) {
            phone += Integer.parseInt(tell.substring(i, i + 1), 16) - 6;
        }
        ZenvoNoLog.info(TAG, "手机蓝牙MAC地址：" + tell + "  手机号：" + phone);
        ZenvoNoLog.info(TAG, "账户号码（TOKEN）：" + HexUtil.toHex(Arrays.copyOfRange(data, 7, 17)));
        ZenvoNoLog.info(TAG, "账户认证码：" + HexUtil.toHex(Arrays.copyOfRange(data, 17, 21)));
        ZenvoNoLog.info(TAG, "发卡方认证MAC：" + HexUtil.toHex(Arrays.copyOfRange(data, 21, 25)));
        ZenvoNoLog.info(TAG, "当前车站位置：" + HexUtil.toHex(Arrays.copyOfRange(data, 25, 27)));
        ZenvoNoLog.info(TAG, "卡类型：" + HexUtil.toHex(Arrays.copyOfRange(data, 27, 28)));
        ZenvoNoLog.info(TAG, "交易标志：" + HexUtil.toHex(Arrays.copyOfRange(data, 28, 29)));
        ZenvoNoLog.info(TAG, "进站轨道交通终端编号：" + HexUtil.toHex(Arrays.copyOfRange(data, 29, 33)));
        ZenvoNoLog.info(TAG, "进站交易时间：" + HexUtil.toHex(Arrays.copyOfRange(data, 33, 37)) + " 时间：" + sdf.format(new Date(Long.valueOf(Integer.parseInt(HexUtil.toHex(Arrays.copyOfRange(data, 33, 37)), 16)) * 1000 - 28800000)));
        ZenvoNoLog.info(TAG, "出站轨道交通终端编号：" + HexUtil.toHex(Arrays.copyOfRange(data, 37, 41)));
        ZenvoNoLog.info(TAG, "出站交易时间：" + HexUtil.toHex(Arrays.copyOfRange(data, 41, 45)) + " 时间：" + sdf.format(new Date(Long.valueOf(Integer.parseInt(HexUtil.toHex(Arrays.copyOfRange(data, 41, 45)), 16)) * 1000 - 28800000)));
        ZenvoNoLog.info(TAG, "交易金额：" + HexUtil.toHex(Arrays.copyOfRange(data, 45, 47)));
        ZenvoNoLog.info(TAG, "当月累计金额：" + HexUtil.toHex(Arrays.copyOfRange(data, 47, 51)));
        ZenvoNoLog.info(TAG, "当月累计次数：" + HexUtil.toHex(Arrays.copyOfRange(data, 51, 53)));
        ZenvoNoLog.info(TAG, "过程数据MAC：" + HexUtil.toHex(Arrays.copyOfRange(data, 53, 57)));
        ZenvoNoLog.info(TAG, "申请有效内二维码生成次数：" + HexUtil.toHex(Arrays.copyOfRange(data, 57, 59)));
        ZenvoNoLog.info(TAG, "预留：" + HexUtil.toHex(Arrays.copyOfRange(data, 59, 68)));
        ZenvoNoLog.info(TAG, "二维码有效期：" + HexUtil.toHex(Arrays.copyOfRange(data, 68, 72)));
        ZenvoNoLog.info(TAG, "分散因子：" + HexUtil.toHex(Arrays.copyOfRange(data, 72, 80)));

        ZenvoNoLog.info(TAG, "-------------  已减去了8小时  手机真正时间  -------------");
        long qrTimeBySecond = Long.valueOf(Integer.parseInt(HexUtil.toHex(Arrays.copyOfRange(data, 72, 76)), 16)) * 1000 - 28800000;
        ZenvoNoLog.info(TAG, "本地请求时间：" + sdf.format(new Date(qrTimeBySecond)));
        byte[] b = new byte[]{data[78], data[79]};
        int expireDuration = Integer.parseInt(HexUtil.bytesToHex(b), 16);
        ZenvoNoLog.info(TAG, "分散因子时间(单位:分)：" + expireDuration);
        // Shows the same early expiry that updateRefreshState checks: creation time plus duration,
        // minus qrInterval.
        ZenvoNoLog.info(TAG, "二维码过期时间(减去了刷新时间)：" + sdf.format(new Date(qrTimeBySecond + expireDuration * 60 * 1000 - QrCodeOperator.qrInterval * 1000)));
        ZenvoNoLog.info(TAG, "-------------------------------------------------------");
        ZenvoNoLog.info(TAG, "应用认证码：" + HexUtil.toHex(Arrays.copyOfRange(data, 80, 84)));
    }

    public static void writeBackFromBom(byte[] data) {
        ZenvoNoLog.info(TAG, "云BOM开始刷入二维码蓝牙回写数据包 data:" + HexUtil.toHex(data));
        // Writes the whole argument from index 28, so it must be at most 56 bytes long. Longer
        // input throws partway through the copy. The counter then goes through the same increment
        // and auth code recomputation as writeBackData.
        writeBytes(28, Arrays.copyOfRange(data, 0, data.length));
        updateRefreshState(true, true);
        computeAuthCode();
    }

    /**
     * 校验当前二维码是否处于可用状态
     *
     * @return 当前时间早于有效期(减刷新间隔)且距有效期不足1小时时 返回true
     **/
    public static boolean isCodeValid() {
        int nsecond = HexUtil.currentSeconds();
        byte[] b2B = new byte[]{data[72], data[73], data[74], data[75]};
        int createQrTimeSecondUtc = Integer.parseInt(HexUtil.toHex(b2B), radix);
        byte[] b = new byte[]{data[78], data[79]};
        int expireDuration = Integer.parseInt(HexUtil.bytesToHex(b), radix);
        int qrTimeExpireSecond = expireDuration * 60 + createQrTimeSecondUtc - QrCodeOperator.qrInterval;
        // True only when there is less than an hour left to full expiry and the early expiry has
        // not passed yet. With creation time T, 120 minutes and a 30-second interval, that is
        // T+3600 < now < T+7170.
        if (nsecond + 3600 > createQrTimeSecondUtc + expireDuration * 60 && nsecond < qrTimeExpireSecond) {
            return true;
        } else {
            return false;
        }
    }

}
