/*
 * Stateless helpers that turn video info into the strings and enum values used by VPM and UT
 * statistics, and that dump statistic maps to the debug log. Codec and decoding type fall back to
 * H264 and software when the video info or its bit stream is missing.
 */
package com.youku.playerservice.statistics;

import android.text.TextUtils;

import com.alibaba.motu.videoplayermonitor.MotuStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.model.MotuMediaBase;
import com.alibaba.motu.videoplayermonitor.model.MotuVideoCode;
import com.youku.player.util.Logger;
import com.youku.playerservice.data.SdkVideoInfo;

import java.util.Map;

public class TrackUtil {

    /**
     * 转化视频编码格式
     *
     * @param videoInfo
     * @return
     */
    public static MotuVideoCode getVideoCode(SdkVideoInfo videoInfo) {
        // Gives HEVC only when the info and its current bit stream both exist and the stream is
        // H.265; null input gives H264.
        return null != videoInfo && null != videoInfo.getCurrentBitStream() && videoInfo.getCurrentBitStream().isH265() ? MotuVideoCode.HEVC : MotuVideoCode.H264;
    }

    /**
     * 获取用于UT统计的VideoCode
     *
     * @param videoInfo
     * @return
     */
    public static String getVideoCodeForUt(SdkVideoInfo videoInfo) {
        // Follows the same rule as getVideoCode but returns a plain string.
        return null != videoInfo && null != videoInfo.getCurrentBitStream() && videoInfo.getCurrentBitStream().isH265() ? "HEVC" : "H264";
    }

    /**
     * 转化成VPM中的videoformat
     */
    public static String getVideoFormat(int videoQulity, String streamType) {
        String videoFormat = "-1";
        // Quality 3 and any other unlisted value give "-1"; 99 depends on the stream type and may
        // give null.
        switch (videoQulity) {
            case 0:
                videoFormat = "超清";
                break;
            case 1:
                videoFormat = "高清";
                break;
            case 2:
                videoFormat = "标清";
                break;
            case 4:
                videoFormat = "1080P";
                break;
            case 5:
                videoFormat = "省流";
                break;
            case 99:
                // The Dolby label is cut out of the stream type text by getDolbyVideoFormat.
                videoFormat = getDolbyVideoFormat(streamType);
                break;
            default:
                videoFormat = "-1";
                break;
        }
        return videoFormat;
    }

    /**
     * getDolbyVideoFormat:(取出杜比格式字符串)
     *
     * @param streamType
     * @return
     */
    private static String getDolbyVideoFormat(String streamType) {
        String dolbyVideoFormat = null;
        String[] videoFormats = null;
        if (!TextUtils.isEmpty(streamType)) {
            // Expects "hd3v2" inside the stream type; the part after it is the format, e.g.
            // "xhd3v2abc" gives "abc". Without that separator, or with nothing after it, the
            // result is null.
            videoFormats = streamType.split("hd3v2");
            if (videoFormats != null && videoFormats.length > 1) {
                dolbyVideoFormat = videoFormats[1];
            }
        }
        return dolbyVideoFormat;
    }

    /**
     * 获取解码类型
     *
     * @param videoInfo 视频信息
     * @return 硬解/软解对应的具体分类编号
     */
    public static String getDecodingType(SdkVideoInfo videoInfo) {
        // The enum ordinal becomes a string through concatenation; null info counts as software
        // decoding.
        return "" + ((null != videoInfo && videoInfo.isUsingHardwareDecode()) ? DecodingType.HARDWARE.ordinal() : DecodingType.SOFTWARE.ordinal());
    }


    /**
     * 打印log的方法
     *
     * @param tag
     * @param args
     * @param <T>
     */
    public static <T> boolean log(String tag, Map<String, T> args) {
        boolean printed = false;
        // With a null tag or map nothing is logged and false is returned.
        if (null != tag && null != args) {
            StringBuffer buffer = new StringBuffer();
            for (Map.Entry<String, T> entry : args.entrySet()) {
                String key = entry.getKey();
                T value = entry.getValue();
                // Entries with a null key or value are left out, but the method still returns true
                // even when every entry was skipped.
                if (null != key && null != value) {
                    buffer.append(key);
                    buffer.append("=");
                    buffer.append(value);
                    buffer.append("\n");
                }
            }
            printed = true;
            Logger.d(tag, buffer.toString());
        }
        return printed;
    }

    public static boolean printlog(String TAG, String args, MotuMediaBase baseInfo, MotuStatisticsInfo statisticsInfo) {
        boolean printed = false;
        // A null tag, base info or statistics info skips logging and returns false; args may be
        // null, in which case it prints as "null" in the banner lines.
        if (null == TAG || null == baseInfo || null == statisticsInfo) {
            return printed;
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(" \n");
        stringBuffer.append("#################################开始 VPM " + args + " #####################################");
        stringBuffer.append("\n");
        stringBuffer.append("baseInfo.videoFormat=" + baseInfo.j);
        stringBuffer.append("\n");
        stringBuffer.append("baseInfo.videoFormat=" + baseInfo.j);
        stringBuffer.append("\n");
        stringBuffer.append("baseInfo.mediaType=" + baseInfo.i);
        stringBuffer.append("\n");
        stringBuffer.append("baseInfo.playerCore=" + baseInfo.l);
        stringBuffer.append("\n");
        stringBuffer.append("statisticsInfo.impairmentDuration=" + statisticsInfo.g);
        stringBuffer.append("\n");
        // Both maps are appended after the single fields, with each entry on its own line.
        stringBuffer.append(map2String(baseInfo.m));
        stringBuffer.append(map2String(statisticsInfo.t));
        stringBuffer.append("##################################结束 VPM " + args + " ####################################");
        Logger.d(TAG, stringBuffer.toString());
        printed = true;
        return printed;
    }

    private static <T> String map2String(Map<String, T> maps) {
        // The caller must pass a non-null map, because entrySet on null throws
        // NullPointerException; entries with a null key or value are skipped, as in log.
        StringBuffer buffer = new StringBuffer();
        for (Map.Entry<String, T> entry : maps.entrySet()) {
            String key = entry.getKey();
            T value = entry.getValue();
            if (null != key && null != value) {
                buffer.append(key);
                buffer.append("=");
                buffer.append(value);
                buffer.append("\n");
            }
        }
        return buffer.toString();
    }
}
