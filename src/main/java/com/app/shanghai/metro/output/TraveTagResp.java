/*
 * Base response carrying a list of TravelScoreTag rating tags.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class TraveTagResp extends BaseResponse {
    public List<TravelScoreTag> travelScoreTag;
}
