/*
 * Forwards Xiaomi SDK log output to the app's debug log, prefixed with "xiaomilog". Tags passed to
 * setTag are ignored.
 */
package com.alipay.pushsdk.thirdparty.xiaomi;

import com.alipay.pushsdk.util.log.LogUtil;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;

final class XiaoMiLogger implements LoggerInterface {

    @Override
    public final void setTag(final String tag) {
    }

    @Override
    public final void log(final String content, final Throwable t) {
        // Appends only the throwable's message, without its stack trace.
        LogUtil.d("xiaomilog t " + content + (t != null ? t.getMessage() : ""));
    }

    @Override
    public final void log(final String content) {
        LogUtil.d("xiaomilog " + content);
    }
}
