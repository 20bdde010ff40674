// Stand-in for the Youku player SDK: Dvd.
package com.youku.upsplayer.module;

public class Dvd {

    public CharSequence head;

    public CharSequence tail;

    public static com.youku.U.ZzHole1370 audiolang;
}
