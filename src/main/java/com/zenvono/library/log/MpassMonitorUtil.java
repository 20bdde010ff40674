/*
 * Builds analytics events and hands them to the behaviour logger of the Alipay mobile logging
 * library. Each public report method fills a fresh MonitorEventBuilder with a fixed event-type
 * string and a few fields, then passes it to sendBehavor. sendBehavor copies every builder field
 * into a Behavor's extension parameters, together with device information and the user fields held
 * statically in BlueToothService. flushLogs asks the log context to write pending logs and then
 * upload them. ErrorCode pairs string codes with Chinese reasons.
 */
package com.zenvono.library.log;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.zenvono.library.QrCodeOperator;
import com.zenvono.library.service.BlueToothService;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 埋点类
 */
public class MpassMonitorUtil {

    /**
     * Mutable holder for one event; each setter returns this so calls can be chained. Fields left
     * unset stay null, and sendBehavor passes them on as null parameters.
     */
    public static class MonitorEventBuilder {

        private String behaviourPro;

        private String successOrFail;

        private String gateId;

        private String failReason;

        /**
         * There is no setter for this field, so it stays null and every event carries a null
         * qrStatus parameter.
         */
        private String qrStatus;

        private String stationName;

        private String consuming;

        private String bleFailCode;

        private String remark;

        private String cardType;


        /**
         * Returns a new, empty builder on each call, so events never share field values.
         */
        public static MonitorEventBuilder create() {
            return new MonitorEventBuilder();
        }

        public String getBehaviourPro() {
            return behaviourPro;
        }

        public MonitorEventBuilder setBehaviourPro(String behaviourPro) {
            this.behaviourPro = behaviourPro;
            return this;
        }

        public String getSuccessOrFail() {
            return successOrFail;
        }

        public MonitorEventBuilder setSuccessOrFail(String successOrFail) {
            this.successOrFail = successOrFail;
            return this;
        }

        public String getGateId() {
            return gateId;
        }

        public MonitorEventBuilder setGateId(String gateId) {
            this.gateId = gateId;
            return this;
        }

        public String getFailReason() {
            return failReason;
        }

        public MonitorEventBuilder setFailReason(String failReason) {
            this.failReason = failReason;
            return this;
        }

        public String getQrStatus() {
            return qrStatus;
        }

        public MonitorEventBuilder setStationName(String stationName) {
            this.stationName = stationName;
            return this;
        }

        public String getStationName() {
            return stationName;
        }

        public MonitorEventBuilder setConsuming(String consuming) {
            this.consuming = consuming;
            return this;
        }

        public String getConsuming() {
            return consuming;
        }

        public MonitorEventBuilder setBleFailCode(String bleFailCode) {
            this.bleFailCode = bleFailCode;
            return this;
        }

        public String getBleFailCode() {
            return bleFailCode;
        }

        public MonitorEventBuilder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public String getRemark() {
            return remark;
        }

        public MonitorEventBuilder setCardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        public String getCardType() {
            return cardType;
        }
    }

    /**
     * The codes are Strings, so getErrorCode() can go straight into the String-typed bleFailCode
     * or failReason fields of the builder.
     */
    public enum ErrorCode {
        Error10000("10000", "手机蓝牙地址格式错误"),
        Error10001("10001", "账户token格式错误"),
        Error10002("10002", "账户认证码格式错误"),
        Error10003("10003", "发卡方mac格式错误"),
        Error10004("10004", "车站格式错误"),
        Error10005("10005", "卡类型错误"),
        Error10006("10006", "分散因子格式错误"),
        Error10008("10008", "二维码刷新次数超出限制"),
        Error10009("10009", "二维码数据格式错误"),
        Error10010("10010", "网络获取二维码数据解析校验失败"),
        Error10011("10011", "系统时间小于申请时间"),
        Error10012("10012", "获取生码接口数据无返回"),
        Error20011("20011", "本地二维码数据保存失败"),
        Error20012("20012", "本地二维码数据读取失败"),
        Error20000("20000", "33  31 数据包长度异常"),
        Error20001("20001", "31 数据包mac串校验异常"),
        Error20002("20002", "闸机回写二维码次数错误"),
        Error21003("21003", "双向认证失败，33中的应用认证码不匹配"),
        Error21004("21004", "31无法识别的交易类型,不是6A,6B,6C"),
        Error20003("20003", "该设备不支持BLE"),
        Error20004("20004", "该设备不支持BLE广播"),
        Error20005("20005", "该设备系统低于5.0"),
        Error20006("20006", "蓝牙打开失败"),
        Error20007("20007", "ble广播启动失败"),
        Error21001("21001", "ble广播创建失败"),
        Error21002("21002", "ble多个相同uuid的服务");

