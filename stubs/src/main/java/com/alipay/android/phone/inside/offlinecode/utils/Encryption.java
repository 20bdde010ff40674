/* Stand-in for the Alipay inside offline-code SDK's cache encryption: the script cache is
 * encrypted with the SecurityGuard stand-in's device key. */
package com.alipay.android.phone.inside.offlinecode.utils;

import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdataencrypt.IDynamicDataEncryptComponent;
import com.alipay.android.phone.inside.framework.LauncherApplication;

public class Encryption {
    private static Encryption sInstance;

    public static synchronized Encryption getInstance() {
        if (sInstance == null) {
            sInstance = new Encryption();
        }
        return sInstance;
    }

    private IDynamicDataEncryptComponent component() throws Exception {
        return SecurityGuardManager.getInstance(LauncherApplication.getAppContext()).getDynamicDataEncryptComp();
    }

    public String encrypt(String plain) throws Exception {
        return component().dynamicEncryptDDp(plain);
    }

    public String decrypt(String encrypted) throws Exception {
        return component().dynamicDecryptDDp(encrypted);
    }
}
