package com.alipay.mobile.quinox.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for the quinox launcher's reflection helper: declared fields and methods, made
 * accessible, looked up on the given class.
 */
public class ReflectUtil {
    public static Object getFieldValue(Class<?> clazz, Object target, String name) throws Exception {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    public static Object invokeMethod(Class<?> clazz, Object target, String name, Class<?>[] types, Object[] args)
            throws Exception {
        Method method = clazz.getDeclaredMethod(name, types != null ? types : new Class<?>[0]);
        method.setAccessible(true);
        return method.invoke(target, args != null ? args : new Object[0]);
    }

    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) throws Exception {
        return invokeMethod(target.getClass(), target, name, types, args);
    }

    public static Object invokeMethod(String className, String name) throws Exception {
        return invokeMethod(Class.forName(className), null, name, null, null);
    }
}
