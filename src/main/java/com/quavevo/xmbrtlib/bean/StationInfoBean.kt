/*
 * Groups a line's id and name with its list of SiteInfoBean entries.
 */
package com.quavevo.xmbrtlib.bean

data class StationInfoBean(
        val lineId: String,
        val lineName: String,
        val siteInfo: List<SiteInfoBean>
)
