/*
 * Holds the SuggestionReq given to the constructor as the request body, shaped like
 * PostAddSuggestion.
 */
package com.app.shanghai.metro.input;

public class PostSuggestion {
    public PostSuggestion(SuggestionReq req) {
        this._requestBody = req;
    }

    public SuggestionReq _requestBody;
}
