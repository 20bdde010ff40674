/*
 * Trade creation response carrying an order string in orderStr.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class MetroTradeCreateRes extends BaseResponse {
    public String orderStr;
}
