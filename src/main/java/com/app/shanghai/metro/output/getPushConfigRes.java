/*
 * Response extending BaseResponse with four strings: startTime, endTime, noDisturb and allowed.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class getPushConfigRes extends BaseResponse {
    public String startTime;
    public String endTime;
    public String noDisturb;
    public String allowed;
}
