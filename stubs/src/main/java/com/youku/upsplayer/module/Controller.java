// Stand-in for the Youku ups SDK: Controller, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class Controller {

    public String is_phone_stream;

    public int stream_mode;
}
