/*
 * Holds the TradeResultPost given to the constructor as the request body.
 */
package com.app.shanghai.metro.input;

public class SubmitMetroPayTradeReq {

  public  SubmitMetroPayTradeReq(TradeResultPost post){
    this._requestBody = post;
  }

  public TradeResultPost  _requestBody;
}
