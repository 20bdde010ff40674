/*
 * Holds one queryType string, supplied through its only constructor.
 */
package com.app.shanghai.metro.input;

public class GetTripRemindList {

    public String queryType;

    public GetTripRemindList(String queryType) {
        this.queryType = queryType;
    }
}
