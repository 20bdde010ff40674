/*
 * Holds a single lineCollectId, passed through its only constructor.
 */
package com.app.shanghai.metro.input;

public class GetCollectionLineDetail {
    public String lineCollectId;
    public GetCollectionLineDetail(String lineCollectId) {
        this.lineCollectId = lineCollectId;
    }
}
