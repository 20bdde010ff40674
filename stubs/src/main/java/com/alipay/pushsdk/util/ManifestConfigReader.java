/* Stand-in for the push SDK's manifest reader: a value of the application's meta-data. */
package com.alipay.pushsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestConfigReader {

    /** The value as text; throws NameNotFoundException when the key is missing. */
    public static String getMetaData(Context context, String key) throws PackageManager.NameNotFoundException {
        Bundle metaData = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        Object value = metaData == null ? null : metaData.get(key);
        if (value == null) {
            throw new PackageManager.NameNotFoundException(key);
        }
        return value.toString();
    }
}
