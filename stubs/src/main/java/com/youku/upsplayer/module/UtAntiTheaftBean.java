// Stand-in for the Youku ups SDK: UtAntiTheaftBean, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class UtAntiTheaftBean {

    public String utid;

    public String psid;

    public String upsClientNetip;

    public String ckey;

    public String title;

    public String ccode;

    public String uid;

    public String vip;

    public boolean isCkeyError;

    public String ckeyErrorMsg;

    public String clientid;
}
