// Stand-in for the Youku player SDK: MainThreadExecutor.
package com.youku.playerservice.util;

import com.youku.playerservice.data.request.service.UpsFailureTask;
import com.youku.playerservice.data.request.service.UpsStatTask;
import com.youku.playerservice.data.request.service.UpsSuccessTask;

public class MainThreadExecutor {

    public static com.youku.U.ZzHole877 executeAtOnce(UpsSuccessTask p0) {
        return null;
    }

    public static com.youku.U.ZzHole878 execute(UpsStatTask p0) {
        return null;
    }

    public static com.youku.U.ZzHole879 execute(UpsFailureTask p0) {
        return null;
    }
}
