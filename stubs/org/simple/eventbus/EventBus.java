package org.simple.eventbus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for AndroidEventBus {@code org.simple.eventbus.EventBus}. The app only registers
 * subscribers with it (and posts nothing through it), so it keeps the registered subscribers.
 */
public class EventBus {
    private static final EventBus defaultBus = new EventBus();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return defaultBus;
    }

    public void register(Object subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }
}
