/*
 * Paging request with pageNo and pageSize held as strings, not numbers.
 */
package com.app.shanghai.metro.input;

public class SongjiangbusBustravelrecordlistGetReq {
    public String pageNo;//integer
    public String pageSize;//integer
}
