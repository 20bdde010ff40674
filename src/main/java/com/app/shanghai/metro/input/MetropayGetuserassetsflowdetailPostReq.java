/*
 * Holds a UserAssetsFlowModelReq as the POST body, with no logic.
 */
package com.app.shanghai.metro.input;

public class MetropayGetuserassetsflowdetailPostReq {

    public UserAssetsFlowModelReq _requestBody;
}
