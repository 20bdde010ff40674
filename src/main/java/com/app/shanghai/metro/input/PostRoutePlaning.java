/*
 * Holds the RoutePlaningReq given to the constructor as the request body.
 */
package com.app.shanghai.metro.input;

public class PostRoutePlaning {
    public RoutePlaningReq _requestBody;

    public PostRoutePlaning(RoutePlaningReq _requestBody) {
        this._requestBody = _requestBody;
    }
}
