package com.alipay.pushsdk.mdap;

/**
 * 创建一个MdapReporter
 */
public class IPushMdapReporterFactory {
	public static IPushMdapReporter create() {
		// MdapAdapter is chosen unless the logging class cannot be loaded.
		return isLoggerMissing() ? new NormalMdapReporter() : new MdapAdapter();
	}
	private static boolean isLoggerMissing() {
		boolean isMissing = false;
		try {
			// Class.forName throws rather than returning null when the class is absent, and the
			// catch sets isMissing, so the normal reporter is returned in that case.
			Class clazz = Class.forName("com.alipay.mobile.common.logging.api.LoggerFactory");
			if (clazz == null) {
				isMissing = true;
			}
		} catch (Throwable e) {
			isMissing = true;
			e.printStackTrace();
		}
		return isMissing;
	}
}
