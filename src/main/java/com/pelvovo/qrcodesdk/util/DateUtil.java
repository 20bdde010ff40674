/*
 * Converts between "yyyy-MM-dd HH:mm:ss" strings, Unix timestamps in seconds, and short display
 * strings. Most formatters first turn the input into seconds with timeToTimestamp, then format a
 * Date built from seconds times 1000. showTimeForRideList combines getDayTimestamp, the clock and
 * these formatters to pick a today, yesterday or dated label.
 */
package com.pelvovo.qrcodesdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Formats the current time in the default time zone, using the same pattern that
     * timeToTimestamp parses back.
     */
    public static String getCurrentTime_Today() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sDateFormat.format(new Date());

        return date;
    }

    public static long getCurrentTimestamp() throws ParseException {

        // Going through the formatted string drops milliseconds, so the result is the current time
        // in whole seconds.
        String currenttime = getCurrentTime_Today();
        return timeToTimestamp(currenttime);

    }


    /**
     * 将2017-07-11 00:00:00格式的时间转化为时间戳
     *
     * @param time
     * @return
     * @throws ParseException
     */
    public static long timeToTimestamp(String time) throws ParseException {

        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        Date date = sdr.parse(time);

        long l = date.getTime();
        String stf = String.valueOf(l);
        // Keeping the first 10 digits of the millisecond value turns any 13-digit value into
        // seconds, e.g. 1500000000123 becomes 1500000000.
        stf = stf.substring(0, 10);


        return Long.parseLong(stf);

    }


    /**
     * 将2017-07-11格式的时间转化为时间戳
     *
     * @param time
     * @return
     */
    public static long getDayTimestamp(String time) {

        // DateFormat.parse reads from the start of the string and ignores trailing text, so a full
        // date-time input is read as midnight of its day.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        // If parsing fails, the stack trace is printed and this "0" makes the method return 0.
        String times = "0";


        Date date;
        try {
            date = sdr.parse(time);
            long l = date.getTime();
            String stf = String.valueOf(l);
            times = stf.substring(0, 10);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return Long.parseLong(times);

    }




    /**
     * 格式化有秒数的日期
     *
     * @param time
     * @return 格式后的String
     */
    public static String formatDateString(String time) {

        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);


        Date date;
        try {
            date = sdr.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
            // An unparseable input yields an empty string instead of throwing.
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());


        return dateFormat.format(date);


    }


    /**
     * 获取今天的日期
     * <p>
     * 07月13日
     *
     * @return
     */
    public static String getTodayDateTimes() {


        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        return dateFormat.format(new Date());

    }




    public static String timeMinute(String timestamp) {
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm");
        // The string holds seconds; Integer.parseInt limits it to the int range, and multiplying
        // by 1000L keeps the milliseconds in a long.
        return sdr.format(new Date(Integer.parseInt(timestamp) * 1000L));
    }


    /**
     * 获取今天的星期
     * <p>
     * 周四
     *
     * @return
     */
    public static String getWeek() {
        String week = "";
        Calendar mCal = Calendar.getInstance();
        mCal.get(Calendar.YEAR);

        mCal.get(Calendar.MONTH);
        mCal.get(Calendar.DAY_OF_MONTH);
        // 周
        int mydate = mCal.get(Calendar.DAY_OF_MONTH);
        mCal.set(Calendar.DAY_OF_MONTH, mydate);
        // Calendar numbers DAY_OF_WEEK from 1 for Sunday to 7 for Saturday, which the chain below
        // maps to Chinese short weekday names.
        int mWay = mCal.get(Calendar.DAY_OF_WEEK);
        if (mWay == 1) {
            week = "周日";
        } else if (mWay == 2) {
            week = "周一";
        } else if (mWay == 3) {
            week = "周二";
        } else if (mWay == 4) {
            week = "周三";
        } else if (mWay == 5) {
            week = "周四";
        } else if (mWay == 6) {
            week = "周五";
        } else if (mWay == 7) {
            week = "周六";
        }
        return week;
    }


    /**
     * 转换为yyyy-MM-dd HH:mm格式
     *
     * @param time
     * @return
     * @throws ParseException
     */
    public static String getDateForRecordDetail(String time) throws ParseException {


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        return sdf.format(new Date(timeToTimestamp(time) * 1000L));
    }


    /**
     * 传入2017-07-18 14:00:00
     *
     * @param time
     * @return 07/18 14:00
     * @throws ParseException
     */
    public static String getDateForRecordList(String time) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");

        return sdf.format(new Date(timeToTimestamp(time) * 1000L));
    }


    /**
     * 传入2017-07-18 14:00:00
     *
     * @param time
     * @return 2017年07月
     * @throws ParseException
     */
    public static String getDateForYearAndMonth(String time) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");

        return sdf.format(new Date(timeToTimestamp(time) * 1000L));
    }


    /**
     * 传入2017-07-18 14:00:00
     * 返回时间显示规则
     * 今天   ：显示12:00
     * 昨天   ：显示昨天 12:00
     * 其他   ：显示 06/19 12:00
     *
     * @param time
     * @return
     * @throws ParseException
     */
    public static String showTimeForRideList(String time) throws ParseException {

        String currentTime = getCurrentTime_Today();


        // Both values are midnight of their day in seconds, because getDayTimestamp ignores the
        // time part.
        long cur_time = DateUtil.getDayTimestamp(currentTime);
        long this_time = DateUtil.getDayTimestamp(time);
        // Dividing by 86400 seconds gives whole days between the two: a time from yesterday gives
        // 86400 / 86400 = 1 and so the 昨天 label.
        long dif_time = (cur_time - this_time) / (24 * 3600);

        String shownTime = "";

        if (dif_time == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            shownTime = sdf.format(new Date(timeToTimestamp(time) * 1000L));

        } else if (dif_time == 1) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            shownTime = "昨天 " + sdf.format(new Date(timeToTimestamp(time) * 1000L));
        } else {
            // Any other difference, including a negative one for a later day, falls back to the
            // month/day list format.
            shownTime = getDateForRecordList(time);
        }


        return shownTime;
    }

}
