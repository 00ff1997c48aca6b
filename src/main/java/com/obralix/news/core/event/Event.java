/*
 * Carries an EventType with a string payload; the package-private fields have no setters, so only
 * same-package code can change them.
 */
package com.obralix.news.core.event;

public class Event {
    EventType type;
    String data;

    public Event(EventType type, String data) {
        this.type = type;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public EventType getType() {
        return type;
    }
}
