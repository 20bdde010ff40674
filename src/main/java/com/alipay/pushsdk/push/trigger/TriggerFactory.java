/*
 * Maps a rule code to a TriggerEvent subclass and stamps it with that code and the track string.
 */
package com.alipay.pushsdk.push.trigger;

import com.alipay.pushsdk.push.PushManager;

public final class TriggerFactory {
    public static TriggerEvent create(PushManager manager, String rule, String track2) {
        TriggerEvent event = null;
        if (rule != null) {
            // Matching is on exact strings (case does not matter for digits), so " 14" or "014"
            // matches nothing. Null or unlisted rules return null, which callers must check for.
            if (rule.equalsIgnoreCase("0") || rule.equalsIgnoreCase("1") || rule.equalsIgnoreCase("2")) {
                event = new AppStateTriggerEvent(manager);
            } else if (rule.equalsIgnoreCase("10")) {
                event = new UserTriggerEvent(manager);
            } else if (rule.equalsIgnoreCase("11") || rule.equalsIgnoreCase("12") || rule.equalsIgnoreCase("13") || rule.equalsIgnoreCase("17") || rule.equalsIgnoreCase("15")) {
                event = new SysTriggerEvent(manager);
            } else if (rule.equalsIgnoreCase("14") || rule.equalsIgnoreCase("18")) {
                event = new NetTriggerEvent(manager);
            }
        }
        if (event != null) {
            event.setEvent(rule);
            event.track = track2;
        }
        return event;
    }
}
