/*
 * Callback for a QR code string with its status, a data error, or the default state.
 */
package com.quavevo.xmbrtlib.listener

/**
 * 二维码
 */
interface OnQrCodeShowListener {

    /**
     * 二维码
     */
    fun onShowQrCode(qrCode: String, status: Int)

    /**
     * 获取二维码数据异常
     */
    fun onShowQrCodeError()

    fun onQrCodeShowDefault()
}
