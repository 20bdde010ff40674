// Stand-in for the Xiamen BRT ride-code SDK (com.quavevo.xmbrtlib, not served): the signed
// parameters of its server calls. The sign is the upper-case MD5 of the parameters sorted by
// name as name=value&...; build() gives the same sign.
package com.quavevo.xmbrtlib.net;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class RequestParams {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public Builder newBuilder() {
            return new Builder();
        }
    }

    public static class Builder {
        private final TreeMap<String, Object> params = new TreeMap<>();

        public static Builder create() {
            return new Builder();
        }

        public Builder put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder putAll(Map<String, ?> values) {
            params.putAll(values);
            return this;
        }

        String query() {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
            return sb.toString();
        }

        public String sign() {
            try {
                byte[] md5 = MessageDigest.getInstance("MD5").digest(query().getBytes(StandardCharsets.UTF_8));
                return HexUtils.bytesToHex(md5);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        public String build() {
            return sign();
        }
    }
}
