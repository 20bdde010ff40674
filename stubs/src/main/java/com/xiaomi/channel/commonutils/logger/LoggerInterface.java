/* Stand-in for Xiaomi push's logger interface (Xiaomi push is not served; plain stand-in). */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
