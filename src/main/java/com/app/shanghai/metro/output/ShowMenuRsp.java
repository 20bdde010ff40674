package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

/**
 * Response whose single flag reads false when absent.
 */
public class ShowMenuRsp extends BaseResponse {

    public boolean data;
}
