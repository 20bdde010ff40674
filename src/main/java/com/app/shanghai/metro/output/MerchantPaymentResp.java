/*
 * Response carrying metropayList, a plain list of strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class MerchantPaymentResp extends BaseResponse {
    public List<String> metropayList;
}
