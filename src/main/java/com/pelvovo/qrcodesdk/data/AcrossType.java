/*
 * Lists the two passage kinds, each tied to an integer code, and maps codes back to constants.
 */
package com.pelvovo.qrcodesdk.data;

/**
 * 类描述:所有乘车类型
 */

public enum AcrossType {
    /**
     * 进站
     */
   进站(7),
    /**
     * 出站
     */
   出站(8);
    private int code;
    private AcrossType(int i){
        code=i;
    }
    public int getValue(){
        return code;
    }

    /**
     * Linear scan over values(); fromInt(7) gives 进站, and fromInt(9) matches nothing and gives
     * null.
     */
    public static AcrossType fromInt(int value) {
        for (AcrossType e : values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        return null;
    }

}
