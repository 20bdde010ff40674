/*
 * Response extending BaseResponse with a single string payload in data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class DataRsp extends BaseResponse {
    public String data;
}
