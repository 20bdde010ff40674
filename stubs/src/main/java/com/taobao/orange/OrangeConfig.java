// Stand-in for the Orange remote config SDK (plain stand-in: always the given default): OrangeConfig.
package com.taobao.orange;

public class OrangeConfig {

    public static com.youku.U.ZzHole657 getInstance() {
        return null;
    }
}
