/*
 * No-argument callbacks for the QR code's visible, invisible and default states.
 */
package com.quavevo.xmbrtlib.listener

/**
 * 二维码
 */
interface OnQrCodeVisibleChangeListener {

    /**
     * 可见 visible
     */
    fun onQrCodeVisible()

    fun onQrCodeInvisible()

    fun onQrCodeShowDefault()

}
