/*
 * Response with two boxed Boolean flags, state and lvBoState, each of which can be null.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class FamilyTicketStatusRsp extends BaseResponse {
    public Boolean state;

    public Boolean lvBoState;
}
