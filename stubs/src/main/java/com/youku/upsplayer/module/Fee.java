// Stand-in for the Youku ups SDK: Fee, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class Fee {

    public String[] paid_type;
}
