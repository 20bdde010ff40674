// Stand-in for the ride-code SDK's count-config reader (outside code): a cert's count_config of
// "true"/"1" or "false"/"0" decides whether another code may be issued; anything else leaves it to
// the stored counter.
package com.torderix.qrcode.model.helper;

final class CountCheck {
    private final Boolean result;

    private CountCheck(Boolean result) {
        this.result = result;
    }

    static CountCheck parse(String config) {
        String c = config == null ? "" : config.trim();
        if ("true".equalsIgnoreCase(c) || "1".equals(c)) return new CountCheck(true);
        if ("false".equalsIgnoreCase(c) || "0".equals(c)) return new CountCheck(false);
        return new CountCheck(null);
    }

    boolean hasResult() {
        return result != null;
    }

    boolean getResult() {
        return result;
    }
}
