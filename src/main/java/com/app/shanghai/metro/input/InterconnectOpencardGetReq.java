/*
 * metropay is preset to the literal "metropay"; the other three fields start null.
 */
package com.app.shanghai.metro.input;

public class InterconnectOpencardGetReq {
    public String merchantNo;
    public String authToken;
    public String thirdId;
    public String metropay = "metropay";
}
