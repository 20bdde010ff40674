/*
 * Copies each field declared directly on the bean's runtime class into a map from field name to
 * value, reading private fields by making them accessible and then restoring the earlier flag.
 */
package com.quavevo.xmbrtlib.net;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ObjectFieldMapper {
    public static HashMap<String, Object> getFieldMap(Object bean) {
        Field[] fields = bean.getClass().getDeclaredFields();

        HashMap<String, Object> fielMap = new HashMap<>();
        // Superclass fields are not included; a field that fails to read is skipped while the
        // others are still mapped.
        for (Field field : fields) {
            String KEY = field.getName();

            try {
                boolean isAccesible = field.isAccessible();
                if (!isAccesible) {
                    field.setAccessible(true);
                }

                Object VALUE = field.get(bean);
                Logger2.debug("ObjAttrUtils", "变量： " + KEY + " = " + VALUE);

                fielMap.put(KEY, VALUE);


                if (!isAccesible) {
                    field.setAccessible(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fielMap;
    }
}
