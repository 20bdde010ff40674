// Stand-in for the Alibaba UT analytics SDK (plain stand-in: sends nothing): UTOriginalCustomHitBuilder.
package com.ut.mini.internal;

public class UTOriginalCustomHitBuilder {

    public com.youku.U.ZzHole1182 build() {
        return null;
    }
}
