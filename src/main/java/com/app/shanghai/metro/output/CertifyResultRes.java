/*
 * Response carrying a boxed flag for whether certification is needed.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class CertifyResultRes extends BaseResponse {

    /**
     * 需要认证=true 不需要认证=false
     */
    public Boolean certifyResult;
}
