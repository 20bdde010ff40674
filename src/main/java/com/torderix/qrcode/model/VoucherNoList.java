/*
 * Gson wrapper for the voucher number array under voucher_no_list. The getter returns the array
 * itself, so callers that change its elements change this object.
 */
package com.torderix.qrcode.model;

import com.google.gson.annotations.SerializedName;

public class VoucherNoList {
    /**
     * 凭证编码列表
     */
    @SerializedName(value = "voucher_no_list")
    private String[] voucherNoList;

    public String[] getVoucherNoList() {
        return voucherNoList;
    }

}
