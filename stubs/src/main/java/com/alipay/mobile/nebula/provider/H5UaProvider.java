package com.alipay.mobile.nebula.provider;

/**
 * Stand-in for the H5 container's user-agent provider: it makes the pages' user agent from the
 * web view's own.
 */
public interface H5UaProvider {
    String getUa(String defaultUa);
}
