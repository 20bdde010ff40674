// Stand-in for the Youku player SDK: ListUtils.
package com.youku.playerservice.util;

import com.youku.playerservice.data.BitStream;
import java.util.List;

public class ListUtils {

    public static com.youku.U.ZzHole237 isEmpty(List<BitStream> p0) {
        return null;
    }

    public static com.youku.U.ZzHole1325 isEmpty(List<NamedWeight> p0) {
        return null;
    }
}
