/*
 * Static helpers for statistics reporting. The commit methods pass monitor data straight to
 * VpmProxy, and utCustomEvent logs a custom event's fields and then sends it through the UT
 * analytics default tracker. The remaining methods are string helpers for joining map entries,
 * rounding decimals, normalising a code and hashing. formatDouble, evaluate and md5 catch their
 * own failures and return an empty string instead of throwing.
 */
package com.youku.playerservice.statistics;

import android.util.Base64;

import com.alibaba.motu.videoplayermonitor.MotuMediaInfo;
import com.alibaba.motu.videoplayermonitor.MotuStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.errorStatistics.MotuVideoPlayErrInfo;
import com.alibaba.motu.videoplayermonitor.errorStatistics.MotuVideoPlayErrStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.fluentStatistics.FluentInfo;
import com.alibaba.motu.videoplayermonitor.fluentStatistics.FluentStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.impairmentStatistics.ImpairmentStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.model.MotuMediaBase;
import com.ut.mini.UTAnalytics;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;
import com.youku.player.util.Logger;
import com.youku.playerservice.statistics.proxy.VpmProxy;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;

public class UtTrackUtil {
    /**
     * Each commit method is a plain pass-through with no checks or logging of its own.
     */
    public static void commitPlayKeyStatistics(final MotuMediaInfo mediaInfo, final MotuStatisticsInfo statisticsInfo) {
        VpmProxy.commitPlayKeyStatistics(mediaInfo, statisticsInfo);
    }

    public static void commitFluentStatistic(final FluentInfo fluentInfo, final FluentStatisticsInfo statisticsInfo) {
        VpmProxy.commitFluentStatistic(fluentInfo, statisticsInfo);
    }

    public static void commitImpairmentStatistic(final MotuMediaBase baseInfo, final ImpairmentStatisticsInfo statisticsInfo) {
        VpmProxy.commitImpairmentStatistic(baseInfo, statisticsInfo);
    }

    public static void commitPlayErrInfoStatistics(final MotuVideoPlayErrInfo videoPlayErrInfo, final MotuVideoPlayErrStatisticsInfo statisticsInfo, final boolean isPlaying) {
        VpmProxy.commitPlayErrInfoStatistics(videoPlayErrInfo, statisticsInfo, isPlaying);
    }

    public static void utCustomEvent(String aPage, int aEventId, String aArg1, String aArg2, String aArg3, Map<String, String> aHitMap) {
        Logger.d("Youku_Analytics_UT", "utCustomEvent");
        // Fields are logged before the hit is built; the log also reads the guid and rguid global
        // properties from the same default tracker.
        printUtCustomData(aPage, aEventId, aArg1, aArg2, aArg3, aHitMap);
        com.ut.mini.internal.UTOriginalCustomHitBuilder builder = new UTOriginalCustomHitBuilder(aPage, aEventId, aArg1, aArg2, aArg3, aHitMap);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    public static void printUtCustomData(String aPage, int aEventId, String aArg1, String aArg2, String aArg3, Map<String, String> aHitMap) {
        Logger.d("Youku_Analytics_UT", "开始打印ut自定义事件埋点参数");
        Logger.d("Youku_Analytics_UT", "aPage:" + aPage);
        Logger.d("Youku_Analytics_UT", "aEventId:" + aEventId);
        Logger.d("Youku_Analytics_UT", "aArg1:" + aArg1);
        Logger.d("Youku_Analytics_UT", "aArg2:" + aArg2);
        Logger.d("Youku_Analytics_UT", "aArg3:" + aArg3);
        Logger.d("Youku_Analytics_UT", "aHitMap:[" + "guid:"
                + UTAnalytics.getInstance().getDefaultTracker().getGlobalProperty("guid") + "," + "rguid:"
                + UTAnalytics.getInstance().getDefaultTracker().getGlobalProperty("rguid") + "," + "bext:[" + getHashMap(aHitMap) + "]]");
        Logger.d("Youku_Analytics_UT", "结束打印ut自定义事件埋点参数");
    }

    /**
     * Joins entries as key:value pairs separated by commas, in the map's iteration order; e.g.
     * {a=1, b=2} gives "a:1,b:2". A null or empty map gives an empty string.
     */
    public static String getHashMap(Map<String, String> aHitMap) {
        String ext = "";
        if (aHitMap != null && aHitMap.size() > 0) {
            StringBuffer extBuffer = new StringBuffer();
            for (Iterator iter = aHitMap.entrySet().iterator(); iter.hasNext();) {
                Map.Entry element = (Map.Entry) iter.next();
                extBuffer.append(element.getKey() + ":" + element.getValue() + ",");
            }
            // Every entry adds a trailing comma, so the last character is dropped.
            int len = extBuffer.length();
            if (len > 0) {
                extBuffer.deleteCharAt(len - 1);
            }
            ext = extBuffer.toString();
        }
        return ext;
    }

    /********************保留指定位数小数*********************/
    public static String formatDouble(String s, int scale) {
        try {
            // Rounds half up: ("2.345", 2) gives "2.35" and ("2.344", 2) gives "2.34". A null or
            // non-numeric s is caught and gives an empty string.
            BigDecimal bd = new BigDecimal(s);
            return String.valueOf(bd.setScale(scale, BigDecimal.ROUND_HALF_UP));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns a digits-only code unchanged. Otherwise it drops the first character, Base64-decodes
     * the rest, parses the result as a long and shifts it right by two bits. Null input gives
     * null, and any decoding or parsing failure gives an empty string.
     */
    public static String evaluate(String vcode) {
        String code = null;
        if (vcode != null) {
            boolean isnum = true;
            int index = vcode.length();
            // Scans the whole string from the end and clears isnum on any non-digit.
            while (--index >= 0) {
                if (!Character.isDigit(vcode.charAt(index))) {
                    isnum = false;
                }
            }
            if (isnum) {
                code = vcode;
            } else {
                try {
                    // new String uses the platform default charset; the shift divides by four,
                    // e.g. a parsed value of 40 becomes 10.
                    code = String.valueOf((long) (Long.parseLong(new String(Base64.decode(vcode.substring(1, vcode.length()
                            ), Base64.DEFAULT))) >> 2));
                } catch (Exception e) {
                    code = "";
                    Logger.e("evaluate exception");
                } catch (Error e) {
                    code = "";
                    Logger.e("evaluate error");
                }
            }
        }
        return code;
    }

    // MD5算法
    public static String md5(String string) {
        // Returns the MD5 digest of the string's bytes (platform default charset) as 32 lowercase
        // hex characters; a null string throws inside the try and gives an empty string.
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes());
            byte[] digestBytes = md.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digestBytes.length; i++) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, printed as "ff"; a
                // value such as 10 prints as "a" and is padded to "0a" below.
                int v = digestBytes[i] & 0xFF;
                String hv = Integer.toHexString(v);
                while (hv.length() < 2) {
                    hv = "0" + hv;
                }
                sb.append(hv);
            }
            return sb.toString();
        } catch (Exception e) {
            Logger.e("md5 exception");
        } catch (Error e) {
            Logger.e("md5 error");
        }
        return "";
    }

}
