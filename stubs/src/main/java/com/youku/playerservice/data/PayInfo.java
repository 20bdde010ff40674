// Stand-in for the Youku player SDK: PayInfo.
package com.youku.playerservice.data;

public class PayInfo {

    public com.youku.U.ZzHole127 play;

    public String oriprice;

    public String duration;

    public com.youku.U.ZzHole134 payType;

    public String showid;

    public String showname;

    public com.youku.U.ZzHole140 paid;

    public String vip;

    public com.youku.U.ZzHole145 trail;
}
