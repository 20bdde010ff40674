/*
 * Response carrying a boxed flag for whether payment can go ahead now. The flag may be null.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class CanPayRsp extends BaseResponse {

    /**
     * 依据显示信息，能否立即买单
     */
    public Boolean CanPay;
}
