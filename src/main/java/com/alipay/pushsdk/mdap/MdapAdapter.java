/*
 * Turns a push report into a behaviour event for the mobile logging library. It logs the values
 * and fills a Behavor with a fixed product tag, the seed ID, the push ID as the first parameter
 * and the channel as an extra parameter. It then sends the event through LoggerFactory's behaviour
 * logger.
 */
package com.alipay.pushsdk.mdap;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.pushsdk.util.log.LogUtil;

/**
 * 适配器类，把接口IPushMdapReporter转化为Mdap行为日志
 */
public class MdapAdapter implements IPushMdapReporter {
	@Override
	public void report(String seedId, String pushId, String pushChannel) {

		LogUtil.d("mpaasmdap behaviourPro :" + "mPaaSPushAndroid" + ";seedId=" + seedId + ";pushId=" + pushId
				+ ";pushChannel" + pushChannel);
		Behavor demoBehavior = new Behavor();
		demoBehavior.setBehaviourPro("mPaaSPushAndroid");
		demoBehavior.setSeedID(seedId);
		demoBehavior.setParam1(pushId);
		demoBehavior.addExtParam("push_channel", pushChannel);
		LoggerFactory.getBehavorLogger().event("event", demoBehavior);
	}
}
