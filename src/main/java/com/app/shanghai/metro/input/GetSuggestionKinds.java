/*
 * Holds one parentId string, supplied through its only constructor.
 */
package com.app.shanghai.metro.input;

public class GetSuggestionKinds {
    public String parentId;

    public GetSuggestionKinds(String parentId) {
        this.parentId = parentId;
    }
}
