// Stand-in for the Youku player SDK: User.
package com.youku.upsplayer.module;

public class User {

    public com.youku.U.ZzHole143 vip;
}
