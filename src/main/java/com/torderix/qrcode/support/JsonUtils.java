package com.torderix.qrcode.support;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * JSON serialization helpers.
 */
public class JsonUtils {

    /**
     * A single parser is shared by every static call in this class.
     */
    private static final Gson parser = new Gson();

    /**
     * Convert JSON string to typed object, or null when parsing fails.
     */
    public static <T> T fromJson(String jsonStr, Class<T> klass) {
        // A null result may mean either that parsing failed or that the JSON itself is null.
        // Callers cannot tell the two apart.
        T result;
        try {
            result = parser.fromJson(jsonStr, klass);
        } catch (Exception e) {
            // The whole input string is written into the debug log.
            logFailure("fromJson<String ,Class>: " + jsonStr + "\n" + e.getMessage());
            result = null;
        }
        return result;
    }

    /**
     * Convert JSON string to an object of the given type, or null when parsing fails.
     */
    public static <T> T fromJson(String jsonStr, Type type) {
        T result;
        try {
            result = parser.fromJson(jsonStr, type);
        } catch (Exception e) {
            logFailure("fromJson<String ,Type>: " + jsonStr + "\n" + e.getMessage());
            result = null;
        }
        return result;
    }

    /**
     * Convert any object to JSON string.
     */
    public static String toJson(Object object) {

        // Unlike fromJson, this does not catch exceptions, so serialization errors reach the
        // caller.
        return parser.toJson(object);

    }

    /**
     * Convert Map object to JSON string.
     */
    public static String toJson(Map map) {

        return parser.toJson(map);

    }

    private static void logFailure(String message) {
        SdkUtils.logDebug(" {Serializer} " + message);
    }

}
