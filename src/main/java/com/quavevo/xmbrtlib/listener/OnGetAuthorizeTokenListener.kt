package com.quavevo.xmbrtlib.listener

/**
 * 授权码
 */
interface OnGetAuthorizeTokenListener {

    /**
     * 获取
     */
    fun getAuthorizeToken()

    /**
     * 获取二维码失败
     */
    fun getQRFailed(code: Int, msg: String)

}
