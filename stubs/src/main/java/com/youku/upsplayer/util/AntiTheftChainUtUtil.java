// Stand-in for the Youku ups SDK: the anti-theft-chain log (analytics: only written to the log).
package com.youku.upsplayer.util;

import com.youku.antitheftchain.interfaces.AntiTheftChainClientType;
import com.youku.upsplayer.module.AntiTheftChainUtLogType;
import com.youku.upsplayer.module.UtAntiTheaftBean;

public class AntiTheftChainUtUtil {

    public static void utlog(AntiTheftChainClientType clientType, AntiTheftChainUtLogType logType, UtAntiTheaftBean bean) {
        Logger.d("AntiTheftChain", "utlog, clientType=" + clientType + ", type=" + logType
                + ", psid=" + (bean == null ? null : bean.psid));
    }
}
