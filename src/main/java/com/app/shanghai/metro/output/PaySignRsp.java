/*
 * Response carrying one signing information string in signInfo.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class PaySignRsp extends BaseResponse {
    public String signInfo;
}
