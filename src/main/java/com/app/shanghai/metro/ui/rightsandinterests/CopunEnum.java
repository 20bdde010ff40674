/*
 * Lists the three coupon states, each pairing a status code with a Chinese display label; the
 * public setters change the single shared enum constant, so an edit is seen everywhere that
 * constant is used.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

public enum  CopunEnum {

    /**
     * 已领取
     */
    GRANTED("GRANTED","已领取"),
    USED("USED","已使用"),
    EXPIRE("EXPIRE","过期");



    CopunEnum(String statusCode, String statusCopunDesc){
        this.CopunCode = statusCode;
        this.CopunDesc = statusCopunDesc;
    }

    private String CopunCode;
    private String CopunDesc;

    public String getCopunCode() {
        return CopunCode;
    }

    public void setCopunCode(String copunCode) {
        CopunCode = copunCode;
    }

    public String getCopunDesc() {
        return CopunDesc;
    }

    public void setCopunDesc(String copunDesc) {
        CopunDesc = copunDesc;
    }
}
