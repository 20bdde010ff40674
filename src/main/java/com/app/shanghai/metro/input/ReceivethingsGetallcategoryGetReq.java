/*
 * Paging request whose page is a String while pageSize is an Integer.
 */
package com.app.shanghai.metro.input;

public class ReceivethingsGetallcategoryGetReq {
    public Integer pageSize;

    public String page;
}
