/*
 * Response extending BaseResponse with two string fields, name and telephone.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class UserInfoResp extends BaseResponse {

    public String name;
    public String telephone;
}
