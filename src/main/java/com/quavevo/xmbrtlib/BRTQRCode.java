/*
 * Runs the Bluetooth QR-code pass by wiring a BlePeripheralManager and a BlePacketParser into a
 * loop: bytes read from the peripheral go to the parser, and packets the parser wants to send go
 * back out through the peripheral. When the peripheral reports the code visible, the content is
 * assembled from the cached code info and the latest stored transaction and handed to the caller's
 * show listener. Parsed entry and exit records become gate-pass callbacks with a station name.
 * startBRTQRCode checks the cached code info and opens the peripheral or asks for a token, and
 * setAuthorizeToken fetches code info, caches it and starts again.
 */
package com.quavevo.xmbrtlib;

import com.quavevo.xmbrtlib.db.TransactionStore;
import com.quavevo.xmbrtlib.bean.CodeInfoBean;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.common.BlePacketParser;
import com.quavevo.xmbrtlib.common.BlePeripheralManager;
import com.quavevo.xmbrtlib.common.Constants;
import com.quavevo.xmbrtlib.common.QrCodeGenerator;
import com.quavevo.xmbrtlib.exception.XMBRTQRCodeException;
import com.quavevo.xmbrtlib.listener.OnBlueToothAdvertiseStateChangeListener;
import com.quavevo.xmbrtlib.listener.OnBlueToothStateChangeListener;
import com.quavevo.xmbrtlib.listener.OnDataProcessListener;
import com.quavevo.xmbrtlib.listener.OnDeviceIOListener;
import com.quavevo.xmbrtlib.listener.OnDeviceSupportCheckListener;
import com.quavevo.xmbrtlib.listener.OnGatePassesListener;
import com.quavevo.xmbrtlib.listener.OnGetAuthorizeTokenListener;
import com.quavevo.xmbrtlib.listener.OnNetListener;
import com.quavevo.xmbrtlib.listener.OnQrCodeShowListener;
import com.quavevo.xmbrtlib.listener.OnQrCodeVisibleChangeListener;
import com.quavevo.xmbrtlib.net.HexUtils;
import com.quavevo.xmbrtlib.net.Logger;
import com.quavevo.xmbrtlib.net.NetUtils;
import com.quavevo.xmbrtlib.net.RequestParams;
import com.quavevo.xmbrtlib.net.CodeInfoCache;
import com.quavevo.xmbrtlib.net.StationHolder;

