// Stand-in for the beehive video player: YoukuOrangeProxy.
package com.alipay.mobile.beehive.video.h5;

public class YoukuOrangeProxy {
}
