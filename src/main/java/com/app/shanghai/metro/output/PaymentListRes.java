/*
 * Response extending BaseResponse with a list of Payment options.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class PaymentListRes extends BaseResponse {
    public ArrayList<Payment> paymentList;
}
