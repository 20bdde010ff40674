/*
 * Holds the single shared UtProxy, built when this class is first initialized.
 */
package com.youku.playerservice.statistics.proxy;

final class UtProxyHolder {
    static final UtProxy instance = new UtProxy();
}
