// Stand-in for the Youku anti-theft-chain SDK: the kinds of client asking for a key.
package com.youku.antitheftchain.interfaces;

public enum AntiTheftChainClientType {
    Internal
}
