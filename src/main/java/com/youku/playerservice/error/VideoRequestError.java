/*
 * Carries the details of one failed video request: an HTTP status, several message strings, an
 * extra code, an error link, connection stats and an error code. Each of these is filled in
 * through its own setter after construction. Only the video info is fixed when the object is
 * built, and it has no setter.
 */
package com.youku.playerservice.error;

import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.upsplayer.data.ConnectStat;

public class VideoRequestError {
    /**
     * Left at 0 until setHttpStatus is called.
     */
    private int mHttpStatus;
    private String mErrorMsg;
    private String mException;
    private String mCodeMsg;
    private String mErrorInfo;
    /**
     * Reads as 0 until setExtra is called.
     */
    private int mExtra = 0;
    private String errorLink;
    private ConnectStat mConnectStat;
    private SdkVideoInfo mVideoInfo;
    /**
     * Starts at -1, so a reader gets -1 when setErrorCode was never called.
     */
    private int mErrorCode = -1;

    /**
     * The video info passed here is the only field set at construction, and getVideoInfo returns
     * this same reference.
     */
    public VideoRequestError(SdkVideoInfo mVideoInfo) {
        this.mVideoInfo = mVideoInfo;
    }

    public void setErrorLink(String errorLink) {
        this.errorLink = errorLink;
    }

    public String getErrorLink() {
        return errorLink;
    }

    public int getExtra() {
        return mExtra;
    }

    public void setExtra(int mExtra) {
        this.mExtra = mExtra;
    }

    public void setErrorInfo(String info) {
        mErrorInfo = info;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public void setCodeMsg(String msg) {
        mCodeMsg = msg;
    }

    public String getCodeMsg() {
        return mCodeMsg;
    }

    public void setException(String exception) {
        mException = exception;
    }

    public String getException() {
        return mException;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setErrorMsg(String msg) {
        mErrorMsg = msg;
    }

    public void setHttpStatus(int httpStatus) {
        mHttpStatus = httpStatus;
    }

    public int getHttpStatus() {
        return mHttpStatus;
    }

    public ConnectStat getConnectStat() {
        return mConnectStat;
    }

    public void setConnectStat(ConnectStat stat) {
        mConnectStat = stat;
    }

    public void setErrorCode(int code) {
        mErrorCode = code;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public SdkVideoInfo getVideoInfo() {
        return mVideoInfo;
    }
}
