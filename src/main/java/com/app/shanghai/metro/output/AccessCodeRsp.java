/*
 * Response whose data field holds a list of qCodeModel entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class AccessCodeRsp extends BaseResponse {
    public List<qCodeModel> data;

}
