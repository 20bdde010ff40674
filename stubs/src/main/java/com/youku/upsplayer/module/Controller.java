// Stand-in for the Youku player SDK: Controller.
package com.youku.upsplayer.module;

public class Controller {

    public com.youku.U.ZzHole154 is_phone_stream;

    public int stream_mode;
}
