// Stand-in for the Alibaba UT analytics SDK (plain stand-in: sends nothing): UTHitBuilders.
package com.ut.mini;

public class UTHitBuilders {
}
