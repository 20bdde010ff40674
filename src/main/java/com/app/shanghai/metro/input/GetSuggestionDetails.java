/*
 * Holds one suggestionId string, supplied through its only constructor.
 */
package com.app.shanghai.metro.input;

public class GetSuggestionDetails {

    public String suggestionId;

    public GetSuggestionDetails(String suggestionId) {
        this.suggestionId = suggestionId;
    }
}
