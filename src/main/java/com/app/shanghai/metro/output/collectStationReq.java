/*
 * Request body of five strings set in one constructor call in the order collectFlag, collectType,
 * collectName, collectDesc, location; parameters of one type let a swapped order compile.
 */
package com.app.shanghai.metro.output;

public class collectStationReq {
    public String  collectFlag;
    public String collectType;
    public String collectName;
    public String collectDesc;
    public String location;

    public collectStationReq(String collectFlag, String collectType, String collectName, String collectDesc, String location) {
        this.collectFlag = collectFlag;
        this.collectType = collectType;
        this.collectName = collectName;
        this.collectDesc = collectDesc;
        this.location = location;
    }
}
