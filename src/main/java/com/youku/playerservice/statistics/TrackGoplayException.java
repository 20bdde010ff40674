/*
 * Holds the details of a failed service response for statistics: error code and info, an extra
 * code, link, messages, the request exception text and the HTTP status. The error code, error info
 * and extra setters return the instance so calls can be chained; the other setters return nothing.
 */
package com.youku.playerservice.statistics;

/**
 * 服务返回码
 */
public class TrackGoplayException {

    /**
     * Stays -1 until set, so a report without a code reads -1; extra likewise defaults to 0.
     */
    private int errorCode = -1;
    private int extra = 0;
    private String errorInfo;
    private String errorLink;
    private String errorMsg;
    private String codeMsg;
    /**请求发生的异常*/
    private String exceptionString = null;
    /**http  code错误码*/
    private int httpStatus;
    /**
     * Public and -1 by default; none of the accessors here read or change it.
     */
    public int newVideoQuality = -1;

    public TrackGoplayException setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public TrackGoplayException setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
        return this;
    }

    public TrackGoplayException setExtra(int extra) {
        this.extra = extra;
        return this;
    }

    public int getExtra() {
        return extra;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorLink(String errorLink) {
        this.errorLink = errorLink;
    }

    public String getErrorLink() {
        return errorLink;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getCodeMsg() {
        return codeMsg;
    }

    public void setCodeMsg(String codeMsg) {
        this.codeMsg = codeMsg;
    }

    public String getExceptionString() {
        return exceptionString;
    }

    public void setExceptionString(String exceptionString) {
        this.exceptionString = exceptionString;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public int getHttpStatus() {
        return this.httpStatus;
    }
}
