/*
 * Serializable holder of notice text, plus a qrCodeIndex and a primitive isLastHome flag that
 * defaults to false.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class FamilyNotifyModel implements Serializable {
    public String desc;    //封面描述
    public String merchant;    //家庭票及亲情票通告商户
    public String notify;    //家庭票及亲情票通告
    public String title;    //封面标题
    public int qrCodeIndex;    //排序序号
    public String qrCodeState;    //二维码状态
    public boolean isLastHome;
}
