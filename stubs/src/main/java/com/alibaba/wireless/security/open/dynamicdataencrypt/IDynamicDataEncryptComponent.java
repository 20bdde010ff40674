/* Stand-in for Alibaba SecurityGuard's dynamic data encryption component. */
package com.alibaba.wireless.security.open.dynamicdataencrypt;

public interface IDynamicDataEncryptComponent {
    String dynamicEncryptDDp(String value);

    String dynamicDecryptDDp(String value);
}
