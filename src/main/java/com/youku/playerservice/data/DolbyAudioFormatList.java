/*
 * Fixed list of six stream-type names, added in the order shown when it is built. It keeps the
 * SdkVideoInfo it receives, but the list contents do not depend on it.
 */
package com.youku.playerservice.data;

import java.util.ArrayList;

final class DolbyAudioFormatList extends ArrayList<String> {
    final /* synthetic */ SdkVideoInfo videoInfo;

    DolbyAudioFormatList(SdkVideoInfo sdkVideoInfo) {
        this.videoInfo = sdkVideoInfo;
        add("mp4hd3v2sdr_dolby");
        add("mp5hd3v2vision_atmos");
        add("mp5hd3v2vision_dolby");
        add("mp5hd3v2hdr_dolby");
        add("mp5hd3v2hdr_atmos");
        add("mp4hd3v2sdr_atmos");
    }
}
