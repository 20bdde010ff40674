// Stand-in for the Youku player SDK: LogTag.
package com.youku.uplayer;

public class LogTag {

    public static String TAG_PLAYER;

    public static String TAG_TIME;
}
