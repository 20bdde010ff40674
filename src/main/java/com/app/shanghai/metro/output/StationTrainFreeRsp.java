/*
 * Response wrapping train free-space data; it and its elements are Serializable.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class StationTrainFreeRsp extends BaseResponse implements Serializable {
    public List<StationTrainFreeRspModel> data;
}
