/*
 * Maps numeric bank card type codes to constant names; lookups scan every constant and return the
 * matching name, or an empty string.
 */
package com.pelvovo.qrcodesdk.myenum;

/**
 * 银行卡类型
 */
public enum EnumBankCardType {

    信用卡(1),
    借记卡(2);

    private int code;
    private EnumBankCardType(int code){
        this.code=code;
    }

    public static String getEnumByCode(int code){
        for (EnumBankCardType enumBankCardType:EnumBankCardType.values()){
            if (code==enumBankCardType.code){
                return enumBankCardType.name();
            }
        }
        return "";
    }

    /**
     * A non-numeric string is caught and yields "", so "2" gives 借记卡 while "x" gives "".
     */
    public static String getEnumByCode(String code){
        String result="";
        try {
            result=getEnumByCode(Integer.parseInt(code));
        } catch (NumberFormatException e) {
        }
        return result;
    }

    public int getCode() {
        return code;
    }
}
