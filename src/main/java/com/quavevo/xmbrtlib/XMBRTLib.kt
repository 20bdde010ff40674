/*
 * Holds the library's global state in a class that cannot be built, with all work done by its
 * companion object. init stores the application context, the user ID, the mobile value, the host
 * and the debug flag. getContext and getUserId later throw unless init has supplied a context and
 * a non-empty user ID. PrefsHelper reaches the preferences through getContext. clear and
 * deleteQRData touch only preferences and the database, so the UserInfo2 fields that init set keep
 * their values.
 */
package com.quavevo.xmbrtlib

import android.annotation.SuppressLint
import android.content.Context
import com.quavevo.xmbrtlib.common.Constants
import com.quavevo.xmbrtlib.net.HostConfig
import com.quavevo.xmbrtlib.net.Logger2
import com.quavevo.xmbrtlib.net.PrefsHelper
import com.quavevo.xmbrtlib.net.UserInfo2

/**
 * 库入口，使用前需先调用 init
 */
class XMBRTLib {
    init {
        // Any attempt to construct this class throws; callers use only the static companion
        // members.
        throw UnsupportedOperationException("u can't instantiate me...")
    }

    companion object {
        const val TEST = "https://gt.test.example/"
        //正式服务器
        const val PRODUCE = "https://gt.example/"

        /**
         * Stores the application context that init takes from the caller's context; it stays null
         * until init runs.
         */
        @SuppressLint("StaticFieldLeak")
        private var context: Context? = null

        @JvmStatic
        fun init(context: Context, userID: String, userMobile: String, host: String) {
            // The public entry always passes isDebug = false, so debug logging can be switched on
            // only from inside the companion.
            init(context, userID, userMobile, host, false)
        }

        private fun init(context: Context, userID: String, userMobile: String, host: String, isDebug: Boolean) {
            this.context = context.applicationContext
            UserInfo2.userId = userID
            UserInfo2.userMobile = userMobile
            HostConfig.baseUrl = host
            Logger2.getInstance().setDebug(isDebug)
        }

        /**
         * 清除缓存
         */
        @JvmStatic
        fun clear() {
            PrefsHelper.removeKeys(arrayOf(Constants.USER_ID, Constants.USER_MOBILE))
            deleteQRData()
        }

        /**
         * 删除缓存二维码
         */
        @JvmStatic
        fun deleteQRData() {
            PrefsHelper.removeKeys(arrayOf(Constants.XM_FACTOR))
            // The !! throws if init was never called, unlike getContext, which throws with a
            // message.
            context!!.deleteDatabase(Constants.DB_NAME)
        }

        @JvmStatic
        fun getContext(): Context {
            if (context == null) {
                throw NullPointerException("u should init first")
            }
            return context!!
        }

        /**
         * 获取userId
         */
        @JvmStatic
        fun getUserId(): String {
            val userId: String = UserInfo2.userId
            Logger2.log("XMBRTLib", "userId: $userId")
            // An empty user ID throws, so init must have been given a non-empty userID before this
            // is called.
            if (userId.length == 0) throw NullPointerException("u should init userId")
            return userId
        }

        /**
         * 获取BleMac地址
         */
        @JvmStatic
        fun getBleMac(): String {
            // Returns the value that init stored from userMobile; nothing else is read here.
            val bleMac: String = UserInfo2.userMobile
            Logger2.log("XMBRTLib", "bleMac: $bleMac")
            return bleMac
        }
    }
}