import java.util.HashMap;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class BRTQRCode {
    private static final String TAG = "BRTQRCode";

    private OnBlueToothAdvertiseStateChangeListener
            blueToothAdvertiseListener;
    private OnBlueToothStateChangeListener
            blueToothStateListener;
    private OnDeviceSupportCheckListener
            deviceSupportListener;
    private OnGetAuthorizeTokenListener
            authorizeTokenListener;
    /**
     * qrCodeShowListener and gatePassesListener are called below without a null check, so the
     * Builder must set them before the matching peripheral or parser events arrive.
     */
    private OnQrCodeShowListener qrCodeShowListener;
    private OnGatePassesListener gatePassesListener;

    /**
     * 处理二维码的显示与隐藏
     */
    private BlePeripheralManager peripheralManager;
    /**
     * Maps the peripheral's visibility events onto the caller's show listener; the invisible case
     * and an empty built code both end in onShowQrCodeError.
     */
    private OnQrCodeVisibleChangeListener qrCodeVisibleListener =
            new OnQrCodeVisibleChangeListener() {
                @Override
                public void onQrCodeInvisible() {
                    qrCodeShowListener.onShowQrCodeError();
                }

                @Override
                public void onQrCodeShowDefault() {
                    qrCodeShowListener.onQrCodeShowDefault();
                }

                @Override
                public void onQrCodeVisible() {
                    try {
                        String qrCode = buildQrCodeContent();
                        // 二维码内容含令牌和密钥，只记录长度
                        Logger.info(TAG, "qrCode length: " + qrCode.length());
                        // An empty content string is reported as an error instead of being shown;
                        // a non-empty one goes out with the type from getTransFlagType, which is
                        // 1, 2 or 0.
                        if (qrCode.isEmpty())
                            qrCodeShowListener.onShowQrCodeError();
                        else
                            qrCodeShowListener.onShowQrCode(qrCode, getTransFlagType());
                    } catch (XMBRTQRCodeException e) {
                        // Only XMBRTQRCodeException is caught here and it is just logged, so the
                        // caller gets neither a show nor an error callback for that event; other
                        // exceptions from building, such as a null factor, are not caught.
                        Logger.error(TAG, "XMBRTQRCodeException " + e.toString());
                    }
                }
            };

    /**
     * 蓝牙外设读写回调，读取到的数据将转发给 {@link #bluetoothProtocol}
     */
    private OnDeviceIOListener deviceIoListener = new OnDeviceIOListener() {
        // I/O errors and write completions are ignored; only reads drive further work.
        @Override
        public void onIOError(int errorCode) {

        }

        @Override
        public void onPeripheralsRead(@NotNull byte[] bytes) {
            // bluetoothProtocol is assigned after peripheralManager in initComponents, so a read
            // arriving between the two would hit null.
            bluetoothProtocol.receive(bytes);
        }

        @Override
        public void onPeripheralsWrite() {

        }
    };

    /**
     * 解析从 {@link #deviceIoListener} 中得到的字节流数据，再通过{@link #dataProcessListener}
     * 回调给调用者 <br/>
     */
    private BlePacketParser bluetoothProtocol;
    /**
     * 返回从设备中得到的数据，调用者在此进行数据的保存和处理 <br/>
     */
    private OnDataProcessListener dataProcessListener = new OnDataProcessListener() {
        // BOM records produce no callback; only entry and exit records reach the gate-pass
        // listener.
        @Override
        public void onBom(TransactionBean bean) {
        }

        @Override
        public void onEnter(TransactionBean bean) {
            // Entry records report type 1 with the entry site; the transaction time string is
            // parsed as a hexadecimal int, e.g. "6553F100" gives 1700000000, and a value above
            // 7FFFFFFF throws NumberFormatException because it does not fit an int.
            gatePassesListener.onPassesSuccess(
                    getStationName(bean.getStrEntSite()),
                    Objects.requireNonNull(bean.getStrEntSite()),
                    Objects.requireNonNull(bean.getStrAgmNum()),
                    1,
                    Integer.parseInt(Objects.requireNonNull(bean.getStrTransTime()), 16),
                    bean
            );
        }

        @Override
        public void onExit(TransactionBean bean) {
            // Exit records report type 2 with the exit site; a null site, agreement number or time
            // fails through requireNonNull before the listener is called.
            gatePassesListener.onPassesSuccess(
                    getStationName(bean.getStrExtSite()),
                    Objects.requireNonNull(bean.getStrExtSite()),
                    Objects.requireNonNull(bean.getStrAgmNum()),
                    2,
                    Integer.parseInt(Objects.requireNonNull(bean.getStrTransTime()), 16),
                    bean
            );
        }

        @Override
        public void onProcessError(int errorCode) {
            gatePassesListener.onPassesFailed(errorCode);
        }

        @Override
        public void onSend(byte[] packet) {
            // Closes the loop: packets the parser produces are written back through the peripheral
            // manager.
            peripheralManager.sendData(packet);
        }
    };
    /**
     * Loaded once in the constructor and never refreshed; getStationName looks up four-character
     * site prefixes in it.
     */
    private HashMap<String, String> stationMap;

    /**
     * Listeners must be copied before initComponents, because the peripheral builder receives the
     * field values as they are at that moment; a field assigned afterwards would not reach it.
     */
    private BRTQRCode(Builder builder) {
        blueToothAdvertiseListener = builder.blueToothAdvertiseStateChangeListener;
        blueToothStateListener = builder.blueToothStateChangeListener;
        deviceSupportListener = builder.deviceSupportCheckListener;
        authorizeTokenListener = builder.getAuthorizeTokenListener;
        qrCodeShowListener = builder.qrCodeShowListener;
        gatePassesListener = builder.gatePassesListener;
        stationMap = StationHolder.INSTANCE.getSiteNameMap();
        Logger.info(TAG, "station: " + stationMap);

        initComponents();
    }

    /**
     * Gives the peripheral manager the caller's Bluetooth listeners, this class's I/O and
     * visibility listeners, and the BLE MAC from XMBRTLib.
     */
    private BlePeripheralManager createPeripheralManager() {
        return BlePeripheralManager.builder()
                .setAdvertiseStateListener(blueToothAdvertiseListener)
                .setStateListener(blueToothStateListener)

                .setIoListener(deviceIoListener)
                .setSupportListener(deviceSupportListener)
                .setQrCodeListener(qrCodeVisibleListener)
                .setDeviceMac(XMBRTLib.getBleMac())
                .build();
    }

    /**
     * Looks up the first four characters of num, e.g. "12340000" looks up "1234"; a null or
     * shorter num throws inside the try and keeps the default name, while a prefix missing from
     * the map returns null.
     */
    private String getStationName(String num) {
        String stationName = "未知站点";
        try {
            stationName = stationMap.get(num.substring(0, 4));
        } catch (Exception ignored) {
        }
        return stationName;
    }

    private BlePacketParser createBluetoothProtocol() {
        return BlePacketParser.builder()
                .setDataListener(dataProcessListener)
                .build();
    }

    /**
     * Combines the cached code info with the latest stored transaction. The expiry is the factor's
     * first eight hex characters plus 60 times HexUtils.parseValue of the text from index 13, e.g.
     * "00000100" (256) and a parsed 5 give 256 + 300 = 556, sent as "22C"; a factor shorter than
     * 13 characters throws in substring.
     */
    private String buildQrCodeContent() {
        TransactionBean transactionBean = getLastTransaction();
        CodeInfoBean codeInfo = CodeInfoCache.buildCodeInfo();

        long expire = Long.valueOf(Objects.requireNonNull(codeInfo.getFactor()).substring(0, 8), 16) +
                HexUtils.parseValue(codeInfo.getFactor().substring(13)) * 60;

        return QrCodeGenerator.newBuilder()
                .setOsType("00")
                .setBleMac(XMBRTLib.getBleMac())
                .setUserId(codeInfo.getToken())
                .setUserAuth(codeInfo.getUserAuth())
                .setBankMac(codeInfo.getBankMac())
                .setCity(codeInfo.getCityCode())
                .setIndustry(codeInfo.getBusinessCode())
                .setMerchantNo(codeInfo.getMerchantNo())
                .setMerchantId(codeInfo.getMerchantAcc())
                .setCardType(codeInfo.getCardType())
                .setCardCount(Integer.toHexString(codeInfo.getCardCnt()) + "000")
                .setTransactionFlag(transactionBean.getStrTransFlag())
                .setEnterStation(transactionBean.getStrEntSite())
                .setEnterTime(transactionBean.getStrEntTime())
                .setExportStation(transactionBean.getStrExtSite())
                .setExportTime(transactionBean.getStrExtTime())
                .setTransactionAmount(transactionBean.getStrTransMoney())
                .setMonthlyTransactionAmount(transactionBean.getStrThisSum())
                .setMonthlyTransactions(transactionBean.getStrThisCount())
                .setReserved(codeInfo.getRfu())
                .setFactor(codeInfo.getFactor())
                .setExpire(Long.toHexString(expire).toUpperCase())
                .setConProKey(codeInfo.getConProKey())
                .build();
    }

    private int getTransFlagType() {
        // 交易标志："81" -> 1，"41" -> 2，其它 -> 0
        String transFlag = getLastTransaction().getStrTransFlag();
        // The assert only runs when assertions are enabled; otherwise a null flag reaches the
        // switch and throws NullPointerException.
        assert transFlag != null;
        int type = 0;
        switch (transFlag) {
            case "81":
                type = 1;
                break;
            case "41":
                type = 2;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Opens a new TransactionStore on each call, so the QR content and the flag type each read the
     * latest record separately.
     */
    private TransactionBean getLastTransaction() {
        return new TransactionStore(XMBRTLib.getContext())
                .getLatest();
    }

    /**
     * Both objects are created only here, once per instance, so later start and stop calls all
     * work on the same peripheral manager and parser.
     */
    private void initComponents() {
        peripheralManager = createPeripheralManager();
        bluetoothProtocol = createBluetoothProtocol();
    }

    public static Builder with() {
        return new Builder();
    }

    /**
     * Sends the token to the key-factor endpoint; on success the returned code info is cached and
     * startBRTQRCode runs again against the fresh cache, and on failure the caller's getQRFailed
     * receives the code and message.
     */
    public void setAuthorizeToken(String token) {
        String params = RequestParams.Companion.newBuilder()
                .put("token", token)
                .build();
        NetUtils.getInstance().getFactor(
                Constants.GET_KEY_FACTOR,
                token,
                params,
                new OnNetListener<CodeInfoBean>() {
                    @Override
                    public void onRequestFailed(int errorCode, @NotNull String errorMessage) {
                        authorizeTokenListener.getQRFailed(errorCode, errorMessage);
                    }

                    @Override
                    public void onRequestSuccess(CodeInfoBean codeInfoBean) {
                        CodeInfoCache.INSTANCE.saveCodeInfo(codeInfoBean);
                        startBRTQRCode();
                    }
                }
        );
    }

    /**
     * Always asks the peripheral to check device support first, then branches on the cache check:
     * 1002 opens the peripheral and falls through to also request a token, 1003 only requests a
     * token, 1001 only opens the peripheral, and any other result does nothing further.
     */
    public void startBRTQRCode() {
        peripheralManager.checkDeviceSupport();
        switch (CodeInfoCache.INSTANCE.validateCodeInfo()) {
            case 1002:
                peripheralManager.open();
            case 1003:
                authorizeTokenListener.getAuthorizeToken();
                break;
            case 1001:
                peripheralManager.open();
            default:
                break;
        }
    }

    /**
     * Releases only the peripheral manager; the parser and the cached code info are left
     * untouched.
     */
    public void stopBRTQRCode() {
        peripheralManager.release();
    }

    /**
     * Collects the listeners; each setter returns the builder for chaining, and any listener left
     * unset is passed on as null.
     */
    public static class Builder {
        private OnBlueToothAdvertiseStateChangeListener
                blueToothAdvertiseStateChangeListener;
        private OnBlueToothStateChangeListener
                blueToothStateChangeListener;
        private OnDeviceSupportCheckListener
                deviceSupportCheckListener;
        private OnGetAuthorizeTokenListener
                getAuthorizeTokenListener;
        private OnQrCodeShowListener qrCodeShowListener;
        private OnGatePassesListener gatePassesListener;

        private Builder() {
        }

        /**
         * Each call creates a separate BRTQRCode with its own peripheral manager and parser.
         */
        public BRTQRCode build() {
            return new BRTQRCode(this);
        }

        /**
         * 蓝牙播报状态回调
         */
        public Builder setOnBlueToothAdvertiseStateChangeListener(
                OnBlueToothAdvertiseStateChangeListener
                        listener) {
            blueToothAdvertiseStateChangeListener = listener;
            return this;
        }

        /**
         * 蓝牙状态改变回调
         */
        public Builder setOnBlueToothStateChangeListener(
                OnBlueToothStateChangeListener listener) {
            blueToothStateChangeListener = listener;
            return this;
        }


        /**
         * 设备支持检查回调
         */
        public Builder setOnDeviceSupportCheckListener(
                OnDeviceSupportCheckListener
                        listener) {
            this.deviceSupportCheckListener = listener;
            return this;
        }

        /**
         * 通行回调
         */
        public Builder setOnGatePassesListener(
                OnGatePassesListener
                        listener) {
            this.gatePassesListener = listener;
            return this;
        }

        /**
         * 获取AuthorizeToken回调，用户提供AuthorizeToken时调用
         * {@link BRTQRCode#setAuthorizeToken(String)}
         */
        public Builder setOnGetAuthorizeTokenListener(
                OnGetAuthorizeTokenListener
                        listener) {
            getAuthorizeTokenListener = listener;
            return this;
        }

        /**
         * 二维码显示相关事件的回调
         */
        public Builder setOnQrCodeShowListener(
                OnQrCodeShowListener listener) {
            qrCodeShowListener = listener;
            return this;
        }
    }
}
