/*
 * Response extending BaseResponse with three string fields: securityRes, security_id and
 * verify_id.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class ForgetpwdRes extends BaseResponse {

    public String securityRes;
    public String security_id;
    public String verify_id;
}
