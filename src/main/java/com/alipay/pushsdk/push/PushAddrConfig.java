/*
 * Works out the push gateway address and stores it through DataHelper. refreshPushAddr first
 * builds and saves a default address. That default uses the debug host set through the static
 * setters when the app is debuggable, and otherwise the host and port from manifest meta-data,
 * plus SystemInfo's protocol version. When LogUtil.DEBUG_ENABLE is on, it then saves a second
 * config from SystemInfo.getPushAddr, provided that config has a host. The debug host, the debug
 * port and useSettingApp are static, so all instances share them.
 */
package com.alipay.pushsdk.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.pushsdk.data.ServerConfig;
import com.alipay.pushsdk.util.DataHelper;
import com.alipay.pushsdk.util.SystemInfo;
import com.alipay.pushsdk.util.log.LogUtil;

import java.util.HashMap;

/**
 * 长链接地址配置类.
 */
public class PushAddrConfig {
	private static final String LOGTAG = LogUtil
			.makeLogTag(PushAddrConfig.class);
	
	private Context mContext;
	private String protocolVern;
	
	/**
	 * Filled by getMetaAddr; they stay empty and 443 if neither a debug host nor meta-data
	 * supplies them.
	 */
	private String xmppHost = "";
	private int xmppPort = 443;
	
	/**
	 * debug版本长链接地址设置
	 */
	private static String debugXmppHost = "";
	/**
	 * Static, so a value set once applies to every instance; it is used only when the debug host
	 * is non-empty and the app is debuggable.
	 */
	private static int debugXmppPort = 443;
	
	/**
	 * 是否采用设置里的地址.
	 */
	private static boolean useSettingApp = true;
	
	public PushAddrConfig(Context cx) {
		mContext = cx;
	}
	
	/**
	 * 刷新长链接地址配置.
	 */
	public void refreshPushAddr() {
		// Runs first so the manifest or debug address is saved before any config from SystemInfo.
		getDefaultAddr();
		//如果是debug模式
		if (LogUtil.DEBUG_ENABLE) {
		    getConfigAddr();
		}
	}
	
	/**
	 * 构造长链接默认地址.
	 */
	private void getDefaultAddr() {
		getMetaAddr();
		// The version goes through a string: it is read from SystemInfo here and parsed back with
		// Integer.valueOf for the saved config.
		protocolVern = String.valueOf(SystemInfo.protocolVersion);
		LogUtil.d(Log.DEBUG, LOGTAG, "push dest==>" + xmppHost + ":"	+ xmppPort	
				+ ":" + protocolVern);
		ServerConfig cfgData = new ServerConfig();
		cfgData.host = xmppHost;
		cfgData.port = xmppPort;
		cfgData.protocolVersion = Integer.valueOf(protocolVern);
		// 作为默认值, 保存到配置文件中.
		DataHelper dataHelper = new DataHelper(mContext);
		dataHelper.saveConfig(cfgData);
	}
	
	/**
	 * 从配置文件中读取长链接地址配置.
	 */
	private void getConfigAddr() {
		HashMap<String, String> pushAddr = SystemInfo.getPushAddr();
		String cfgHost = pushAddr.get("host");
		String cfgPort = pushAddr.get("port");
		String cfgVersion = pushAddr.get("version");
		LogUtil.d("getConfigAddr pushAddr==> host=" + cfgHost + ", port="
				+ cfgPort + ", version=" + cfgVersion);
		// A missing or empty host skips the save entirely, even if a port or version is given.
		if (null == cfgHost || cfgHost.length() <= 0) {
            LogUtil.d("getConfigAddr push cfgHost is invalid.");
		} else {
			ServerConfig cfgData = new ServerConfig();
			DataHelper dataHelper = new DataHelper(mContext);
			cfgData.host = cfgHost;
			if (null != cfgPort && cfgPort.length() > 0) {
				// Port and version keep the ServerConfig defaults when absent; a non-numeric value
				// makes parseInt throw out of refreshPushAddr.
				cfgData.port = Integer.parseInt(cfgPort);
			}
			if (null != cfgVersion && cfgVersion.length() > 0) {
				cfgData.protocolVersion = Integer.parseInt(cfgVersion);
			}
			dataHelper.saveConfig(cfgData);
		}
	}
	
	/**
	 * 长连接IP设置.
	 * @return debug长连接地址
	 */
	public static String getDebugXmppHost() {
		return debugXmppHost;
	}
	
	/**
	 * 长连接IP设置.
	 * @param xmppHost
	 */
	public static void setDebugXmppHost(String xmppHost) {
		PushAddrConfig.debugXmppHost = xmppHost;
	}
	
	/**
	 * 
	 * 长连接Port设置.
	 * @return int
	 */
	public static int getDebugXmppPort() {
		return debugXmppPort;
	}
	
	/**
	 * 长连接Port设置.
	 * @param xmppPort
	 * return void
	 */
	public static void setDebugXmppPort(int xmppPort) {
		PushAddrConfig.debugXmppPort = xmppPort;
	}
	
	public static boolean isUseSettingApp() {
		return useSettingApp;
	}
	
	/**
	 * In the shown code this flag is only stored and read back through these two accessors.
	 */
	public static void setUseSettingApp(boolean useSettingApp) {
		PushAddrConfig.useSettingApp = useSettingApp;
	}
	
    /**
     * 判断是否是DEBUG.
     * @return boolean
     */
    public static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // The flag is set when the manifest marks the app debuggable; any failure while
            // reading it counts as not debuggable.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable e) {
            LogUtil.e(e);
        }
        return false;
    }
    
	
	/**
	 * Get address config from the application's manifest meta-data
	 */
	private void getMetaAddr() {
	    // Both conditions must hold: a debug host in a non-debuggable build is ignored, and
	    // meta-data is read instead.
	    if(!TextUtils.isEmpty(debugXmppHost) && isApkDebugable(mContext)) {
	        xmppHost = debugXmppHost;
            xmppPort = debugXmppPort;
            LogUtil.d(Log.DEBUG, LOGTAG, "getMetaAddr debugXmppHost=" + debugXmppHost + ", debugXmppPort=" + debugXmppPort);
	    } else {
    		try {
    			ApplicationInfo appi = mContext.getPackageManager()
    					.getApplicationInfo(mContext.getPackageName(),
    							PackageManager.GET_META_DATA);
    			Bundle mbundle = appi.metaData;
    			if (null != mbundle) {
    				String xmppPortStr = "";
    				// Values are read with get and toString, so numeric meta-data also works; a
    				// missing key gives an empty host.
    				xmppHost = mbundle.get("rome.push.gw") != null ? mbundle
    						.get("rome.push.gw").toString() : "";
    				xmppPortStr = mbundle.get("rome.push.port") != null ? mbundle
    						.get("rome.push.port").toString() : "";
    				// The port keeps its previous value, initially 443, when the key is absent. A
    				// non-numeric string makes Integer.valueOf throw, which the catch below logs,
    				// and the host has already been updated by then.
    				if (xmppPortStr.length() > 0) {
    					xmppPort = Integer.valueOf(xmppPortStr);
    				}
    				LogUtil.d(Log.DEBUG, LOGTAG, "getMetaAddr xmppHost=" + xmppHost
    						+ ", xmppPort=" 
    						+ xmppPort);
    			}
    		} catch (Exception e) {
    			// catche 异常包含: NameNotFoundException和NullPointException
    			LogUtil.d(Log.VERBOSE, LOGTAG,
    					"getMetaAddr Failed to load meta-data, NullPointer: "
    							+ e.getMessage());
    		}
	    }
	}	
}
