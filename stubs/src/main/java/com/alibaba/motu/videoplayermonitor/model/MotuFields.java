// Stand-in for the Alibaba Motu video monitor SDK: turns a report object's public fields into the
// dimension and measure maps a commit sends (field names as keys; the extra maps merged in).
package com.alibaba.motu.videoplayermonitor.model;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public final class MotuFields {
    private MotuFields() {
    }

    public static Map<String, String> dimensions(Object report) {
        Map<String, String> out = new HashMap<>();
        for (Field field : report.getClass().getFields()) {
            Object value = read(field, report);
            if (value instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    if (!(e.getValue() instanceof Number)) {
                        out.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                    }
                }
            } else if (value != null && !(value instanceof Number)) {
                out.put(field.getName(), value instanceof MotuMediaType ? String.valueOf(((MotuMediaType) value).a())
                        : value instanceof MotuVideoCode ? String.valueOf(((MotuVideoCode) value).a()) : String.valueOf(value));
            }
        }
        return out;
    }

    public static Map<String, Double> measures(Object report) {
        Map<String, Double> out = new HashMap<>();
        for (Field field : report.getClass().getFields()) {
            Object value = read(field, report);
            if (value instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    if (e.getValue() instanceof Number) {
                        out.put(String.valueOf(e.getKey()), ((Number) e.getValue()).doubleValue());
                    }
                }
            } else if (value instanceof Number) {
                out.put(field.getName(), ((Number) value).doubleValue());
            }
        }
        return out;
    }

    private static Object read(Field field, Object report) {
        if (Modifier.isStatic(field.getModifiers())) {
            return null;
        }
        try {
            return field.get(report);
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
