package com.alipay.pushsdk.mdap;

/**
 * 创建一个MdapReporter
 */
public class IPushMdapReporterFactory {
	public static IPushMdapReporter create() {
		// MdapAdapter is chosen unless the logging class resolves to null.
		return isLoggerMissing() ? new NormalMdapReporter() : new MdapAdapter();
	}
	private static boolean isLoggerMissing() {
		boolean isMissing = false;
		try {
			// Class.forName throws rather than returning null when the class is absent, and the
			// catch leaves isMissing false, so the adapter is returned in that case too.
			Class clazz = Class.forName("com.alipay.mobile.common.logging.api.LoggerFactory");
			if (clazz == null) {
				isMissing = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return isMissing;
	}
}
