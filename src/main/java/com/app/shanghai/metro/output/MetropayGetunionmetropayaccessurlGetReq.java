/*
 * Parameter holder with real name, page type, certificate id number and mobile strings.
 */
package com.app.shanghai.metro.output;

public class MetropayGetunionmetropayaccessurlGetReq {
    public String realName;
    public String pageType;
    public String certIdNo;
    public String mobile;

}
