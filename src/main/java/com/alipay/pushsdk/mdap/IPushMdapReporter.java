package com.alipay.pushsdk.mdap;

/**
 * 类描述：Push统计信息上报
 */
public interface IPushMdapReporter {
	/**
	 * 模块统一的上传方法
	 * 
	 * @param seedId
	 *            seedID
	 * @param pushId
	 *            push消息ID
	 * @param pushChannel
	 *            push通道
	 */
	public void report(String seedId, String pushId, String pushChannel);
}
