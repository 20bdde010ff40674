/*
 * Callback pair that reports an integer code status and a list of station records.
 */
package com.quavevo.xmbrtlib.listener

import com.quavevo.xmbrtlib.bean.StationInfoBean

/**
 * 当前状态
 */
interface OnCurrentStatusListener {

    fun onCurrentCodeStatus(status: Int)

    fun onEffectiveSiteInfo(stationInfoBeans: List<StationInfoBean>)

}
