// Stand-in for the Youku player SDK: holds the one PlayerEgg.
package com.youku.player.util;

final class PlayerEggHolder {
    static final PlayerEgg instance = new PlayerEgg();
}
