/*
 * Replacement ticket callback: success carries the same fields as a gate pass, and failure carries
 * a code with a message.
 */
package com.quavevo.xmbrtlib.listener

import com.quavevo.xmbrtlib.bean.TransactionBean

/**
 * 补票回调
 */
interface OnReplacementTicketListener {

    fun onReplacementSuccess(
        stationName: String, stationNo: String, gateNo: String, stationStatus: Int, time: Int,
        data: TransactionBean
    )

    fun onReplacementFailed(code: Int, msg: String)

}
