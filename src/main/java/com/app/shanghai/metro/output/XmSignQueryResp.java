/*
 * Response extending BaseResponse that carries a single status string.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class XmSignQueryResp extends BaseResponse {
    public String status;
}
