// Stand-in for the Youku player SDK: Fee.
package com.youku.upsplayer.module;

public class Fee {

    public com.youku.U.ZzHole133 paid_type;
}
