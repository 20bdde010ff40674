// Stand-in for the beehive video player: YoukuLogProxy.
package com.alipay.mobile.beehive.video.h5;

public class YoukuLogProxy {
}
