/*
 * Holds one transitNo string, supplied through its only constructor.
 */
package com.app.shanghai.metro.input;

public class GetPlaningDetails {

    public String transitNo;

    public GetPlaningDetails(String transitNo) {

        this.transitNo = transitNo;
    }
}
