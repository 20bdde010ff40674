/*
 * Holds one lineNo string, supplied through its only constructor.
 */
package com.app.shanghai.metro.input;

public class GetLineDetails {

    public String lineNo;

    public GetLineDetails(String lineNo) {
        this.lineNo = lineNo;
    }
}
