/*
 * Response wrapping a single QrMarchant in its data field.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class QrMerchantState extends BaseResponse {
    public QrMarchant data;
}
