/*
 * Response with a boxed Boolean isOpen, so it can be null as well as true or false.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class CreditResp extends BaseResponse {
    public Boolean isOpen;
}
