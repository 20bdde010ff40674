// Stand-in for the Youku ups SDK: Pay, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class Pay {

    public boolean can_play;

    public String price;

    public String duration;
}
