// Stand-in for the Youku player SDK: Trial.
package com.youku.upsplayer.module;

public class Trial {

    public int look_ten_type;

    public com.youku.U.ZzHole147 type;

    public String time;

    public String episodes;

    public com.youku.U.ZzHole153 trial_str;
}
