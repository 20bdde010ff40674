/*
 * Holds a TravelFlowReq as the body of a batch upload POST.
 */
package com.app.shanghai.metro.input;

public class MetropayTravelflowbatchuploadPostReq {
    public TravelFlowReq _requestBody;
}
