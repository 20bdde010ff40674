/*
 * Response mapping config keys to their models, along with a user id.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.Map;

public class SystemConfigBatchRsp extends BaseResponse{

    public String userId;
    public Map<String,SystemConfigModel> data;
}
