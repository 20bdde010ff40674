// Stand-in for the Youku ups SDK: VipPayInfo, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class VipPayInfo {
}
