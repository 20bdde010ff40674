/*
 * Apply process query by mobile, name and apply number, all strings.
 */
package com.app.shanghai.metro.input;

public class ReceivethingsApplyprocessinfoPostReq {


    /**
     * 手机号
     */
    public String mobile;

    /**
     * 姓名
     */
    public String name;

    /**
     * 申请编号
     */
    public String applyNo;
}
