package com.youku.playerservice.util;

import android.text.TextUtils;

import com.youku.playerservice.data.SdkVideoInfo;

import java.util.Map;

public class MappingTable {

	private static Map<Integer, String> definitionmaps = new DefinitionMap();
	
	private static final Map<Integer, String> mErrorDetailMap = new ErrorDetailMap();
	
	public static String getQualityText(final int num) {
		return definitionmaps.get(num);
	}
	
	/**
	 * Quality 99 takes its label from the Dolby stream type instead of the table.
	 */
	public static String getQualityText(SdkVideoInfo mSdkVideoInfo) {
		if (mSdkVideoInfo.getCurrentQuality() == 99) {
			return getDolbyVideoFormat(mSdkVideoInfo.getDolbyStreamType());
		} else {
			return definitionmaps.get(mSdkVideoInfo.getCurrentQuality());
		}
	}
	
	public static String getDolbyVideoFormat(String type) {
		if (!TextUtils.isEmpty(type)){
			// Returns the text after the first "hd3v2", e.g. "xhd3v2abc" gives "abc". If the type
			// has no "hd3v2", or nothing follows the first one, null is returned.
			String strs[] = type.split("hd3v2");
			if (strs != null && strs.length > 1){
				return strs[1];
			}
		}
		return null;
	}
	
	public static String getErrorDetailMsg(int errorDetail) {
        // Gives null for codes with no entry.
        return mErrorDetailMap.get(Integer.valueOf(errorDetail));
    }
	
	public static Map<Integer, String> getErrorDetailMap() {
		return mErrorDetailMap;
	}
	
}
