package com.alipay.mobile.android.security.upgrade.log.mainlink;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the upgrade component's link timer (analytics): phases are timed from the
 * record's start and written to the trace log on commit.
 */
public class MainLinkRecorder {
    private static final MainLinkRecorder INSTANCE = new MainLinkRecorder();
    private final Map<String, Long> mStarts = new HashMap<>();
    private final Map<String, StringBuilder> mPhases = new HashMap<>();

    public static MainLinkRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void startLinkRecordPhase(String linkId, String phase) {
        mStarts.put(linkId, System.currentTimeMillis());
    }

    public synchronized void endLinkRecordPhase(String linkId, String phase) {
        Long start = mStarts.get(linkId);
        StringBuilder sb = mPhases.get(linkId);
        if (sb == null) {
            sb = new StringBuilder();
            mPhases.put(linkId, sb);
        }
        sb.append(phase).append('=').append(start != null ? System.currentTimeMillis() - start : -1).append(' ');
    }

    public synchronized void commitLinkRecord(String linkId) {
        StringBuilder sb = mPhases.remove(linkId);
        mStarts.remove(linkId);
        LoggerFactory.getTraceLogger().info("MainLinkRecorder", linkId + " " + (sb != null ? sb : ""));
    }
}
