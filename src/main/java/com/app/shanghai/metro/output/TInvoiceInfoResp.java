/*
 * Base response carrying a list of TInvoiceInfoModel invoice entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class TInvoiceInfoResp extends BaseResponse {
    public List<TInvoiceInfoModel> invoiceList;
}
