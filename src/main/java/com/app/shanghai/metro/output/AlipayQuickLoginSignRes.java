/*
 * Response carrying a signature string for the quick login flow.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class AlipayQuickLoginSignRes extends BaseResponse {

    /**
     * 签名
     */
    public String sign;

}
