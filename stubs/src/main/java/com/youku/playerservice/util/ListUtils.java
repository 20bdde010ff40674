// Stand-in for the Youku player SDK: list helpers.
package com.youku.playerservice.util;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
