/*
 * Holds the SuggestionReq given to the constructor as the request body.
 */
package com.app.shanghai.metro.input;

public class PostAddSuggestion {
    public PostAddSuggestion(SuggestionReq req) {
        this._requestBody = req;
    }

    public SuggestionReq _requestBody;
}
