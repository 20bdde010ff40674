/*
 * Paging request with Integer pageSize and page, both null until set.
 */
package com.app.shanghai.metro.input;

public class ReceivethingsGetallapplyPostReq {

    public Integer pageSize;

    public Integer page;
}
