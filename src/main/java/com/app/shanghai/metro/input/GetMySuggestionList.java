/*
 * The constructor takes primitive ints and boxes them into the Integer fields.
 */
package com.app.shanghai.metro.input;

public class GetMySuggestionList {

    public Integer pageNo;
    public Integer pageSize;
    public GetMySuggestionList(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
