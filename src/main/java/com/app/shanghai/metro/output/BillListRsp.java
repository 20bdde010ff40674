/*
 * Response that wraps bill data with its own code and message fields.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class BillListRsp extends BaseResponse {
    public String code;
    public String message;
    public BillData data;
}
