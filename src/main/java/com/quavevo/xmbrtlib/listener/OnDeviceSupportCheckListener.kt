package com.quavevo.xmbrtlib.listener

/**
 * 设备检查是否支持
 */
interface OnDeviceSupportCheckListener {

    /**
     * 设备检查是否支持
     */
    fun onDeviceSupportCheck(state: Int)

}
