/*
 * Response extending BaseResponse with four string fields: startTime, endTime, near1st and
 * near2nd.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class GetLineRunInfoRes extends BaseResponse {

    public String startTime;
    public String endTime;
    public String near1st;
    public String near2nd;
}
