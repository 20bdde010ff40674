package com.quavevo.xmbrtlib.listener

/**
 * 手机有效性验证
 */
interface OnValidateErrorListener {

    /**
     * 手机时间偏差太大
     */
    fun onPhoneTimeValidateError()

}
