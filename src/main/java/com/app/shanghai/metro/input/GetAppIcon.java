/*
 * One versionNo string, supplied only through the constructor.
 */
package com.app.shanghai.metro.input;

public class GetAppIcon {
    public String versionNo;
    public GetAppIcon(String versionNo){
        this.versionNo=versionNo;
    }
}
