package com.quavevo.xmbrtlib.listener

/**
 * 蓝牙广播状态
 */
interface OnBlueToothAdvertiseStateChangeListener {

    /**
     * 蓝牙广播状态
     */
    fun onBlueToothAdvertiseStateChange(state: Int)

}
