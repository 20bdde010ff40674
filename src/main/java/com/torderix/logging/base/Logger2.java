/*
 * Logging contract: a numeric level, an enable switch, and tagged debug, warn and error messages;
 * BaseLogger holds the level logic.
 */
package com.torderix.logging.base;

public interface Logger2 {

    /**
     * 设置日志级别
     */
    void setLevel(final int level);

    /**
     * debug 日志
     */
    void debug(String tag, String message);

    /**
     * 启用日志
     */
    void setEnabled(boolean enabled);

    /**
     * warn日志
     */
    void warn(String tag, String message);

    /**
     * error 日志
     */
    void error(String tag, String message);

}
