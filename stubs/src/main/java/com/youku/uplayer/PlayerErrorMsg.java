// Stand-in for the Youku uplayer SDK: an error message of the player engine, read from the
// engine's JSON text.
package com.youku.uplayer;

public class PlayerErrorMsg {

    public String IP;

    public String URL;

    public String via;

    public String connList;

    public String KTime;

    public String CDNTime;

    /** Null when the text is not JSON. */
    public static PlayerErrorMsg creat(String text) {
        try {
            return com.alibaba.fastjson.JSON.parseObject(text, PlayerErrorMsg.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
