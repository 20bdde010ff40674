/*
 * Pairs each supported city with a display name and a code. The open screens compare that code
 * against incoming merchant or string codes to choose a city-specific fragment or agreement page.
 * Twelve constants carry numeric codes and four carry "_metro" string codes.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

/**
 * 城市码规则
 */
public enum CityCode {

    CityCodeSh("上海", "100002"),
    CityCodeSj("松江", "100004"),
    CityCodeNb("宁波", "100005"),
    CityCodeHz("杭州", "100006"),
    CityCodeXm("厦门", "100007"),
    CityCodeWz("温州", "100008"),
    CityCodeHf("合肥", "100009"),
    CityCodeNj("南京", "100010"),
    CityCodeWx("无锡", "100011"),
    CityCodeSz("苏州", "100012"),
    CityCodeQd("青岛", "100013"),
    CityCodeCz("常州", "100016"),
    CityCodeHzNew("杭州测试", "hangzhou_metro"),
    CityCodeNbNew("宁波测试", "ningbo_metro"),
    CityCodeXzNew("徐州", "xuzhou_metro"),
    CityCodeLzNew("兰州", "lanzhou_metro");

    /**
     * 城市名字
     */
    private String cityName;

    /**
     * 城市编码
     */
    private String cityCode;

    CityCode(String cityName, String cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Each constant is one shared instance, so this setter changes the name for every caller in
     * the process.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Changing the code also changes what the open screens match against, because they read it
     * through getCityCode.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
