/*
 * Wraps a TMetroPayTradeInfoModel as _requestBody; the constructor stores the given reference.
 */
package com.app.shanghai.metro.input;

public class CreateMetroPayTrade {

    public TMetroPayTradeInfoModel _requestBody;

    public CreateMetroPayTrade(TMetroPayTradeInfoModel request) {

        _requestBody = request;
    }

}
