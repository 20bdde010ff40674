/*
 * Response type that extends BaseResponse and adds one primitive boolean, data, which reads false
 * when unset.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class CheckVerifiedRsp extends BaseResponse {

    public boolean data;
}
