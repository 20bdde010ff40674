/*
 * Response extending BaseResponse whose only addition is a string data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class FamilyNickNameChangeRsp extends BaseResponse {
    public String data;
}
