/*
 * Static date and time helpers built on SimpleDateFormat and Calendar. They format millis or Date
 * values, convert strings between patterns, compute differences between time strings, build
 * Chinese-language labels, and test whether a shifted current time falls inside a daily window.
 * Each call creates its own formatter, so no state is shared between calls. Except for
 * getChineseNow, which forces GMT+8, they use the device's default locale and time zone. Parse
 * failures are handled per method: some return the input unchanged, parseDate substitutes the
 * current time, and the millisecond differences return 0.
 */
package com.app.shanghai.library.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtil2 {

    /**
     * Indexed 0 for Sunday through 6 for Saturday.
     */
    public static String[] weekdayChars = {"天" ,"一" ,"二" ,"三" ,"四" ,"五" ,"六"};

    /**
     * 返回汉字时间
     * @return 汉字的时间
     */
    public static String getChineseNow(){
        Calendar calendar = Calendar.getInstance();
        // Forces GMT+8 regardless of the device zone, so the label may differ from other helpers
        // here that use the default zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String currentYear = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, hence the +1.
        String currentMonth = String.valueOf(calendar.get(Calendar.MONTH)+1);
        String currentDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; the checks below turn it into the
        // Chinese character.
        String weekDay = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));

        String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));

        String min = String.valueOf(calendar.get(Calendar.MINUTE));

        if("1".equals(weekDay)){
            weekDay = "日";
        }
        if("2".equals(weekDay)){
            weekDay = "一";
        }
        if("3".equals(weekDay)){
            weekDay = "二";
        }
        if("4".equals(weekDay)){
            weekDay = "三";
        }
        if("5".equals(weekDay)){
            weekDay = "四";
        }
        if("6".equals(weekDay)){
            weekDay = "五";
        }
        if("7".equals(weekDay)){
            weekDay = "六";
        }

        // Only hour and minute are zero-padded: 9:05 becomes 09点05分, while month 3 stays 3月.
        if(hour.length() < 2){
            hour = "0"+hour;
        }
        if(min.length() < 2){
            min = "0"+min;
        }

        return  currentYear+"年"+currentMonth+"月"+currentDay+"日 星期"+weekDay+" "+hour+"点"+min+"分";
    }

    /**
     * Equivalent to formatMillis with the current time.
     */
    public static String formatCurrentTime(String format) {
        Date dat = new Date(System.currentTimeMillis());
        return formatMillis(dat.getTime(), format);
    }

    /**
     * On a ParseException the source is returned unchanged, so callers cannot tell a failed
     * conversion from input that was already in the target form.
     */
    public static String convertDateFormat(String originFormat, String targetFormat, String source) {
        SimpleDateFormat originFormatter = new SimpleDateFormat(originFormat);
        SimpleDateFormat targetFormatter = new SimpleDateFormat(targetFormat);
        Date date = null;
        try {
            date = originFormatter.parse(source);
            source = targetFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return source;
    }

    /**
     * 获取当前小时分钟
     */
    public static String getHourMinute(){
        // No zero padding: 9:05 gives "9:5".
        Calendar dateAndTime = Calendar.getInstance();
        int hour = dateAndTime.get(Calendar.HOUR_OF_DAY);
        int minute = dateAndTime.get(Calendar.MINUTE);
        return hour+":"+minute;
    }

    /**
     * On failure returns the current time instead of null, so reformatDate and the compact
     * formatters always get a Date to format.
     */
    public static Date parseDate(String source, String format) {
        Date ret = null;
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            ret = formatter.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
            ret = new Date();
        }
        return ret;
    }

    public static String formatMillis(long ms, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is
        // formatted directly.
        return formatter.format(ms);
    }

    public static String formatDateTime(Date dat) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(dat);
    }

    public static String formatTimestamp(String timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Expects epoch milliseconds as a decimal string; non-numeric input throws
        // NumberFormatException to the caller.
        Long mTime = new Long(timestamp);//转成Long
        Date dat = new Date(mTime);
        return formatter.format(dat);
    }

    public static String reformatDate(String datestr, String curFormat, String formatTo) {
        // An unparseable datestr comes out as the current time in formatTo, through parseDate's
        // fallback.
        Date dat = parseDate(datestr, curFormat);
        SimpleDateFormat formatter = new SimpleDateFormat(formatTo);
        return formatter.format(dat);
    }

    /**
     * Both inputs must be in yyyy-MM-dd HH:mm:ss; null input gives "".
     */
    public static String getTimeDiffText(String fromtime, String endtime) {
        String ret = "";
        if (fromtime == null || endtime == null) {
            return ret;
        }

        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        Date begin = null;
        Date  end = null;
        try {
            end = formatter.parse(endtime);
            begin = formatter.parse(fromtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Example: a diff of 90061000 ms gives day 1, hour 1, min 1, sec 1 and the text
        // "1天1小时1分1秒". Zero parts are left out, so equal times give "".
        long diff = end.getTime() - begin.getTime();
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff / (60 * 60 * 1000) - day * 24);
        long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        ret = "";
        if (day != 0) {
            ret = ret + day + "天";
        }
        if (hour != 0) {
            ret = ret + hour + "小时";
        }
        if (min != 0) {
            ret = ret + min + "分";
        }
        if (sec != 0) {
            ret = ret + sec + "秒";
        }
        return ret;

    }

    /**
     * Returns milliseconds, not minutes, with seconds dropped from both ends by
     * getMinuteDiffWithSeconds.
     */
    public static long getMillisSinceNow(String fromtime) {
        String endtime = formatCurrentTime("yyyy-MM-dd HH:mm:ss");
        return getMinuteDiffWithSeconds(fromtime, endtime);
    }

    public static long getMinuteDiffWithSeconds(String fromtime, String endtime) {
        // Empty or null input returns 1, not 0.
        if (TextUtils.isEmpty(fromtime) || TextUtils.isEmpty(endtime)) {
            return 1;
        }
        // Truncating to minutes makes the result a multiple of 60000: from 10:00:59 to 10:02:01
        // gives 120000 ms, not 62000.
        fromtime = reformatDate(fromtime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        endtime = reformatDate(endtime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
        Date begin;
        Date  end;
        long ret = 0;
        try {
            end = formatter.parse(endtime);
            begin = formatter.parse(fromtime);
            ret = end.getTime() - begin.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;

    }

    /**
     * Inputs are in yyyy-MM-dd HH:mm. The same-pattern round trip below replaces unparseable input
     * with the current minute through parseDate.
     */
    public static long getMinuteDiff(String fromtime, String endtime) {
        if (TextUtils.isEmpty(fromtime) || TextUtils.isEmpty(endtime)) {
            return 1;
        }
        fromtime = reformatDate(fromtime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm");
        endtime = reformatDate(endtime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm");
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
        Date begin;
        Date  end;
        long ret = 0;
        try {
            end = formatter.parse(endtime);
            begin = formatter.parse(fromtime);
            ret = end.getTime() - begin.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;

    }

    /**
     * Full date-time difference in ms for yyyy-MM-dd HH:mm:ss strings; null input returns 1 and a
     * parse failure returns 0.
     */
    public static long getDateTimeDiffMillis(String fromtime, String endtime) {
        if (fromtime == null || endtime == null) {
            return 1;
        }

        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        Date begin;
        Date  end;
        long ret = 0;
        try {
            end = formatter.parse(endtime);
            begin = formatter.parse(fromtime);
            ret = end.getTime() - begin.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;

    }

    /**
     * Both times parse onto the same epoch day, so going past midnight gives a negative value:
     * from 23:00:00 to 01:00:00 gives -79200000.
     */
    public static long getTimeOfDayDiffMillis(String fromtime, String endtime) {
        if (fromtime == null || endtime == null) {
            return 1;
        }

        SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm:ss");
        Date begin;
        Date  end;
        long ret = 0;
        try {
            end = formatter.parse(endtime);
            begin = formatter.parse(fromtime);
            ret = end.getTime() - begin.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;

    }

    /**
     * Shifts now by five minutes, forward in the morning (AM_PM 0) and back in the afternoon:
     * 11:58:00 becomes 12:03:00 and 13:00:00 becomes 12:55:00.
     */
    public static String getAdjustedTime(){
        Date now = new Date();
        Calendar   calendar   =   new   GregorianCalendar();
        int amPm = calendar.get(calendar.AM_PM);
        Date adjustNow;
        if ( amPm == 0) {
            adjustNow = new Date(now.getTime() + (long)(1000*60*5));
        } else {
            adjustNow = new Date(now.getTime() - (long)(1000*60*5));
        }
        SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm:ss");
        return formatter.format(adjustNow);
    }

    /**
     * Compares hour and minute of "HH:mm..." strings against getAdjustedTime(). A missing bound
     * counts as in range. Both ends are strict, so with a 08:00-20:00 window a shifted time of
     * 08:00 is outside.
     */
    public static boolean isTimeInRange(String startTime, String endTime) {
        if (startTime == null || getAdjustedTime() == null || endTime == null ){
            return true;
        }

        boolean ret = false;
        try {
            String[] startTimes = startTime.split(":");
            String[] endTimes = endTime.split(":");
            String[] nowTimes = getAdjustedTime().split(":");
            // Strings without at least one ':' leave the result false.
            if ((startTimes.length > 1) && (endTimes.length > 1) && (nowTimes.length > 1)) {
                int nStartHour = Integer.valueOf(startTimes[0]);
                int nEndHour = Integer.valueOf(endTimes[0]);
                int nNowHour = Integer.valueOf(nowTimes[0]);

                int nStartMinute = Integer.valueOf(startTimes[1]);
                int nEndMinute = Integer.valueOf(endTimes[1]);
                int nNowMinute = Integer.valueOf(nowTimes[1]);
                // End hours 0-2 are treated as a window crossing midnight: any hour after the
                // start or before the end counts as inside.
                if (nEndHour == 1 || (nEndHour == 0 || nEndHour ==2)){
                    // special case, 00:00 - 02:00
                    if (nNowHour > nStartHour || nNowHour < nEndHour) {
                        ret = true;
                    } else if (nNowHour == nStartHour) {
                        // Example with a 22:30-01:15 window: 22:40 and 01:10 are inside, 01:20 is
                        // outside.
                        if (nNowMinute > nStartMinute) {
                            ret = true;
                        }
                    } else if (nNowHour == nEndHour) {
                        if (nNowMinute < nEndMinute) {
                            ret = true;
                        }
                    }
                } else {
                    // Same-day window. With 09:00-18:30, 18:29 is inside and 18:30 is outside.
                    if (nNowHour > nStartHour && nNowHour < nEndHour) {
                        ret = true;
                    } else if (nNowHour == nStartHour) {
                        if (nNowMinute > nStartMinute) {
                            ret = true;
                        }
                    } else if (nNowHour == nEndHour) {
                        if (nNowMinute < nEndMinute) {
                            ret = true;
                        }
                    }
                }
            }

        } catch (Exception e) {
            // A non-numeric hour or minute lands here and the method returns false.
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Takes whole seconds as a string and rounds down to minutes: 59 gives "0分钟", 3725 gives
     * "1小时2分钟", and null or empty gives "0分钟". Non-numeric input is returned unchanged because the
     * exception is swallowed.
     */
    public static String formatDuration(String duration) {
        try {
            if (!TextUtils.isEmpty(duration)) {
                Integer secs = Integer.valueOf(duration);
                if (secs < 60 * 60) {
                    duration = (secs / 60) + "分钟";
                } else {
                    duration = (secs / 3600 ) + "小时" ;
                    duration += ((secs % 3600) /60) + "分钟";
                }
            } else {
                duration = "0分钟";
            }
        } catch (Exception e) {
        }
        return duration;
    }

    public static String formatCompactDateTime(String datestr) {
        // Expects 14 digits (yyyyMMddHHmmss); unparseable input shows the current time.
        Date dat = parseDate(datestr, "yyyyMMddHHmmss");
        Calendar cal = Calendar.getInstance();
        cal.setTime(dat);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH点mm分");
        return formatter.format(dat);
    }

    public static String formatCompactDateMinute(String datestr) {
        // Expects 12 digits (yyyyMMddHHmm), with the same fallback to the current time.
        Date dat = parseDate(datestr, "yyyyMMddHHmm");
        Calendar cal = Calendar.getInstance();
        cal.setTime(dat);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH点mm分");
        return formatter.format(dat);
    }

    public static String toHourMinute(String datestr) {
        // Null or empty input gives "". An unparseable value comes out as the current HH:mm
        // through parseDate.
        if (TextUtils.isEmpty(datestr)) {
            return "";
        }
        Date dat = parseDate(datestr, "HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.setTime(dat);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(dat);
    }
}
