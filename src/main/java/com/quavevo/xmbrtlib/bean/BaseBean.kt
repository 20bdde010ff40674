/*
 * Generic response envelope pairing a numeric code and message with a typed payload.
 */
package com.quavevo.xmbrtlib.bean

data class BaseBean<T>(
    var code: Int,
    var msg: String,
    var data: T
)
