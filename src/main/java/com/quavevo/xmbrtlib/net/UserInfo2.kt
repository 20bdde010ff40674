package com.quavevo.xmbrtlib.net

object UserInfo2 {

    /**
     * An empty stored value returns a fixed number; otherwise "1" is appended.
     */
    var userMobile: String
        get() {
            val ret = PrefsHelper.getString4("xmUserMobile", "")
            if (ret.length == 0) return "123456789012"
            return ret + "1"
        }
        set(value) = PrefsHelper.setString("xmUserMobile", value)
    var userId: String
        get() = PrefsHelper.getString4("xmUserId", "")
        set(value) = PrefsHelper.setString("xmUserId", value)

}
