/*
 * Response extending BaseResponse that wraps one FamilyNotifyModel in data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class FamilyNotifyRsp extends BaseResponse {
    public FamilyNotifyModel data;
}
