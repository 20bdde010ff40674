/*
 * The constructor sets infoType, pageNo and pageSize; the paging values are passed as strings, not
 * numbers.
 */
package com.app.shanghai.metro.input;

public class GetAppInfo {

    public String infoType;
    public String pageNo;
    public String pageSize;
    public GetAppInfo(String infoType, String pageNo, String pageSize) {
        this.infoType = infoType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
