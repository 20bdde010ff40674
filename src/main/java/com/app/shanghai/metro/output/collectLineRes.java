/*
 * Response extending BaseResponse with no fields of its own; the constructor only calls super().
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class collectLineRes extends BaseResponse {
    public collectLineRes() {
        super();
    }
}
