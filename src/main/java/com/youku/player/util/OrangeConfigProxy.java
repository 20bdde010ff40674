/*
 * Reads string config values by namespace and key. The source is chosen once, when the class
 * loads: the OrangeConfig library if its class is present, otherwise a getter set through
 * setProxy, otherwise the caller's default.
 */
package com.youku.player.util;

import com.taobao.orange.OrangeConfig;

public class OrangeConfigProxy {
	private static boolean sIsUseOrange = false;
	
	static {
		try {
			// This is only a presence check. On ClassNotFoundException the flag stays false, and
			// getConfig falls back to the injected proxy.
			Class.forName("com.taobao.orange.OrangeConfig");
			sIsUseOrange = true;
		} catch (ClassNotFoundException e) {
			sIsUseOrange = false;
		}
	}
	
	private OrangeConfigProxyGetter mProxy;
	
	public static OrangeConfigProxy getInstance() {
		return OrangeConfigProxyHolder.instance;
	}
	
	OrangeConfigProxy() {
	}
	
	/**
	 * 设置获取orange值代理接口
	 * 
	 * @param proxy orange值获取代理接口
	 */
	public void setProxy(OrangeConfigProxyGetter proxy) {
		mProxy = proxy;
	}
	
	/**
	 * 获取给定命名空间下给定key的值
	 * 
	 * @param namespace 命名空间
	 * @param key 键
	 * @param defVal 默认值
	 * @return key对应的值
	 */
	public String getConfig(String namespace, String key, String defVal) {
		Logger.d("OrangeConfigProxy", "getConfig, namespace=" + namespace + ", key=" + key + ", defVal=" + defVal);
		String val = defVal;
		if (sIsUseOrange) {
			val = OrangeConfig.getInstance().getConfig(namespace, key, defVal);
			Logger.d("OrangeConfigProxy", "getConfig from orange, val=" + val);
		} else {
			// With neither the Orange library nor a proxy available, defVal is returned unchanged.
			if (null != mProxy) {
				val = mProxy.getConfig(namespace, key, defVal);
				Logger.d("OrangeConfigProxy", "getConfig from proxy, val=" + val);
			}
		}
		return val;
	}
}
