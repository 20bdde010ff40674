/*
 * Holds the CollectionDelReq given to the constructor as the request body.
 */
package com.app.shanghai.metro.input;

public class PostDelCollection {
    public PostDelCollection(CollectionDelReq req)
    {
        this._requestBody = req;
    }

    public CollectionDelReq _requestBody;
}
