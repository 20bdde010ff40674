/*
 * The constructor sets all three strings together; no field has a default.
 */
package com.app.shanghai.metro.input;

public class CollectionDelReq {
    public String type;
    public String ids;
    public String isEmpty;
    public CollectionDelReq(String type,String ids,String isEmpty){
        this.type=type;
        this.ids=ids;
        this.isEmpty=isEmpty;
    }
}
