// Stand-in for the Youku player SDK: Pay.
package com.youku.upsplayer.module;

public class Pay {

    public com.youku.U.ZzHole128 can_play;

    public com.youku.U.ZzHole130 price;

    public com.youku.U.ZzHole132 duration;
}
