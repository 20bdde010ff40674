/*
 * Page number and size are kept as strings here, alongside authToken.
 */
package com.app.shanghai.metro.input;

public class InterconnecthzBillinquirePostReq {
    public String pageNo;
    public String authToken;
    public String pageSize;
}
