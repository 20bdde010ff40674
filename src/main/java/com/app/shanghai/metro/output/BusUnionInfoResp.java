/*
 * Response carrying one boxed open flag, which may be null.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class BusUnionInfoResp extends BaseResponse {
    public Boolean isOpen;
}
