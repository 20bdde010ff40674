/*
 * Plain holder for the values tied to a bus QR code: device type, phone identifier, user token and
 * auth code, card MAC, publisher, code type, refresh and flow numbers, an interval, balance,
 * reserve area, valid time, key, factor and MAC. It does not implement Serializable, so passing it
 * to ObjectOutputStream throws NotSerializableException. It has no toString of its own and no
 * checks on any value.
 */
package com.app.shanghai.metro.bean;

public class SJBusQrCodeInfo {
    /**
     * Held as a signed byte, so values run from -128 to 127.
     */
    private byte deviceOS; //操作系统类型
    private String phoneUniqueId;//手机唯一标识
    private String userToken;//用户令牌
    private String userAuthCode;//用户鉴权码
    private String cardAuthMac;//卡鉴权mac
    private String publisherCode;//发行方编号
    private String codeType;//二维码类型
    private String codeRefreshAccount;//二维码刷新号
    private String flowNo;//二维码流水号
    /**
     * Starts with an upper-case letter, so the setter assigns it without this; it is 0 until set,
     * and no unit is fixed here.
     */
    private int QrInterval;
    /**
     * Balance, valid time and the code counters are strings, so no numeric or date check happens
     * in this class; callers must parse them.
     */
    private String accountBalance;//账户余额
    private String reserveArea;//保留区域
    private String validTime;//有效时间
    private String processKey;//非加密的密钥
    private String factor;//动态因子
    /**
     * Kept apart from cardAuthMac; the two MAC values are set and read independently.
     */
    private String appMac;//MAC

    public int getQrInterval() {
        return QrInterval;
    }

    public void setQrInterval(int qrInterval) {
        QrInterval = qrInterval;
    }

    public String getProcessKey() {
        return processKey;
    }

    public void setProcessKey(String processKey) {
        this.processKey = processKey;
    }

    public byte getDeviceOS() {
        return deviceOS;
    }

    public void setDeviceOS(byte deviceOS) {
        this.deviceOS = deviceOS;
    }

    public String getPhoneUniqueId() {
        return phoneUniqueId;
    }

    public void setPhoneUniqueId(String phoneUniqueId) {
        this.phoneUniqueId = phoneUniqueId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserAuthCode() {
        return userAuthCode;
    }

    public void setUserAuthCode(String userAuthCode) {
        this.userAuthCode = userAuthCode;
    }

    public String getCardAuthMac() {
        return cardAuthMac;
    }

    public void setCardAuthMac(String cardAuthMac) {
        this.cardAuthMac = cardAuthMac;
    }

    public String getPublisherCode() {
        return publisherCode;
    }

    public void setPublisherCode(String publisherCode) {
        this.publisherCode = publisherCode;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getCodeRefreshAccount() {
        return codeRefreshAccount;
    }

    public void setCodeRefreshAccount(String codeRefreshAccount) {
        this.codeRefreshAccount = codeRefreshAccount;
    }

    public String getFlowNo() {
        return flowNo;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getReserveArea() {
        return reserveArea;
    }

    public void setReserveArea(String reserveArea) {
        this.reserveArea = reserveArea;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getFactor() {
        return factor;
    }

    public void setFactor(String factor) {
        this.factor = factor;
    }

    public String getAppMac() {
        return appMac;
    }

    public void setAppMac(String appMac) {
        this.appMac = appMac;
    }
}
