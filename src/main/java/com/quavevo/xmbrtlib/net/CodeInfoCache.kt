/*
 * Moves bus QR code parameters between CodeInfoBean and TerminalStore and grades the stored set.
 * saveCodeInfo writes a bean in, buildCodeInfo reads the fields back out, and validateCodeInfo
 * checks key fields and then the expiry held in factor, all against the shared TerminalStore
 * state.
 */
package com.quavevo.xmbrtlib.net

import com.quavevo.xmbrtlib.bean.CodeInfoBean

object CodeInfoCache {

    @JvmStatic
    fun buildCodeInfo(): CodeInfoBean {
        // Arguments bind by constructor position, so refreshInterval and remark keep their empty
        // defaults.
        return CodeInfoBean(
            TerminalStore.cityCode,
            TerminalStore.getBusinessCode(),
            TerminalStore.getMerchantNo(),
            TerminalStore.merchantAcc,
            TerminalStore.conProKey,
            TerminalStore.factor,
            TerminalStore.token,
            TerminalStore.getUserAuth(),
            TerminalStore.getBankMac(),
            TerminalStore.getCardType(),
            TerminalStore.getCardCount(),
            TerminalStore.dataMac,
            TerminalStore.getRfu()
        )
    }

    private fun checkTimeValidity(): Int {
        val factor = TerminalStore.factor
        // Expiry seconds are hexToInt of factor's first eight characters plus 60 times hexToInt of
        // its last three; e.g. 1000 and 5 give 1300, so at now 1200 the difference is 100 and the
        // result is 1002.
        val now = System.currentTimeMillis() / 1000

        // 计算时间戳差异
        val timestampDiff = HexUtils.hexToInt(factor.substring(0, 8)) + HexUtils.hexToInt(factor.substring(factor.length - 3, factor.length)) * 60 - now

        // Past expiry gives 1003, and more than 3600 s left gives 1001.
        return when {
            timestampDiff < 0L -> 1003
            timestampDiff > 3600 -> 1001
            else -> 1002
        }
    }

    /**
     * Checks only these six fields; the city, merchant and card fields may be empty.
     */
    private fun areFieldsFilled(): Boolean {
        return TerminalStore.getBankMac().isNotEmpty() &&
                TerminalStore.conProKey.isNotEmpty() &&
                TerminalStore.factor.isNotEmpty() &&
                TerminalStore.token.isNotEmpty() &&
                TerminalStore.getUserAuth().isNotEmpty() &&
                TerminalStore.dataMac.isNotEmpty()
    }

    /**
     * Null fields become fixed-width zero strings, which count as filled, except conProKey, which
     * becomes empty and makes validateCodeInfo return 1003; refreshInterval and remark are not
     * stored.
     */
    fun saveCodeInfo(codeInfo: CodeInfoBean) {
        TerminalStore.setBankMac(codeInfo.bankMac ?: "00000000")
        TerminalStore.setBusinessCode(codeInfo.businessCode ?: "0000")
        TerminalStore.setCardCount(codeInfo.cardCnt)
        TerminalStore.setCardType(codeInfo.cardType ?: "0000")
        TerminalStore.cityCode = codeInfo.cityCode ?: "0000"
        TerminalStore.conProKey = codeInfo.conProKey ?: ""
        TerminalStore.dataMac = codeInfo.dataMac ?: "00000000"
        TerminalStore.factor = codeInfo.factor ?: "0000000000000000"
        TerminalStore.merchantAcc = codeInfo.merchantAcc ?: "00000000000000000000"
        TerminalStore.setMerchantNo(codeInfo.merchantNo ?: "00000000")
        TerminalStore.setRfu(codeInfo.rfu ?: "0000000000000000")
        TerminalStore.token = codeInfo.token ?: "00000000000000000000"
        TerminalStore.setUserAuth(codeInfo.userAuth ?: "00000000")
    }

    /**
     * Missing fields and an expired factor both give 1003, so the code alone cannot tell them
     * apart.
     */
    fun validateCodeInfo(): Int {
        return if (!areFieldsFilled()) {
            1003
        } else {
            checkTimeValidity()
        }
    }
}
