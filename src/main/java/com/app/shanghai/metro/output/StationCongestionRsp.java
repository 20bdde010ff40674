/*
 * Response wrapping a list of congestion models; the response and its elements are Serializable.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class StationCongestionRsp extends BaseResponse implements Serializable {
    public List<StationCongestionModel> data;

}
