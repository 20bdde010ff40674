/*
 * Exposes terminal and card settings as typed properties and getter/setter pairs, each backed by
 * one fixed key through PrefsHelper. Reads never fail on absence: every getter passes its own
 * default, so an unset value comes back as that default rather than null. Storing the default is
 * therefore indistinguishable from never storing anything. Because PrefsHelper needs the library
 * context, every accessor requires XMBRTLib.init first.
 */
package com.quavevo.xmbrtlib.net

object TerminalStore {
    /**
     * These strings are the actual preference keys; renaming one orphans any value already stored
     * under the old name.
     */
    private const val KEY_FACTOR = "xmFactor"
    private const val KEY_DATA_MAC = "xmData_mac"
    private const val KEY_CARD_COUNT = "xmCardCnt"
    private const val KEY_CONPRO_KEY = "xmConProKey"
    private const val KEY_MERCHANTACC = "xmMerchantAcc"
    private const val KEY_RFU = "xmRfu"
    private const val KEY_TOKEN = "xmToken"
    private const val KEY_USERAUTH = "xmUserAuth"
    private const val KEY_BANKMAC = "xmBankMac"
    private const val KEY_MERCHANTNO = "xmMerchantNo"
    private const val KEY_BUSINESSCODE = "xmBusinessCode"
    private const val KEY_CARD_TYPE = "xmCardType"
    private const val KEY_CITY_CODE = "xmCityCode"

    /**
     * The property form and the explicit get/set methods behave alike; both delegate to
     * PrefsHelper on every access, with no caching.
     */
    var factor: String
        get() = PrefsHelper.getString(KEY_FACTOR, "0000000000000000")
        set(factor) {
            // No length or format check is made; any string, including an empty one, replaces the
            // stored value.
            PrefsHelper.setString(KEY_FACTOR, factor)
        }

    var dataMac: String
        get() = PrefsHelper.getString(KEY_DATA_MAC, "00000000")
        set(dataMac) {
            PrefsHelper.setString(KEY_DATA_MAC, dataMac)
        }

    /**
     * Returns 0 until setCardCount stores a value; because it is stored as an Int, reading this
     * key through getString would throw ClassCastException.
     */
    fun getCardCount(): Int {
        return PrefsHelper.getInt(KEY_CARD_COUNT, 0)
    }

    fun setCardCount(cardCnt: Int) {
        PrefsHelper.setInt(KEY_CARD_COUNT, cardCnt)
    }

    /**
     * Unlike the other string settings, this defaults to an empty string, so callers can detect an
     * unset key by its emptiness.
     */
    var conProKey: String
        get() = PrefsHelper.getString(KEY_CONPRO_KEY, "")
        set(conProKey) {
            PrefsHelper.setString(KEY_CONPRO_KEY, conProKey)
        }

    var merchantAcc: String
        get() = PrefsHelper.getString(KEY_MERCHANTACC, "00000000000000000000")
        set(merchantAcc) {
            PrefsHelper.setString(KEY_MERCHANTACC, merchantAcc)
        }

    fun getRfu(): String {
        return PrefsHelper.getString(KEY_RFU, "0000000000000000")
    }

    fun setRfu(rfu: String) {
        PrefsHelper.setString(KEY_RFU, rfu)
    }

    var token: String
        get() = PrefsHelper.getString(KEY_TOKEN, "00000000000000000000")
        set(token) {
            PrefsHelper.setString(KEY_TOKEN, token)
        }

    fun setUserAuth(userAuth: String) {
        PrefsHelper.setString(KEY_USERAUTH, userAuth)
    }

    fun getUserAuth(): String {
        return PrefsHelper.getString(KEY_USERAUTH, "00000000")
    }

    fun getBankMac(): String {
        return PrefsHelper.getString(KEY_BANKMAC, "00000000")
    }

    fun setBankMac(bankMac: String) {
        PrefsHelper.setString(KEY_BANKMAC, bankMac)
    }

    fun getMerchantNo(): String {
        return PrefsHelper.getString(KEY_MERCHANTNO, "00000000")
    }

    fun setMerchantNo(merchantNo: String) {
        PrefsHelper.setString(KEY_MERCHANTNO, merchantNo)
    }

    fun getBusinessCode(): String {
        return PrefsHelper.getString(KEY_BUSINESSCODE, "0000")
    }

    fun setBusinessCode(businessCode: String) {
        PrefsHelper.setString(KEY_BUSINESSCODE, businessCode)
    }

    fun setCardType(cardType: String) {
        PrefsHelper.setString(KEY_CARD_TYPE, cardType)
    }

    fun getCardType(): String {
        return PrefsHelper.getString(KEY_CARD_TYPE, "0000")
    }

    /**
     * Reads and writes go straight to preferences, so a value set here is visible at once to any
     * other reader of the same key.
     */
    var cityCode: String
        get() = PrefsHelper.getString(KEY_CITY_CODE, "0000")
        set(cityCode) {
            PrefsHelper.setString(KEY_CITY_CODE, cityCode)
        }
}
