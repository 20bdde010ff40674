/*
 * Holds the CollectStationReq given to the constructor as the request body.
 */
package com.app.shanghai.metro.input;

public class PostCollectStation {
    public PostCollectStation(CollectStationReq req)
    {
        this._requestBody = req;
    }

    public CollectStationReq _requestBody;
}
