/* Stand-in for Alibaba SecurityGuard's dynamic data store component: a secure key-value store. */
package com.alibaba.wireless.security.open.dynamicdatastore;

public interface IDynamicDataStoreComponent {
    boolean putString(String key, String value);

    String getString(String key);

    void removeString(String key);
}
