/* Stand-in for the identity-verification SDK's reflection helper. */
package com.alipay.mobile.verifyidentity.utils;

import java.lang.reflect.Method;

public class ReflectUtils {

    public static Object a(String className, String methodName) {
        return a(className, methodName, new Class[0], new Object[0]);
    }

    /** The method's answer, or null when the class or method is missing or the call fails. */
    public static Object a(String className, String methodName, Class<?>[] types, Object[] args) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
