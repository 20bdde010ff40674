// Stand-in for the Orange remote config SDK (plain stand-in: no remote config, so every key reads
// its default).
package com.taobao.orange;

public class OrangeConfig {

    private static final OrangeConfig INSTANCE = new OrangeConfig();

    public static OrangeConfig getInstance() {
        return INSTANCE;
    }

    public String getConfig(String namespace, String key, String defVal) {
        return defVal;
    }
}
