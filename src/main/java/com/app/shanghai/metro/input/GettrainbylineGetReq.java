/*
 * Holds one lineNo string, null until a caller assigns it.
 */
package com.app.shanghai.metro.input;

public class GettrainbylineGetReq {
    public String lineNo;
}
