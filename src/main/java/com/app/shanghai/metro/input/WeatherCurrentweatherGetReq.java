/*
 * Request parameter naming the city whose current weather is requested.
 */
package com.app.shanghai.metro.input;

public class WeatherCurrentweatherGetReq {

    /**
     * 城市代码
     */
    public String cityCode;
}
