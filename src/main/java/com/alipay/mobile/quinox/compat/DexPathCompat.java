/*
 * On a fixed set of device models, reorders a class loader's dex elements and flags
 * support-library class names; on every other model fixDexElements does nothing and
 * isSupportV4Class returns false. The device check runs once, when the class is initialized. The
 * element list is reached through reflection on the pathList field of BaseDexClassLoader and its
 * dexElements field.
 */
package com.alipay.mobile.quinox.compat;

import android.os.Build;

import com.alipay.mobile.quinox.log.Log;
import com.alipay.mobile.quinox.utils.ReflectUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;

import dalvik.system.BaseDexClassLoader;

import java.io.File;

/**
 *
 * 提供类加载器方面的兼容性支持，注意类加载时序
 *
 */
public final class DexPathCompat {
    /**
     * True only when Build.MODEL equals one of the three literals.
     */
    private static boolean hasSkipFlag = "8681-M02".equals(Build.MODEL) ||
            "8692-A00".equals(Build.MODEL) ||
            "8681-A01".equals(Build.MODEL);


    // plugin-core.jar 排在首位时，将其移到dexElements末尾
    public static void fixDexElements(ClassLoader classLoader) {
        if (hasSkipFlag) {
            try {
                Object dexPathList = ReflectUtil.getFieldValue(BaseDexClassLoader.class, classLoader, "pathList");
                Object[] dexElements = (Object[]) ReflectUtil.getFieldValue(dexPathList.getClass(), dexPathList, "dexElements");

                int N = dexElements.length;
                // Rotates left by one when the first element's file is named plugin-core.jar, e.g.
                // [plugin-core.jar, a, b] becomes [a, b, plugin-core.jar]; with one or zero
                // elements nothing changes. Any reflection failure is logged and swallowed.
                if (N > 1){
                    Object dexElement = dexElements[0];
                    File targetFile = (File) ReflectUtil.getFieldValue(dexElement.getClass(), dexElement, "file");
                    if("plugin-core.jar".equals(targetFile.getName())) {
                        for (int i = 1; i < N; i++){
                            dexElements[i-1] = dexElements[i];
                        }
                        dexElements[N-1] = dexElement;
                    }

                    Log.e("Qiku", "PathClassLoader: " + classLoader);
                }
            } catch (Throwable e){
                TraceLogger.e("Qiku", e);
            }
        }
    }

    /**
     * Prefix match only; a null name throws only when the flag is set.
     */
    public static boolean isSupportV4Class(String name) {
        return hasSkipFlag ? name.startsWith("android.support.v4.") : false;
    }

}
