// Stand-in for the beehive video player: YoukuUpsLogProxy.
package com.alipay.mobile.beehive.video.h5;

public class YoukuUpsLogProxy {
}
