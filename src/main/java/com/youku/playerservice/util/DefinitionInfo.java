/*
 * Maps between integer quality codes and display labels, and builds the lists of qualities a video
 * offers in its current audio language. definition_text and definition_quality are parallel
 * arrays, so the label at an index belongs to the code at the same index. getDefinitions turns
 * matching bit streams into weighted labels, then sorts and deduplicates them. getDefinitionList
 * returns the raw codes instead. Both depend on the player's HD2 and HD3 support.
 */
package com.youku.playerservice.util;

import android.text.TextUtils;

import com.youku.playerservice.data.BitStream;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.uplayer.MediaPlayerProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefinitionInfo {
    /**
     * Entry i pairs with definition_quality[i]: index 0 with code 4, then codes 0, 1, 2, 5, 3 and
     * 99 in order; reordering one array without the other breaks every lookup.
     */
    public final static String definition_text[] = {"1080p",
                    "\u8d85\u6e05", "\u9ad8\u6e05", "\u6807\u6e05", "\u7701\u6d41", "\u81ea\u52a8", "\u675c\u6bd4"	};
    private final static int definition_quality[] = {
            4, 0,
            1, 2,
            5, 3, 99};

    public static String getDefinitionTextByFormat(int _f) {
        // Linear search; an unknown code returns the empty string rather than null, e.g. 7 gives
        // "".
        String ret = "";
        for (int i = 0; i < definition_quality.length; i++)
            if (definition_quality[i] == _f) {
                ret = definition_text[i];
                break;
            }
        return ret;
    }

    public static int getDefinitionQualityByString(String _str) {
        // Returns -1 when no label matches, including for a null argument, since equals with null
        // is false.
        int ret = -1;
        for (int j = 0; j < definition_text.length; j++) {
            if (definition_text[j].equals(_str)) {
                ret = definition_quality[j];
                break;
            }
        }
        return ret;
    }

    public static String getDefinitionTextByQuality(int _f) {
        String ret = "";
        // Same lookup as getDefinitionTextByFormat; the first matching index wins.
        for (int i = 0; i < definition_quality.length; i++)
            if (definition_quality[i] == _f) {
                ret = definition_text[i];
                break;
            }
        return ret;
    }

    public static List<String> getDefinitions(SdkVideoInfo info) {
        List<String> list = new ArrayList<String>();
        if (info != null && !ListUtils.isEmpty(info.getBitStreamList())) {
            List<BitStream> bitStreams = info.getBitStreamList();
            List<NamedWeight> tempList = new ArrayList<NamedWeight>();
            NamedWeight weight = null;
            for (BitStream stream : bitStreams) {
                // Only streams in the current stream's audio language count, and quality type 9 is
                // always skipped.
                if (TextUtils.equals(stream.getAudioLang(), info.getCurrentBitStream().getAudioLang())
                        && stream.getQualityType() != 9) {
                    String str = getDefinitionTextByQuality(stream.getQualityType());
                    // The second NamedWeight argument sets the ordering: 4 gets 1, 0 gets 2, 1
                    // gets 3, 2 gets 4, 5 gets 5; code 3 and any other code get no entry.
                    switch (stream.getQualityType()) {
                        case 0:
                            if (MediaPlayerProxy.isHD2Supported()) {
                                weight = new NamedWeight(str, 2);
                                tempList.add(weight);
                            }
                            break;
                        case 1:
                             weight = new NamedWeight(str, 3);
                             tempList.add(weight);
                            break;
                        case 2:
                            weight = new NamedWeight(str, 4);
                            tempList.add(weight);
                            break;
                        case 5:
                             weight = new NamedWeight(str, 5);
                             tempList.add(weight);
                            break;
                        case 4:
                            if (MediaPlayerProxy.isHD3Supported()) {
                                weight = new NamedWeight(str, 1);
                                tempList.add(weight);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // The Dolby label, weight 0, comes from the video's flag rather than from a stream in
            // the loop, and it needs HD3 support.
            if(info.isDolby() && MediaPlayerProxy.isHD3Supported()){
                String str = getDefinitionTextByQuality(99);
                weight = new NamedWeight(str, 0);
                tempList.add(weight);
            }
            // Adds the code 4 label when the video has such a stream that is not in its playable
            // set; if the loop already added it, the copy is dropped below.
            if (info.hasHD3BitStream() && !info.containHD3PlayStream()) {
                if (MediaPlayerProxy.isHD3Supported()) {
                    String str = getDefinitionTextByQuality(4);
                    weight = new NamedWeight(str, 1);
                    tempList.add(weight);
                }
            }
            if (!ListUtils.isEmpty(tempList)) {
                // The order comes from NamedWeight's own comparison.
                Collections.sort(tempList);
                for (NamedWeight namedweight : tempList) {
                    // Several streams of one quality, e.g. two code 2 streams, give equal labels,
                    // and only the first after sorting is kept.
                    if (!list.contains(namedweight.name)) {
                        list.add(namedweight.name);
                    }
                }
            }
        }
        return list;
    }
        
    public static List<Integer> getDefinitionList(SdkVideoInfo info) {
        List<Integer> list = new ArrayList<Integer>();
        if (info != null) {
            // Codes are added as found, without deduplication, so two streams of one quality give
            // two entries.
            List<BitStream> bitStreams = info.getBitStreamList();
            for (BitStream stream : bitStreams) {
                if (TextUtils.equals(stream.getAudioLang(), info.getCurrentBitStream().getAudioLang())
                        && stream.getQualityType() != 9) {
                    switch (stream.getQualityType()) {
                        case 0:
                            if (MediaPlayerProxy.isHD2Supported()) {
                                list.add(stream.getQualityType());
                            }
                            break;
                        case 4:
                            if (MediaPlayerProxy.isHD3Supported()) {
                                list.add(stream.getQualityType());
                            }
                            break;
                        default:
                            // Any other code passes through, including 3, 5 and 99, whereas
                            // getDefinitions gives code 3 no label.
                            list.add(stream.getQualityType());
                            break;
                    }
                }
            }
            if (info.hasHD3BitStream() && !info.containHD3PlayStream()) {
                if (MediaPlayerProxy.isHD3Supported()) {
                    list.add(4);
                }
            }
            // Code 3 is appended only when there is a choice: streams of codes 1 and 2 give [1, 2,
            // 3], while a single code 1 stream gives [1].
            if (list.size() > 1) {
                list.add(3);
            }
        }
        return list;
    }    
}
