// Stand-in for the Youku player SDK: PlayerErrorMsg.
package com.youku.uplayer;

public class PlayerErrorMsg {

    public String IP;

    public com.youku.U.ZzHole434 URL;

    public com.youku.U.ZzHole436 via;

    public com.youku.U.ZzHole437 connList;

    public String KTime;

    public String CDNTime;

    public static PlayerErrorMsg creat(String p0) {
        return null;
    }
}
