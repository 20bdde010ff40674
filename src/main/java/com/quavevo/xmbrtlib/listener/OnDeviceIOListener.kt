/*
 * Callback for BLE peripheral traffic: bytes read, a finished write, or an error code.
 */
package com.quavevo.xmbrtlib.listener

/**
 * 蓝牙读写回调
 */
interface OnDeviceIOListener {

    fun onPeripheralsRead(bytes: ByteArray)

    fun onPeripheralsWrite()

    /**
     * 蓝牙写入异常回调
     */
    fun onIOError(errorCode: Int)

}
