/*
 * Gate pass callback: success gives station, gate, stationStatus, time and transaction, while
 * failure gives only a code.
 */
package com.quavevo.xmbrtlib.listener

import com.quavevo.xmbrtlib.bean.TransactionBean

/**
 * 闸机通行回调
 */
interface OnGatePassesListener {

    fun onPassesSuccess(
        stationName: String, stationNo: String, gateNo: String, stationStatus: Int, time: Int,
        data: TransactionBean
    )

    fun onPassesFailed(code: Int)

}
