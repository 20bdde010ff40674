package com.torderix.qrcode.model;

import com.torderix.qrcode.core.support.json.annotation.JsonKey;

/**
 * Wraps the voucher code array. It is null when the key is absent.
 */
public class VoucherNoList {
    /**
     * 凭证编码列表
     */
    @JsonKey(value = "voucher_no_list")
    private String[] voucherNoList;

    public String[] getVoucherNoList() {
        return voucherNoList;
    }

}
