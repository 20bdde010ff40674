/*
 * Holds a SetUpAccountReq as the POST body, with no logic.
 */
package com.app.shanghai.metro.input;

public class MetropaySetupaccountPostReq {
    public SetUpAccountReq _requestBody;
}
