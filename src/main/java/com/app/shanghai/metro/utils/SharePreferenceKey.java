/*
 * String keys for preference entries, kept as constants so callers share one spelling. Some
 * constant names differ from the strings they hold, such as tickTips holding "tickTip", and the
 * three private keys can be used only inside this class.
 */
package com.app.shanghai.metro.utils;

public class SharePreferenceKey {

    public static final String SPLASH = "splash";
    public static final String LANGUAGE = "language";
    public static final String cityCode = "cityCode";
    public static final String tickTips = "tickTip";
    public static final String page = "page";
    public static final String tickNewCityTips = "tickNewCityTips";
    public static final String tickBanner = "tickBanner";
    public static final String STATIONREMIND = "stationRemind";
    private static final String Privacy = "Privacy";
    private static final String Driver = "Driver";
    private static final String Achievenment = "Achievenment";
    public static final String TRAINREMINMODEL = "trainRemindModel";
    public static final String currentTime = "currentTime";
    public static final String LANGUAGEStatus = "languageStatus";
    public static final String openList = "openList";
    public static final String loginType = "loginType";
    public static final String TICKETTYPE = "TicketType";


}
