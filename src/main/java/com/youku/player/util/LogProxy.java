/*
 * Keeps one replaceable LogProxyWorker: a DefaultLogProxyWorker built around this instance at
 * construction, which setProxy can swap out and getProxy returns.
 */
package com.youku.player.util;

public class LogProxy {
	private LogProxyWorker mProxy;
	
	LogProxy() {
		mProxy = new DefaultLogProxyWorker(this);
	}

	public static LogProxy getInstance() {
		return LogProxyHolder.instance;
	}
	
	/**
	 * 设置日志工作者代理接口
	 * 
	 * @param proxy 日志工作者代理接口
	 */
	public void setProxy(LogProxyWorker proxy) {
		mProxy = proxy;
	}
	
	/**
	 * 获取日志工作者代理接口
	 * 
	 * @return 日志工作者代理接口
	 */
	public LogProxyWorker getProxy() {
		return mProxy;
	}
}
