// Stand-in for the Youku player SDK: AntiTheftChainParam.
package com.youku.antitheftchain.interfaces;

import android.content.Context;

public class AntiTheftChainParam {

    public com.youku.U.ZzHole834 setServerEnv(int p0) {
        return null;
    }

    public com.youku.U.ZzHole835 setContext(Context p0) {
        return null;
    }

    public com.youku.U.ZzHole1354 setVid(ZzHole777 p0) {
        return null;
    }

    public com.youku.U.ZzHole1355 setClientTs(ZzHole791 p0) {
        return null;
    }

    public com.youku.U.ZzHole1356 setAntiTheftChainClientType(ZzHole837 p0) {
        return null;
    }

    public com.youku.U.ZzHole1357 setCcode(ZzHole785 p0) {
        return null;
    }

    public com.youku.U.ZzHole1358 setClientIP(ZzHole783 p0) {
        return null;
    }

    public com.youku.U.ZzHole1359 setUtid(ZzHole789 p0) {
        return null;
    }
}
