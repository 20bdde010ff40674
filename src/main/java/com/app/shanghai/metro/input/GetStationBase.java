/*
 * Station number, name and English name, set by the constructor in that order.
 */
package com.app.shanghai.metro.input;

public class GetStationBase {
    public String stNo;
    public String stName;
    public String stNameEn;

    public GetStationBase(String stNo, String stName, String stNameEn) {
        this.stNo = stNo;
        this.stName = stName;
        this.stNameEn = stNameEn;
    }
}
