// Stand-in for the Youku player SDK: where the app sends the player's monitor points and events.
package com.youku.playerservice.statistics.proxy;

import java.util.Map;
import java.util.Set;

public interface UtEventSender {
    void register(Set<String> monitorPoints, Set<String> dimensions);

    void commit(Map<String, String> dimensions, Map<String, Double> monitors);

    void sendEvent(Map<String, String> eventParams);
}
