/*
 * Request body that sends a batch of travel records, reusing the response-side record model.
 */
package com.app.shanghai.metro.input;

import com.app.shanghai.metro.output.TravelRecordModel;

import java.util.List;

public class TravelRecordReq {
    public List<TravelRecordModel> travelRecordModelList;
}