        private String errorCode;
        private String errorReason;

        ErrorCode(String _errorCode, String _errorReason) {
            errorCode = _errorCode;
            errorReason = _errorReason;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorReason() {
            return errorReason;
        }
    }

    /**
     * A null remark is sent as an empty string; failReason is passed through unchanged, even when
     * null.
     */
    public static void reportQrCode(String successOrFail, String failReason, String remark) {
        sendBehavor(
                MonitorEventBuilder.create()
                        .setSuccessOrFail(successOrFail)
                        .setFailReason(failReason)
                        .setRemark(remark == null ? "" : remark)
                        .setBehaviourPro("QRCODE")
        );
    }

    /**
     * Records how long a network request took; both the result and consuming strings are passed as
     * given.
     */
    public static void reportNetRequestInterval(String result, String consuming) {
        sendBehavor(
                MonitorEventBuilder.create()
                        .setSuccessOrFail(result)
                        .setConsuming(consuming)
                        .setBehaviourPro("NETREQUESTINTEVAL"));
    }

    /**
     * Always recorded as "fail". StationDataManager calls it with an exception message that may be
     * null, and a null here becomes an empty string.
     */
    public static void reportCopyLineToSdcard(String remark) {
        sendBehavor(
                MonitorEventBuilder.create()
                        .setSuccessOrFail("fail")
                        .setRemark(remark == null ? "" : remark)
                        .setBehaviourPro("COPYLINETOSDCARD")
        );
    }

    /**
     * The card type is read from QrCodeOperator when the report is made, not when the event
     * happened. With bomStation true the type is "BOMINSTATION", otherwise "INSTATION". A null
     * remark is not replaced here.
     */
    public static void reportInStation(boolean bomStation, String gateId, String stationName, String consuming, String remark) {
        sendBehavor(
                MonitorEventBuilder.create()
                        .setSuccessOrFail("success")
                        .setGateId(gateId)
                        .setStationName(stationName)
                        .setCardType(QrCodeOperator.getCardType())
                        .setConsuming(consuming)
                        .setRemark(remark)
                        .setBehaviourPro(bomStation ? "BOMINSTATION" : "INSTATION")
        );
    }

    /**
     * Mirrors reportInStation; bomStation chooses between "BOMOUTSTATION" and "OUTSTATION".
     */
    public static void reportOutStation(boolean bomStation, String gateId, String stationName, String consuming, String remark) {
        sendBehavor(
                MonitorEventBuilder.create()
                        .setSuccessOrFail("success")
                        .setGateId(gateId)
                        .setStationName(stationName)
                        .setCardType(QrCodeOperator.getCardType())
                        .setConsuming(consuming)
                        .setRemark(remark)
                        .setBehaviourPro(bomStation ? "BOMOUTSTATION" : "OUTSTATION")
        );
    }

    public static void reportTtBackItemInteval(String remark) {
        sendBehavor(
                MonitorEventBuilder.create()
                        .setSuccessOrFail("success")
                        .setRemark(remark)
                        .setBehaviourPro("TTBACKITEINTEVAL")
        );
    }

    /**
     * The four timing reports from here on all record "success" and carry the caller's remark;
     * they differ only in the event type string.
     */
    public static void reportSendCmd34Response(String remark) {
        sendBehavor(MonitorEventBuilder.create().setSuccessOrFail("success").setRemark(remark)
                .setBehaviourPro("SENDCMD34RESPONSEINTEVAL"));
    }

    public static void reportRewriteData(String remark) {
        sendBehavor(MonitorEventBuilder.create().setSuccessOrFail("success").setRemark(remark)
                .setBehaviourPro("RECEIVEREWRITEDATAINTEVAL"));
    }

