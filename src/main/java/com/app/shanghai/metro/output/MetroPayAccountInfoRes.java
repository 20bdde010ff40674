/*
 * Response wrapping one MetroPayAccountInfo object.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class MetroPayAccountInfoRes extends BaseResponse {
    public MetroPayAccountInfo metroPayAccountInfo;

}
