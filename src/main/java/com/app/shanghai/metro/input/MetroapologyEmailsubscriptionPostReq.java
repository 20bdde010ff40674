/*
 * Holds a MetroapologyEmailsubscriptionGetReq as the body of a POST request.
 */
package com.app.shanghai.metro.input;

public class MetroapologyEmailsubscriptionPostReq {

    public MetroapologyEmailsubscriptionGetReq _requestBody;
}
