/*
 * Response extending BaseResponse that nests one WeatherResp object under weatherInfo.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class WeatherInfoResp extends BaseResponse {

    public WeatherResp weatherInfo;

}
