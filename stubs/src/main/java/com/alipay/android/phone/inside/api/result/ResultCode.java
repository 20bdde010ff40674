/* Stand-in for the Alipay inside SDK's result code: a value such as "bus_auth_9000" and a memo
 * to show the user. */
package com.alipay.android.phone.inside.api.result;

public interface ResultCode {
    String getValue();

    String getMemo();
}
