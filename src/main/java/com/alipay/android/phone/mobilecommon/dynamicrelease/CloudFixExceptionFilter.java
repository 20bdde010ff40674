/*
 * Lets the andfix manager decide on a crash: the throwable is rendered to text, and the manager's
 * filter verdict on that text is returned as this handler's answer.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease;

import com.alipay.euler.andfix.AlipayAndfixManager;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent.StandardExceptionHandlerAgent;

class CloudFixExceptionFilter extends StandardExceptionHandlerAgent {
  @Override
  public boolean filter(Throwable e) {
    final String crash = LoggingUtil.throwableToString(e);
    return AlipayAndfixManager.getInstance().filter(crash);
  }
}
