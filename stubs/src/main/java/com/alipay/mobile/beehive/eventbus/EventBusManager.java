package com.alipay.mobile.beehive.eventbus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the beehive event bus: subscribers of an event name get each object posted under
 * it.
 */
public class EventBusManager {
    /** Gets the objects posted under the names it registered for. */
    public interface Subscriber {
        void onEvent(Object event);
    }

    private static final EventBusManager INSTANCE = new EventBusManager();
    private final Map<String, List<Subscriber>> subscribers = new ConcurrentHashMap<>();

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(Subscriber subscriber, String eventName) {
        subscribers.computeIfAbsent(eventName, k -> new CopyOnWriteArrayList<>()).add(subscriber);
    }

    public void unregister(Subscriber subscriber, String eventName) {
        List<Subscriber> list = subscribers.get(eventName);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    public void post(Object event, String eventName) {
        List<Subscriber> list = subscribers.get(eventName);
        if (list != null) {
            for (Subscriber subscriber : list) {
                subscriber.onEvent(event);
            }
        }
    }
}
