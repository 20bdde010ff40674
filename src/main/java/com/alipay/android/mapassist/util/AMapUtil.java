/*
 * Static helpers with no shared state, used around map code: null and blank checks, text turned
 * into styled HTML, coordinate conversion, and copying of POI records. The POI copy builds new
 * point objects for each coordinate it carries, so the copy does not share those objects with the
 * source, while every other field is set from the source's getter.
 */
package com.alipay.android.mapassist.util;

import android.text.Html;
import android.text.Spanned;

import com.alipay.mobile.apmap.AdapterAMap;
import com.alipay.mobile.apmap.model.AdapterLatLng;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.model.LatLonPointEx;
import com.alipay.mobile.map.model.geocode.PoiItem;

/**
 * 地图工具类
 */
public class AMapUtil {
	
	public static boolean isMapAvailable(AdapterAMap adapterAMap) {
		return adapterAMap != null;
	}
	
	/**
	 * 把字符串转为Html
	 */
	public static Spanned textToSpanned(String text) {
		if (text == null)
			return null;
		// Newlines become HTML line breaks first, because Html.fromHtml treats a plain newline as
		// whitespace and would run the lines together.
		String content = text.replace("\n", "<br />");
		return Html.fromHtml(content);
	}

	/**
	 * 判断是否为空
	 */
	public static boolean isBlank(String s) {
		// trim() drops leading and trailing whitespace, so a string of only spaces counts as
		// blank, as null does.
		return s == null || s.trim().length() == 0;
	}

	/**
	 * 复制LatLonPoint对象
	 */
	private static LatLonPoint copyLatLonPoint(LatLonPoint point) {
	    // A null point passes through as null, so a PoiItem with no entrance or exit still copies
	    // without error.
	    if (point == null) {
	        return null;
	    }
	    return new LatLonPoint(point.getLatitude(), point.getLongitude());
	}
	
	/**
	 * 把LatLonPointEx对象转化为AdapterLatLng对象
	 */
	public static AdapterLatLng toAdapterLatLng(LatLonPointEx latLonPoint){
		// The point must not be null, since its getters are called directly.
		return new AdapterLatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()) ;
	}		
	
	/**
	 * 深度拷贝一个PoiItem
	 */
	public static PoiItem copyPoiItem(PoiItem from) {
        // The source must not be null. Entrance, exit and position go through copyLatLonPoint so
        // each gets a new object, and all other fields are assigned as their getters return them.
        PoiItem to = new PoiItem();
        to.setAdCode(from.getAdCode());
        to.setAdName(from.getAdName());
        to.setCityCode(from.getCityCode());
        to.setCityName(from.getCityName());
        to.setDirection(from.getDirection());
        to.setDistance(from.getDistance());
        to.setEmail(from.getEmail());
        to.setEnter(copyLatLonPoint(from.getEnter()));
        to.setExit(copyLatLonPoint(from.getExit()));
        to.setLatLonPoint(copyLatLonPoint(from.getLatLonPoint()));
        to.setPoiId(from.getPoiId());
        to.setPostcode(from.getPostcode());
        to.setProvinceCode(from.getProvinceCode());
        to.setProvinceName(from.getProvinceName());
        to.setSnippet(from.getSnippet());
        to.setTel(from.getTel());
        to.setTitle(from.getTitle());
        to.setTypeDes(from.getTypeDes());
        to.setWebsite(from.getWebsite());
        to.setShopID(from.getShopID());
        return to;
    }
}
