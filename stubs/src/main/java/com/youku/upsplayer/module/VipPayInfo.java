// Stand-in for the Youku player SDK: VipPayInfo.
package com.youku.upsplayer.module;

public class VipPayInfo {
}
