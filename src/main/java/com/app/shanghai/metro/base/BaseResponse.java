package com.app.shanghai.metro.base;

import java.io.Serializable;

/**
 * Common head of every gateway answer: errCode is the business result code ("9999" success,
 * "2007"/"2008"/"2009" an expired token, others a failure) and errMsg its text.
 */
public class BaseResponse implements Serializable {
    public String errCode;
    public String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
