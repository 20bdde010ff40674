/*
 * Response carrying the list of station element groups.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class BlueToothElementRsp extends BaseResponse {
    public List<BlueToothElement> data;
}
