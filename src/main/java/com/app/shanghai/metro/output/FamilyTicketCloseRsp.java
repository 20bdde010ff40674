/*
 * Response that wraps one FamilyAccountModel in data, in the same shape as FamilyOpenRsp.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class FamilyTicketCloseRsp extends BaseResponse {
    public FamilyAccountModel data;
}
