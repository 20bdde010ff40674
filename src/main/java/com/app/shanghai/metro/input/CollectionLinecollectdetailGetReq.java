/*
 * Single lineCollectId, set through the constructor; there is no no-argument constructor.
 */
package com.app.shanghai.metro.input;

public class CollectionLinecollectdetailGetReq {
    public CollectionLinecollectdetailGetReq(String lineCollectId){
        this.lineCollectId=lineCollectId;
    }
    public String lineCollectId;
}
