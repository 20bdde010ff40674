// Stand-in for the Alibaba UT analytics SDK (plain stand-in: sends nothing): UTAnalytics.
package com.ut.mini;

public class UTAnalytics {

    public static com.youku.U.ZzHole699 getInstance() {
        return null;
    }
}
