/*
 * Response with a data list of QrMarchant entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class MerchantListResp extends BaseResponse {
    public List<QrMarchant> data;
}
