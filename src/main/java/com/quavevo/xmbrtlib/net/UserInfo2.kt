package com.quavevo.xmbrtlib.net

object UserInfo2 {

    /**
     * An empty stored value returns a fixed number; otherwise "1" is appended.
     */
    var userMobile: String
        get() {
            val ret = PrefsHelper.getString("xmUserMobile", "")
            if (ret.length == 0) return "123456789012"
            return ret + "1"
        }
        set(value) = PrefsHelper.setString("xmUserMobile", value)
    var userId: String
        get() = PrefsHelper.getString("xmUserId", "")
        set(value) = PrefsHelper.setString("xmUserId", value)

}
