/*
 * Payment result response with a boxed Boolean state that is null until set.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class PayResultRsp extends BaseResponse {
    public Boolean state;
}
