/*
 * Keeps the service base URL in preferences, returning a built-in test host until one is set.
 */
package com.quavevo.xmbrtlib.net

import com.quavevo.xmbrtlib.common.Constants

/**
 * 厦门接口地址配置
 */
object HostConfig {

    var baseUrl: String
        get() = PrefsHelper.getString(Constants.BASE_URL, "https://gt.test.transit.example/")
        set(value) = PrefsHelper.setString(Constants.BASE_URL, value)

}
