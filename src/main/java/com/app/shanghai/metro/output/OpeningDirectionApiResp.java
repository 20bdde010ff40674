package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

/**
 * Wraps the direction result in the data field.
 */
public class OpeningDirectionApiResp extends BaseResponse {

    public OpeningDirectionResp data;

}
