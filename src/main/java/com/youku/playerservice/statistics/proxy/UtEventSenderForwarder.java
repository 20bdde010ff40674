/*
 * Passes each event-sender call on to whatever sender the owning UtProxy holds in its
 * mUtEventSender field at that moment. The field is read again on every call, so a sender assigned
 * after this forwarder was built is still used, and while the field is null each call is silently
 * dropped.
 */
package com.youku.playerservice.statistics.proxy;

import com.youku.upsplayer.util.UtHelperProxy;

import java.util.Map;
import java.util.Set;

final class UtEventSenderForwarder implements UtHelperProxy.UtEventSender {
    /**
     * Proxy whose mUtEventSender field is consulted on every call; fixed at construction.
     */
    final UtProxy owner;

    UtEventSenderForwarder(UtProxy owner) {
        this.owner = owner;
    }

    @Override
    public final void register(Set<String> monitorPoints, Set<String> dimensions) {
        if (this.owner.mUtEventSender != null) {
            this.owner.mUtEventSender.register(monitorPoints, dimensions);
        }
    }

    @Override
    public final void commit(Map<String, String> dimensions, Map<String, Double> monitors) {
        if (this.owner.mUtEventSender != null) {
            this.owner.mUtEventSender.commit(dimensions, monitors);
        }
    }

    @Override
    public final void sendEvent(Map<String, String> eventParams) {
        if (this.owner.mUtEventSender != null) {
            this.owner.mUtEventSender.sendEvent(eventParams);
        }
    }
}
