// Stand-in for the beehive video player: YoukuUTProxy.
package com.alipay.mobile.beehive.video.h5;

public class YoukuUTProxy {
}
