/*
 * Response extending BaseResponse whose only addition is the string securityRes.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class ForgetPwdRiskConfirmRes extends BaseResponse {

    public String securityRes;
}
