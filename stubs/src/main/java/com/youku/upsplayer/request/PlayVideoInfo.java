// Stand-in for the Youku player SDK: PlayVideoInfo.
package com.youku.upsplayer.request;

public class PlayVideoInfo {

    public int upsInterfaceVersion;

    public boolean compress;

    public String qxd;

    public String psid;

    public String vid;

    public String showid;

    public String password;

    public String src;

    public String language;

    public String client_ip;

    public String ccode;

    public String show_videoseq;

    public String utid;

    public String client_ts;

    public String point;

    public String audiolang;

    public String media_type;

    public com.youku.U.ZzHole797 h265;

    public String network;

    public String tq;

    public String brand;

    public String os_ver;

    public String app_ver;

    public String mac;

    public String yktk;

    public String stoken;

    public String ptoken;

    public com.youku.U.ZzHole814 encryptR_client;

    public String key_index;

    public String drm_type;

    public com.youku.U.ZzHole824 d_type;
}
