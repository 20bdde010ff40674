/*
 * Serializable carrier for the values behind a metro ride QR code: device and user identifiers,
 * authentication codes, card and business-area values, a dynamic factor, a key, a code period and
 * a data file path. Every field is set and read through plain accessors with no checks. toString
 * joins all fourteen fields into one bracketed line in their declaration order.
 */
package com.app.shanghai.metro.bean;

import java.io.Serializable;

public class MetroQrCodeInfo implements Serializable {
	/**
	 * The fixed serialVersionUID lets instances serialized earlier be read back as long as the
	 * field layout stays compatible; changing the number makes those older forms fail to load.
	 */
	private static final long serialVersionUID = 5989199178087157095L;
	/**
	 * Held as a signed byte, so values run from -128 to 127; a stored 0x80 prints as -128 in
	 * toString.
	 */
	private byte operatorOS; //操作系统类型
    private String bluetoothAddress;//蓝牙地址
    private String userToken;//用户码
    private String certCode;//鉴权码
    private String cardMac;//卡MAC
    private String location;//商圈
    private String cardType;//卡类型
    private String extend;//扩展字段
    private String factor;//动态因子
    /**
     * Held as a plain string here; this class applies no encoding or protection to it.
     */
    private String processKey;//秘钥非加密
    /**
     * Defaults to 0 until setCodePeriod is called; no unit is fixed in this class.
     */
    private int codePeriod;//动态码周期
    private String manuId;//生产商客户号
    private String processDataMac;//加密数据MAC校验
    private String dataFilePath;//数据文件路径

    public byte getOperatorOS() {
        return operatorOS;
    }

    public void setOperatorOS(byte operatorOS) {
        this.operatorOS = operatorOS;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getCertCode() {
        return certCode;
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }

    public String getCardMac() {
        return cardMac;
    }

    public void setCardMac(String cardMac) {
        this.cardMac = cardMac;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getFactor() {
        return factor;
    }

    public void setFactor(String factor) {
        this.factor = factor;
    }

    public String getProcessKey() {
        return processKey;
    }

    public void setProcessKey(String processKey) {
        this.processKey = processKey;
    }

    public int getCodePeriod() {
        return codePeriod;
    }

    public void setCodePeriod(int codePeriod) {
        this.codePeriod = codePeriod;
    }

    public String getManuId() {
        return manuId;
    }

    public void setManuId(String manuId) {
        this.manuId = manuId;
    }

    public String getDataFilePath() {
        return dataFilePath;
    }

    public void setDataFilePath(String dataFilePath) {
        this.dataFilePath = dataFilePath;
    }

    public String getProcessDataMac() {
        return processDataMac;
    }

    public void setProcessDataMac(String processDataMac) {
        this.processDataMac = processDataMac;
    }

    /**
     * Unset strings appear as null, so a fresh instance prints as MetroQrCodeInfo [operatorOS=0,
     * bluetoothAddress=null, ..., codePeriod=0, ..., dataFilePath=null].
     */
    @Override
    public String toString(){
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("MetroQrCodeInfo [");
        stringBuilder.append("operatorOS=" + (int) operatorOS);
        stringBuilder.append(", bluetoothAddress=" + bluetoothAddress);
        stringBuilder.append(", userToken=" + userToken);
        stringBuilder.append(", certCode=" + certCode);
        stringBuilder.append(", cardMac=" + cardMac);
        stringBuilder.append(", location=" + location);
        stringBuilder.append(", cardType=" + cardType);
        stringBuilder.append(", extend=" + extend);
        stringBuilder.append(", factor=" + factor);
        stringBuilder.append(", processKey=" + processKey);
        stringBuilder.append(", codePeriod=" + codePeriod);
        stringBuilder.append(", manuId=" + manuId);
        stringBuilder.append(", processDataMac=" + processDataMac);
        stringBuilder.append(", dataFilePath=" + dataFilePath);
        stringBuilder.append("]");

        return stringBuilder.toString();
    }

}
