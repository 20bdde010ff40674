// Stand-in for the Youku ups SDK: User, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class User {

    public String vip;

    public String uid;
}
