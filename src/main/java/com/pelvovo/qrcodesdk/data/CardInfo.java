/*
 * Holds the data for one bound card as a plain bean with only the default constructor. Every field
 * therefore starts at Java's default: null strings, zero for CardLength and CardType, and false
 * for IsMaster. Setters fill it field by field, and getters return the values unchanged.
 */
package com.pelvovo.qrcodesdk.data;

/**
 * 类描述:卡数据
 */

public class CardInfo {
    private String GuidBind;
    private String Name;
    private String CardName;
    private String EndCardCode;
    /**
     * Plain ints with no range check; an unset value reads as 0, which cannot be told apart from a
     * stored 0.
     */
    private int CardLength;
    private int CardType;
    private String BankCode;
    private String BankName;
    private boolean IsMaster;

    public String getGuidBind() {
        return GuidBind;
    }

    public void setGuidBind(String GuidBind) {
        this.GuidBind = GuidBind;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String CardName) {
        this.CardName = CardName;
    }

    public String getEndCardCode() {
        return EndCardCode;
    }

    public void setEndCardCode(String EndCardCode) {
        this.EndCardCode = EndCardCode;
    }

    public int getCardLength() {
        return CardLength;
    }

    public void setCardLength(int CardLength) {
        this.CardLength = CardLength;
    }

    public int getCardType() {
        return CardType;
    }

    public void setCardType(int CardType) {
        this.CardType = CardType;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String BankCode) {
        this.BankCode = BankCode;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    /**
     * Named isIsMaster because the field itself is called IsMaster.
     */
    public boolean isIsMaster() {
        return IsMaster;
    }

    public void setIsMaster(boolean IsMaster) {
        this.IsMaster = IsMaster;
    }
}
