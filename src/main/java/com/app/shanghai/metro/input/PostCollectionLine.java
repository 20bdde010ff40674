/*
 * Holds the CollectLineReq given to the constructor as the request body.
 */
package com.app.shanghai.metro.input;

public class PostCollectionLine {
    public PostCollectionLine(CollectLineReq req)
    {
        this._requestBody = req;
    }

    public CollectLineReq _requestBody;
}
