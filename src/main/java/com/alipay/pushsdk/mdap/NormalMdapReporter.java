/*
 * Reporter that accepts push reports and discards them without doing anything.
 */
package com.alipay.pushsdk.mdap;

public class NormalMdapReporter implements IPushMdapReporter {

	public NormalMdapReporter() {
		// do nothing
	}

	@Override
	public void report(String seedId, String pushId, String pushChannel) {
		
	}
}
