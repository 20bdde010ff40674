// Stand-in for the Youku player SDK: HttpTask.
package com.youku.upsplayer.network;

public class HttpTask {
}
