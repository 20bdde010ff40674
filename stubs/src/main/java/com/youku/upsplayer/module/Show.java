// Stand-in for the Youku player SDK: Show.
package com.youku.upsplayer.module;

public class Show {

    public com.youku.U.ZzHole117 showkind;

    public String title;

    public String show_thumburl;

    public String show_vthumburl_big_jpg;

    public int stage;

    public String copyright;

    public String encodeid;

    public int video_pay;

    public static com.youku.U.ZzHole1377 video_type;

    public static com.youku.U.ZzHole1381 show_icon;
}
