/*
 * Holder for one family account slot, with its activation time as a long and its QR code index as
 * an int.
 */
package com.app.shanghai.metro.output;

public class FamilyAccountModel {
    public long activeTime;    //开通时间
    public String metroUid;    //用户id
    public String nickname;    //用户昵称
    public int qrCodeIndex;    //二维码编号
    public String qrCodeState;    //编号状态：-CLOSED-ACTIVED
}
