/*
 * Wraps a UserAssetsFlowModelReq; the public field, getter, setter and constructor all read or
 * replace the same _requestBody reference.
 */
package com.app.shanghai.metro.input;

public class GetUserAssetsFlowReq {

    public UserAssetsFlowModelReq _requestBody;

    public UserAssetsFlowModelReq get_requestBody() {
        return _requestBody;
    }

    public void set_requestBody(UserAssetsFlowModelReq _requestBody) {
        this._requestBody = _requestBody;
    }

    public GetUserAssetsFlowReq(UserAssetsFlowModelReq req){
        this._requestBody=req;
    }
}
