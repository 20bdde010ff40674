/*
 * Holds the CollectModReq given to the constructor as the request body.
 */
package com.app.shanghai.metro.input;

public class PostModCollection {
    public PostModCollection(CollectModReq req)
    {
        this._requestBody = req;
    }

    public CollectModReq _requestBody;
}
