// Stand-in for the Shanghai ride-code SDK's server answer bean (com.zenvono.library): the online
// fields QrCodeOperator writes into the 84-byte code.
package com.zenvono.library.baen;

import java.io.Serializable;

public class MetroQrCodeInfo implements Serializable {

    private byte operatorOS;
    private String bluetoothAddress;
    private String userToken;
    private String certCode;
    private String cardMac;
    private String location;
    private String cardType;
    private String processDataMac;
    private String factor;
    private String processKey;
    private int qrInterval;

    public byte getOperatorOS() { return operatorOS; }
    public void setOperatorOS(byte operatorOS) { this.operatorOS = operatorOS; }
    public String getBluetoothAddress() { return bluetoothAddress; }
    public void setBluetoothAddress(String bluetoothAddress) { this.bluetoothAddress = bluetoothAddress; }
    public String getUserToken() { return userToken; }
    public void setUserToken(String userToken) { this.userToken = userToken; }
    public String getCertCode() { return certCode; }
    public void setCertCode(String certCode) { this.certCode = certCode; }
    public String getCardMac() { return cardMac; }
    public void setCardMac(String cardMac) { this.cardMac = cardMac; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getCardType() { return cardType; }
    public void setCardType(String cardType) { this.cardType = cardType; }
    public String getProcessDataMac() { return processDataMac; }
    public void setProcessDataMac(String processDataMac) { this.processDataMac = processDataMac; }
    public String getFactor() { return factor; }
    public void setFactor(String factor) { this.factor = factor; }
    public String getProcessKey() { return processKey; }
    public void setProcessKey(String processKey) { this.processKey = processKey; }
    public int getQrInterval() { return qrInterval; }
    public void setQrInterval(int qrInterval) { this.qrInterval = qrInterval; }

    @Override
    public String toString() {
        return "MetroQrCodeInfo{operatorOS=" + operatorOS + ", bluetoothAddress=" + bluetoothAddress
                + ", cardType=" + cardType + ", location=" + location + ", qrInterval=" + qrInterval + "}";
    }
}
