/*
 * Generic request callback: a T result on success, or a code and message on failure.
 */
package com.quavevo.xmbrtlib.listener

/**
 * 数据请求回调
 */
interface OnNetListener<T> {


    fun onRequestSuccess(t: T)


    fun onRequestFailed(code: Int, msg: String)

}
