/*
 * Holds a TravelScoreReq as the POST body, with no logic.
 */
package com.app.shanghai.metro.input;

public class OperationbannerCreatetravelscorePostReq {
  public TravelScoreReq _requestBody;
}