    public static void reportSendSuccessResponse(String remark) {
        sendBehavor(MonitorEventBuilder.create().setSuccessOrFail("success").setRemark(remark)
                .setBehaviourPro("SENDSUCCESSRESPONSEINTEVAL"));
    }

    public static void reportSendErrorResponse(String remark) {
        sendBehavor(MonitorEventBuilder.create().setSuccessOrFail("success").setRemark(remark)
                .setBehaviourPro("SENDERRORRESPONSEINTEVAL"));
    }

    /**
     * Sends a BLETIMEOUT event that carries both a failure code and a remark.
     */
    public static void reportBleTimeout(String bleFailCode, String remark) {
        sendBehavor(MonitorEventBuilder.create().setSuccessOrFail("fail").setBleFailCode(bleFailCode).setRemark(remark)
                .setBehaviourPro("BLETIMEOUT"));
    }

    /**
     * @param bleFailCode 蓝牙错误码
     */
    public static void reportBleTimeoutSimple(String bleFailCode) {
        // Same BLETIMEOUT event type as reportBleTimeout, but the remark stays null.
        sendBehavor(MonitorEventBuilder.create().setSuccessOrFail("fail").setBleFailCode(bleFailCode)
                .setBehaviourPro("BLETIMEOUT"));
    }

    /**
     * Tags a BLE failure code with the gate it came from, under the type GATESERROR.
     */
    public static void reportGatesError(String bleFailCode, String gateId) {
        sendBehavor(MonitorEventBuilder.create().setSuccessOrFail("fail").setBleFailCode(bleFailCode)
                .setGateId(gateId).setBehaviourPro("GATESERROR"));
    }


    /**
     * The event type string serves as behaviourPro, as seedID and as the "type" parameter. The
     * other parameters come from the builder, from static fields in BlueToothService, and from
     * android.os.Build.
     */
    private static void sendBehavor(MonitorEventBuilder monitorEventBuilder) {
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro(monitorEventBuilder.getBehaviourPro());
        behavor.setSeedID(monitorEventBuilder.getBehaviourPro());

        // For example, a city of "beijing" adds city=beijing, while "shanghai" or null adds no
        // city parameter at all.
        if (BlueToothService.city != null && !BlueToothService.city.equals("shanghai")) {
            behavor.addExtParam("city", BlueToothService.city);
        }

        behavor.addExtParam("mobile", BlueToothService.userMobile);
        behavor.addExtParam("thirdUid", BlueToothService.thirdUid);
        behavor.addExtParam("phoneType", android.os.Build.MODEL);
        behavor.addExtParam("system", android.os.Build.VERSION.RELEASE);
        // A new SimpleDateFormat is made on each call because the class is not thread-safe, and
        // reports may come from several threads. It formats in the device's default time zone.
        behavor.addExtParam("current_time", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()));
        behavor.addExtParam("display", android.os.Build.DISPLAY);
        behavor.addExtParam("type", monitorEventBuilder.getBehaviourPro());
        behavor.addExtParam("successOrFail", monitorEventBuilder.getSuccessOrFail());
        behavor.addExtParam("gateId", monitorEventBuilder.getGateId());
        behavor.addExtParam("failReason", monitorEventBuilder.getFailReason());
        behavor.addExtParam("consuming", monitorEventBuilder.getConsuming());
        behavor.addExtParam("qrStatus", monitorEventBuilder.getQrStatus());
        behavor.addExtParam("stationName", monitorEventBuilder.getStationName());
        behavor.addExtParam("bleFailCode", monitorEventBuilder.getBleFailCode());
        behavor.addExtParam("remark", monitorEventBuilder.getRemark());
        behavor.addExtParam("cardType", monitorEventBuilder.getCardType());
        // Every event is logged under the same action name, "event"; events are told apart by
        // their seedID and type.
        LoggerFactory.getBehavorLogger().event("event", behavor);
    }

    /**
     * Flushes first so that events still held in memory are written before the upload is
     * requested.
     */
    public static void flushLogs() {
        LoggerFactory.getLogContext().flush(false);
        LoggerFactory.getLogContext().uploadAfterSync(null);
    }

}
