/*
 * Response extending BaseResponse that wraps one FamilyAccountModel in data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class FamilyOpenRsp extends BaseResponse {
    public FamilyAccountModel data;
}
