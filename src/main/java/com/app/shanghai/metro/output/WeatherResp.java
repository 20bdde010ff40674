/*
 * Plain holder of weather report fields; every value, temperature and humidity included, is kept
 * as a string.
 */
package com.app.shanghai.metro.output;

public class WeatherResp {
    public String province;

    public String city;

    public String weather;

    public String temperature;

    public String windPower;

    public String windDirection;

    public String humidity;

    public String reportTime;

}
