/*
 * A flowId string, plus size as a boxed Integer that may be null.
 */
package com.app.shanghai.metro.input;

public class InterconnecthfQueryorderdetailPostReq {
    public String flowId;
    public Integer size;
}
