/*
 * Request body that sends a list of travel flow upload entries in one batch.
 */
package com.app.shanghai.metro.input;

import java.util.List;

public class TravelFlowReq {
    public List<TravelFlowUploadModel> travelFlowModelList;
}
