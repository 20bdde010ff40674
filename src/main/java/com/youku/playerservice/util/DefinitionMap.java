/*
 * Lookup table from integer definition codes to display labels, filled once in the constructor.
 */
package com.youku.playerservice.util;

import java.util.HashMap;

final class DefinitionMap extends HashMap<Integer, String> {

    DefinitionMap() {
        put(4, "1080");
        put(0, "超清");
        put(1, "高清");
        put(2, "标清");
        put(5, "省流");
        put(3, "自动");
        put(99, "杜比");
    }

}
