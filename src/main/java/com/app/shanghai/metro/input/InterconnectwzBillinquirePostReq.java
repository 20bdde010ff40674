/*
 * Page and size are boxed Integers, so both may remain null.
 */
package com.app.shanghai.metro.input;

public class InterconnectwzBillinquirePostReq {
    public Integer page;
    public Integer size;
}
