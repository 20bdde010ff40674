/*
 * Response carrying one popup template string in popupTemplate.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class PopupResp extends BaseResponse {
    public String popupTemplate;
}
