// Stand-in for the Youku player SDK: UtAntiTheaftBean.
package com.youku.upsplayer.module;

public class UtAntiTheaftBean {

    public com.youku.U.ZzHole884 utid;

    public com.youku.U.ZzHole885 psid;

    public com.youku.U.ZzHole886 upsClientNetip;

    public com.youku.U.ZzHole887 ckey;

    public com.youku.U.ZzHole888 title;

    public com.youku.U.ZzHole889 ccode;

    public com.youku.U.ZzHole890 uid;

    public com.youku.U.ZzHole891 vip;

    public boolean isCkeyError;

    public String ckeyErrorMsg;

    public com.youku.U.ZzHole895 clientid;
}
