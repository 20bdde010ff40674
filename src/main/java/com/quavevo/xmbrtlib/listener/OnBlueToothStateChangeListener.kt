package com.quavevo.xmbrtlib.listener

/**
 * 蓝牙打开状态
 */
interface OnBlueToothStateChangeListener {

    /**
     * 蓝牙打开状态
     */
    fun onBlueToothStateChange(state: Int)

}
