package com.quavevo.xmbrtlib.common;

//OrderBean Data Information Enumeration Class
public enum CodeEnum {
    //OS Type
    eOSType(0, 1),
    //Bluetooth MAC
    eBleMac(1, 6),
    //User ID
    eUserID(2, 10),
    //User Auth
    eUserAuth(3, 4),
    //Bank MAC
    eBankMac(4, 4),
    //City Code
    eCity(5, 2),
    //Industry Code
    eIndustry(6, 2),
    //Merchant Serial Number
    eMerchantNum(7, 4),
    //Merchant ID
    eMerchantID(8, 10),

    //Default Card Type
    eCardType(9, 2),
    // Card count
    eCardCnt(10, 2),
    //Transaction Flag
    eTransFlag(11, 1),
    //Last entry terminal number
    eEntSite(12, 4),
    //Last entry time
    eEntTime(13, 4),
    //Last exit terminal number
    eExtSite(14, 4),
    //Last exit time
    eExtTime(15, 4),
    //The amount of the current transaction
    eTransMoney(16, 2),
    //Current Transaction Total Consumption
    eThisSum(17, 4),
    // Current transaction count
    eThisCount(18, 2),
    //Reserved Bytes
    eRfu(19, 8),

    //MAC Checksum
    eMac(20, 4),


    // Business coefficient
    eFactor(21, 8),
    //Expiration date
    eExpire(22, 4),
    //App Checksum
    eAppMac(23, 4),
    /**
     * eALL must stay the last constant; getLength sums every constant except the final one to get
     * the whole record length, 134 bytes here.
     */
    eALL(24, 0);

    /**
     * Field length in bytes
     */
    private int length;

    /**
     * Field position in the record
     */
    private int position;

    CodeEnum(int position, int length) {
        this.position = position;
        this.length = length;
    }

    /**
     * Returns the byte offset of this field by summing lengths of all earlier constants in
     * declaration order; e.g. eUserID starts at 1 + 6 = 7. It matches on position, so positions
     * must be unique.
     */
    public int getIndex() {
        int idx = 0;
        if (this.position != 0) {
            for (CodeEnum cd : CodeEnum.values()) {
                if (cd.getPosition() == this.position) {
                    return idx;
                } else {
                    idx += cd.getLength();
                }
            }
        } else {
            return 0;
        }
        return idx;
    }

    /**
     * For eALL this is the total of every other field's length; for any other constant it is the
     * fixed length given in the constructor.
     */
    public int getLength() {
        int length = 0;
        if (this.position == eALL.getPosition()) {
            CodeEnum[] cs = CodeEnum.values();
            for (int i = 0; i < cs.length - 1; i++) {
                length += cs[i].getLength();
            }
        } else {
            length = this.length;
        }
        return length;
    }

    public int getPosition() {
        return this.position;
    }
}
