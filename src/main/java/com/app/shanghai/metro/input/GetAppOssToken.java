/*
 * Two identifiers, devId then userId, set in that order by the constructor.
 */
package com.app.shanghai.metro.input;

public class GetAppOssToken {
    public String devId;
    public String userId;

    public GetAppOssToken(String devId, String userId) {
        this.devId = devId;
        this.userId = userId;
    }
}
