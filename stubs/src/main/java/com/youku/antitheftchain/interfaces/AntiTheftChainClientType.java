// Stand-in for the Youku player SDK: AntiTheftChainClientType.
package com.youku.antitheftchain.interfaces;

public class AntiTheftChainClientType {

    public static com.youku.U.ZzHole837 Internal;
}
