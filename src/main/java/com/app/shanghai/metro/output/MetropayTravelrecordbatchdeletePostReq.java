/*
 * Holder wrapping one TravelRecordBatchDeleteReq in its _requestBody field.
 */
package com.app.shanghai.metro.output;

public class MetropayTravelrecordbatchdeletePostReq {
    public TravelRecordBatchDeleteReq _requestBody;
}
