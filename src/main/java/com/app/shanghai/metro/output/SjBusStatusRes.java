package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

/**
 * Response carrying a status string.
 */
public class SjBusStatusRes extends BaseResponse {
    public String status;
}
