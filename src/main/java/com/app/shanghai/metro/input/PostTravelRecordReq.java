/*
 * Holds a TravelRecordReq body. It has no constructor, so callers assign the field directly.
 */
package com.app.shanghai.metro.input;

public class PostTravelRecordReq {
  public TravelRecordReq _requestBody;

}
