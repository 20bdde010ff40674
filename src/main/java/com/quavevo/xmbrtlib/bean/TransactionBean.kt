/*
 * Holds one card transaction record (the user, the entry and exit stations and times, the amount,
 * the MAC values and the card counter) as mutable fields.
 */
package com.quavevo.xmbrtlib.bean

/**
 * Every property has a default, so an empty instance can be built without arguments. The string
 * fields start as "" but may also be set to null. Amounts, dates and counts are kept as unparsed
 * strings. Equality and copy() cover all nineteen properties.
 */
data class TransactionBean(
    var userId: String? = "",              //用户ID
    var intFlag: Int = 0,                //交易标识
    var strTransType: String? = "",        //交易类型标识
    var strCurSite: String? = "",          //当前站点名称
    var strAgmNum: String? = "",           //协议号码
    var strTransTime: String? = "",        //交易日期
    var strTransFlag: String? = "",        //交易辅助标识
    var strEntSite: String? = "",          //进站站点名称
    var strEntTime: String? = "",          //进站日期时间
    var strExtSite: String? = "",          //出站站点名称
    var strExtTime: String? = "",          //出站日期时间
    var strTransMoney: String? = "",       //交易金额
    var strThisSum: String? = "",
    var strThisCount: String? = "",
    var strMac: String? = "",              //本次交易MAC
    var strCardCnt: String? = "",          //卡累计交易次数
    var strRfu: String? = "",              //保留区域
    var strAppMAC: String? = "",           //应用交易MAC
    var businessCode: String? = ""

)
