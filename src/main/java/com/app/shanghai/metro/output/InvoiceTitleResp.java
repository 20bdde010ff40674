/*
 * Response extending BaseResponse with a plain list of title strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class InvoiceTitleResp extends BaseResponse {
    public List<String> titleList;
}
