// Stand-in for the Ningbo ride-code SDK (com.pelvovo.qrcodesdk, not served): whether a bank card
// can be bound.
package com.pelvovo.qrcodesdk.data;

public class CanBindInfo {
    private String bankCode;
    private String bankName;
    private int cardType;
    private boolean canBind;
    private int extension;

    public String getBankCode() { return bankCode; }
    public void setBankCode(String bankCode) { this.bankCode = bankCode; }
    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public int getCardType() { return cardType; }
    public void setCardType(int cardType) { this.cardType = cardType; }
    public boolean isCanBind() { return canBind; }
    public void setCanBind(boolean canBind) { this.canBind = canBind; }
    public int getExtension() { return extension; }
    public void setExtension(int extension) { this.extension = extension; }
}
