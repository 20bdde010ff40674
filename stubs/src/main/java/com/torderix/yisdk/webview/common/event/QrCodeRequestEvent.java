// Stand-in for the ride-code SDK's device ride-code request H5 event (outside code).
package com.torderix.yisdk.webview.common.event;

public class QrCodeRequestEvent extends H5Event2 {
    public final String accountName, rootDir, folderName, successCallback, failCallback;

    public QrCodeRequestEvent(String accountName, String rootDir, String folderName, String successCallback, String failCallback) {
        this.accountName = accountName;
        this.rootDir = rootDir;
        this.folderName = folderName;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }
}
