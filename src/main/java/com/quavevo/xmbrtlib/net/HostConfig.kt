package com.quavevo.xmbrtlib.net

/**
 * 厦门接口地址配置
 */
object HostConfig {

    /**
     * Without a saved value, the test host default is returned.
     */
    var baseUrl: String
        get() = PrefsHelper.getString("xmBaseUrl", "https://gt.test.transit.example/")
        set(value) = PrefsHelper.setString("xmBaseUrl", value)

}
