/*
 * Maps a certificate's criterion type and version to the handler that processes its codes. The
 * only instance fills a HashMap once, in its constructor, using buildKey. findHandler builds a key
 * from a CertInfo the same way and looks it up. It throws IllegalArgumentException when the cert
 * is null, its type is empty, or no handler is registered for the key.
 */
package com.torderix.a.a.criterion;

import android.text.TextUtils;

import com.torderix.sdk.core.function.Functions;
import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.support.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 注册标准处理器
 */
public class CriterionRegistry {

    /**
     * Written only during construction. After that it is only read, through findHandler.
     */
    private Map<String, CriterionHandler> handlers = new HashMap<>();

    private CriterionRegistry() {
        registerHandlers();
    }

    public static final CriterionRegistry getInstance() {
        return InstanceHolder.instance;
    }

    private String buildKey(String criterionType, String version) {
        // Returns null for an empty type, or for an empty version unless the type is YCT. No
        // handler is stored under null, so such a key always ends in the "unsupport qrCode"
        // exception.
        if (TextUtils.isEmpty(criterionType) || (TextUtils.isEmpty(version) && !"YCT".equals(criterionType))) {
            return null;
        }
        // JTB、YCT 的键不拼接版本号
        Functions.Predicate<String> isJtbProcessor = type -> "JTB".equals(type) || "YCT".equals(type);
        // Other types join type and version, for example "UNIONPAY" with "01" gives "UNIONPAY01".
        // The version is case-sensitive.
        return isJtbProcessor.test(criterionType)
                ? criterionType
                : String.format("%s%s", criterionType, version);
    }

    private void registerHandlers() {
        handlers.put(buildKey("YCT", ""), new YctHandler());
        handlers.put(buildKey("UNIONPAY", "01"), new UnionPayHandler01());
        handlers.put(buildKey("FZ_DIGI_OFFICE", "01"), new FzDigiOfficeHandler());
        handlers.put(buildKey("SHGJ", "81"), new ShgjHandler());

        handlers.put(buildKey("UNIONPAY", "02"), new UnionPayHandler02());

        // All three calls give the key "JTB", so each put replaces the one before. One JtbHandler
        // serves every JTB cert whose version is non-empty.
        handlers.put(buildKey("JTB", "80"), new JtbHandler());
        handlers.put(buildKey("JTB", "F0"), new JtbHandler());
        handlers.put(buildKey("JTB", "f0"), new JtbHandler());

        handlers.put(buildKey("UNIONPAY", "03"), new UnionPayHandler03());

        handlers.put(buildKey("NANJING_METRO", "01"), new NanjingMetroHandler());
        // The two types get separate BusHandler instances under different keys.
        handlers.put(buildKey("XIAMEN_BUS", "01"), new BusHandler());
        handlers.put(buildKey("TIANFUTONG", "01"), new BusHandler());
    }

    /**
     * 获取处理器
     */
    public CriterionHandler findHandler(CertInfo cert) {
        boolean valid = ObjectUtils.isNull(cert) || !ObjectUtils.isNotEmpty(cert.getCriterionType());
        if (valid) {
            throw new IllegalArgumentException("certInfo is null ,or certInfo's criterionType  is empty! ");
        }
        String key = buildKey(cert.getCriterionType(), cert.getCriterionVersion());
        CriterionHandler handler = handlers.get(key);
        if (ObjectUtils.isNull(handler)) {
            throw new IllegalArgumentException(String.format("unsupport qrCode,CriterionType" +
                    "[CriterionType: %s ,CriterionVersion: %s ]", cert.getCriterionType(), cert.getCriterionVersion()));
        }
        return handler;
    }

    /**
     * The JVM runs the holder's static initializer once, on the first getInstance call, so only
     * one registry is ever built.
     */
    private static final class InstanceHolder {
        private static final CriterionRegistry instance = new CriterionRegistry();
    }
}
