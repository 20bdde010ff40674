/*
 * Account setup body whose isNotBind is an int defaulting to 1.
 */
package com.app.shanghai.metro.input;

public class SetUpAccountReq {
    public int isNotBind = 1;
}
