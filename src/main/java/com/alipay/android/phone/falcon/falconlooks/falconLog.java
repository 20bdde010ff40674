/*
 * Sends info and error lines to the trace logger under one fixed tag, and reports result codes or
 * strings to the monitor logger as business events under fixed business and sub names.
 */
package com.alipay.android.phone.falcon.falconlooks;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class falconLog {
	 static String  tag="falconlooks";
	 public static String BIZ_NAME ="falcon";
	 public static String subname ="falconlooks";
	 /**
	  * Codes passed to seed. For example, seed("PhotoBeautify", GLCONTEXT_FAIL) reports
	  * "PhotoBeautify:10002".
	  */
	 public static int TEXTURE2BMP_FAIL = 10001;
	 public static int GLCONTEXT_FAIL   = 10002;
	 public static int FACEINIT_FAIL    = 10003;
	 public static int FRAMECOSTLONG    = 10004;
	 public static int FILTER_FAIL      = 10005;
	 public static int WATERMARK_FAIL   = 10006;
	 public static int BMP2TEXTURE_FAIL = 10007;
	 public static void i(String info){
		 LoggerFactory.getTraceLogger().info(tag,info);
	 }
	 public static void e(String error){
		 LoggerFactory.getTraceLogger().error(tag,error);
	 }
	 public static void d(String debug){
	 }
	 /**
	  * Joins class and result with a colon into one event key. No extra parameters are sent.
	  */
	 public static void seed(String classname,int result){
		 LoggerFactory.getMonitorLogger().mtBizReport(BIZ_NAME, subname,classname+":"+result, null);
	 }
	 public static void seed(String classname,String result){
		 LoggerFactory.getMonitorLogger().mtBizReport(BIZ_NAME, subname,classname+":"+result, null);
	 }
}
