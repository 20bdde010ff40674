// Stand-in for the Youku player SDK: PlayerEggHolder.
package com.youku.player.util;

public class PlayerEggHolder {

    public static PlayerEgg instance;
}
