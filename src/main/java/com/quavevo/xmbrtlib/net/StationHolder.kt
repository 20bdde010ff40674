/*
 * Loads the bundled XMBRTStation.json asset, parses it into line records that each hold their
 * sites, and flattens those into a map from site id to site name. readStationJson feeds
 * parseStationJson, which calls parseSiteJson for each line; every step logs and swallows its
 * error and returns whatever it gathered. Nothing is cached, so each call repeats the read and the
 * parse.
 */
package com.quavevo.xmbrtlib.net

import com.quavevo.xmbrtlib.XMBRTLib
import com.quavevo.xmbrtlib.bean.SiteInfoBean
import com.quavevo.xmbrtlib.bean.StationInfoBean

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object StationHolder {


    /**
     * 解析站点数据
     * @param formatSiteJsonString 站点数据的JSON数组
     * @return 站点数据列表
     */
    private fun parseSiteJson(formatSiteJsonString: JSONArray): List<SiteInfoBean> {
        val arraySiteInfoBean = mutableListOf<SiteInfoBean>()
        try {
            // A JSONException, such as a missing siteId, ends the loop, so the list keeps only the
            // sites before the bad entry.
            for (i in 0 until formatSiteJsonString.length()) {
                val jSiteObject: JSONObject = formatSiteJsonString.getJSONObject(i)
                val siteId: String = jSiteObject.getString("siteId")
                val siteName: String = jSiteObject.getString("siteName")
                val siteInfoBean = SiteInfoBean(siteId, siteName)
                arraySiteInfoBean.add(siteInfoBean)
            }
        } catch (e: JSONException) {
            Logger2.error("StationInfoUtils", "JSONException formatSiteJsonString : $e")
        }
        return arraySiteInfoBean
    }

    /**
     * 解析线路数据
     * @param formatStationJsonString 线路数据
     * @return 线路数据列表
     */
    private fun parseStationJson(formatStationJsonString: String): List<StationInfoBean> {
        val arrayStationInfoBean = mutableListOf<StationInfoBean>()
        try {
            val jsonArray = JSONArray(formatStationJsonString)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val lineId = jsonObject.getString("lineId")
                val lineName = jsonObject.getString("lineName")
                val siteInfo = jsonObject.getJSONArray("siteInfo")
                // parseSiteJson catches its own errors, so a bad site truncates only this line's
                // sites, while a missing lineId or siteInfo drops this line and all later ones.
                val arraySiteInfoBean = parseSiteJson(siteInfo)
                val stationInfoBean = StationInfoBean(lineId, lineName, arraySiteInfoBean)
                arrayStationInfoBean.add(stationInfoBean)
            }
        } catch (e: JSONException) {
            Logger2.error("StationInfoUtils", "JSONException formatStationJsonString: $e")
        }
        return arrayStationInfoBean
    }

    /**
     * 读取站点数据
     * @return 站点数据
     */
    private fun readStationJson(): String {
        val sb = StringBuilder()
        try {
            val assets = XMBRTLib.getContext().assets
            // Lines are joined with no separator; JSON treats the dropped newlines as whitespace
            // between tokens.
            for (line in BufferedReader(InputStreamReader(assets.open("XMBRTStation.json"))).lineSequence()) {
                sb.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Logger2.error("StationInfoUtils", "getStationJson : $e")
        }
        // On a read failure this returns the partial or empty text, which then parses to a shorter
        // or empty list.
        return sb.toString()
    }

    /**
     * 获取站点数据
     * @return 站点数据列表
     */
    fun getStations(): List<StationInfoBean> {
        var stationSrc = readStationJson()
        return parseStationJson(stationSrc)
    }

    /**
     * 获取站点名称映射表
     * @return 站点名称映射表
     */
    fun getSiteNameMap(): HashMap<String, String> {
        val siteNameMap = hashMapOf<String, String>()
        val stations = getStations()
        // A siteId listed on several lines keeps the name from the last line visited.
        stations.forEach { station ->
            station.siteInfo.forEach { site ->
                siteNameMap[site.siteId] = site.siteName
            }
        }
        return siteNameMap
    }

}
