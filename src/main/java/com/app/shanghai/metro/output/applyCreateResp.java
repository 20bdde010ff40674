/*
 * Response extending BaseResponse with lossId and count, both kept as strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class applyCreateResp extends BaseResponse {

    public String lossId;

    public String count;
}
