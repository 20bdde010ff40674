/*
 * Response extending BaseResponse with a list of InvoiceApplyModel applications.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class QueryInvoiceApplyListResp extends BaseResponse {
    public List<InvoiceApplyModel> applyList;
}
