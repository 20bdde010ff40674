// Stand-in for the Youku ups SDK: Trial, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class Trial {

    public int look_ten_type;

    public String type;

    public String time;

    public String episodes;

    public String trial_str;
}
