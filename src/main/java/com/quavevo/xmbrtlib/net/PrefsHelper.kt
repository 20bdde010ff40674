/*
 * Wraps the default SharedPreferences of the library context in typed get and set helpers, plus
 * Java serialization of objects into Base64 strings. Every call fetches the preferences through
 * XMBRTLib.getContext, so none of it works before XMBRTLib.init. Writes use apply, which updates
 * the in-memory preferences at once and persists them in the background, so a value is readable by
 * the next get in the same process. putObject and getList form a pair: putObject serializes and
 * encodes a value under a key, decodeObject reverses that through getString, and getList casts the
 * result and turns any failure into null.
 */
package com.quavevo.xmbrtlib.net

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Base64
import com.quavevo.xmbrtlib.XMBRTLib
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object PrefsHelper {
    /**
     * Wipes every key in the default preferences, not only the keys named in TerminalStore or
     * Constants.
     */
    fun clear() {
        PreferenceManager.getDefaultSharedPreferences(XMBRTLib.getContext()).edit().clear().apply()
    }

    @JvmStatic
    fun removeKeys(keys: Array<String>) {
        // All removals share one editor and a single apply, so they take effect together; removing
        // a missing key is harmless.
        val editor = PreferenceManager.getDefaultSharedPreferences(XMBRTLib.getContext()).edit()
        for (key in keys) {
            editor.remove(key)
        }
        editor.apply()
    }

    private fun putFloat(key: String, value: Float) {
        val editor = PreferenceManager.getDefaultSharedPreferences(XMBRTLib.getContext()).edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    fun getFloat(key: String, defValue: Float): Float {
        return PreferenceManager.getDefaultSharedPreferences(XMBRTLib.getContext())
            .getFloat(key, defValue)
    }

    fun setFloat(key: String, value: Float) {
        putFloat(key, value)
    }

    private fun putInt(key: String, value: Int) {
        val editor = PreferenceManager.getDefaultSharedPreferences(XMBRTLib.getContext()).edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun getInt(key: String, defValue: Int): Int {
        return PreferenceManager.getDefaultSharedPreferences(XMBRTLib.getContext())
            .getInt(key, defValue)
    }

    fun setInt(key: String, value: Int) {
        putInt(key, value)
    }

    fun setLong(key: String, value: Long) {
        val editor = PreferenceManager.getDefaultSharedPreferences(XMBRTLib.getContext()).edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun getLong(key: String, defValue: Long): Long {
        return PreferenceManager.getDefaultSharedPreferences(XMBRTLib.getContext())
            .getLong(key, defValue)
    }


    private fun putString(key: String, value: String) {
        val editor = PreferenceManager.getDefaultSharedPreferences(XMBRTLib.getContext()).edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * The !! holds for a non-null defValue, because a missing key returns the default; a key
     * stored with another type makes getString throw ClassCastException.
     */
    fun getString(key: String, defValue: String): String {
        return PreferenceManager.getDefaultSharedPreferences(XMBRTLib.getContext())
            .getString(key, defValue)!!
    }

    fun setString(key: String, value: String) {
        putString(key, value)
    }

    private fun putBoolean(key: String, value: Boolean) {
        val editor = PreferenceManager.getDefaultSharedPreferences(XMBRTLib.getContext()).edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(XMBRTLib.getContext())
            .getBoolean(key, defValue)
    }

    fun setBoolean(key: String, value: Boolean) {
        putBoolean(key, value)
    }

    @kotlin.Throws(IOException::class)
    fun putObject(key: String, `object`: Any?) {
        // A null object is ignored, so any earlier value under the key stays unchanged.
        if (`object` == null) {
            return
        }
        val baos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(baos)
        // writeObject throws NotSerializableException, an IOException, if the object graph holds a
        // non-Serializable value, and it does so before anything is stored.
        oos.writeObject(`object`)
        // Base64.DEFAULT may insert line breaks; decodeObject decodes with the same flag, so the
        // round trip matches.
        val base64Str: String = String(Base64.encode(baos.toByteArray(), Base64.DEFAULT))
        baos.close()
        oos.close()
        val editor = PreferenceManager.getDefaultSharedPreferences(XMBRTLib.getContext()).edit()
        editor.putString(key, base64Str)
        editor.apply()
    }

    @kotlin.Throws(IOException::class, ClassNotFoundException::class)
    private fun decodeObject(key: String): Any? {
        var obj: Any? = null
        val base64Str = getString(key, "")
        // A missing key yields the empty default and returns null instead of attempting to decode.
        if (TextUtils.isEmpty(base64Str)) {
            return null
        }
        val base64 = Base64.decode(base64Str.toByteArray(), Base64.DEFAULT)
        val bais = ByteArrayInputStream(base64)
        val ois = ObjectInputStream(bais)
        obj = ois.readObject()
        bais.close()
        ois.close()
        return obj
    }

    fun <E : Serializable?> getList(key: String): List<E>? {
        var list: MutableList<E>? = null
        try {
            // The cast checks only that the object is a list, not what type its elements are, so a
            // wrong E fails later at the caller; any decode or cast exception is printed and null
            // is returned.
            list = decodeObject(key) as MutableList<E>?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }
}
