/*
 * Holds one stName string, supplied through its only constructor.
 */
package com.app.shanghai.metro.input;

public class GetStationDetails {
    public String stName;

    public GetStationDetails(String stName) {
        this.stName = stName;
    }
}
