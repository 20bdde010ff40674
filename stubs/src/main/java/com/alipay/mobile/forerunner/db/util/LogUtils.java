package com.alipay.mobile.forerunner.db.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the counter's log helper: extra parameters as "key=value" pairs joined by '^', in
 * key order, so equal maps give equal strings.
 */
public class LogUtils {
    public static StringBuilder extParam2Str(StringBuilder sb, Map<String, String> extParams) {
        if (sb == null) {
            sb = new StringBuilder();
        }
        if (extParams != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(extParams).entrySet()) {
                if (sb.length() > 0) {
                    sb.append('^');
                }
                sb.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return sb;
    }
}
