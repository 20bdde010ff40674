// Stand-in for the Youku ups SDK: Show, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class Show {

    public String[] showkind;

    public String title;

    public String show_thumburl;

    public String show_vthumburl_big_jpg;

    public int stage;

    public String copyright;

    public String encodeid;

    public int video_pay;

    public int video_type;

    public int show_icon;
}
