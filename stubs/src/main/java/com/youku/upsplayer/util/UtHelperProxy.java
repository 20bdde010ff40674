// Stand-in for the Youku ups SDK: holds the app's ids and the sender the SDK reports its monitor
// points through.
package com.youku.upsplayer.util;

import java.util.Map;
import java.util.Set;

public class UtHelperProxy {

    private static final UtHelperProxy INSTANCE = new UtHelperProxy();

    private String mCcode;
    private String mAppId;
    private String mAppVersion;
    private String mClientIp;
    private String mUtdid;
    private UtEventSender mSender;

    public static UtHelperProxy getInstance() {
        return INSTANCE;
    }

    public void init(String ccode, String appId, String appVersion, String clientIp, String utdid,
            UtEventSender sender) {
        mCcode = ccode;
        mAppId = appId;
        mAppVersion = appVersion;
        mClientIp = clientIp;
        mUtdid = utdid;
        mSender = sender;
    }

    public UtEventSender getUtEventSender() {
        return mSender;
    }

    public interface UtEventSender {
        void register(Set<String> monitorPoints, Set<String> dimensions);

        void commit(Map<String, String> dimensions, Map<String, Double> monitors);

        void sendEvent(Map<String, String> eventParams);
    }
}
