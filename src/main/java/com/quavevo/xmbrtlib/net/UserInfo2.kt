/*
 * Stores the user's mobile number and id in preferences.
 */
package com.quavevo.xmbrtlib.net

import com.quavevo.xmbrtlib.common.Constants

object UserInfo2 {

    var userMobile: String
        get() {
            val ret = PrefsHelper.getString(Constants.USER_MOBILE, "")
            // Reads differ from writes: an empty value gives a fixed twelve-digit string,
            // otherwise 1 is appended, so saving 5550 reads back 55501.
            if (ret.length == 0) return "123456789012"
            return ret + "1"
        }
        set(value) = PrefsHelper.setString(Constants.USER_MOBILE, value)
    var userId: String
        get() = PrefsHelper.getString(Constants.USER_ID, "")
        set(value) = PrefsHelper.setString(Constants.USER_ID, value)

}
