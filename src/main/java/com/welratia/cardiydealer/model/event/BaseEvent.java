package com.welratia.cardiydealer.model.event;

/**
 * EventBus event carrying a type (see EventType) and a payload: a JSONObject in the order screens,
 * an Integer in ShareDialog.
 */
public class BaseEvent<T> {

    private int eventType;
    private T results;

    public BaseEvent() {
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public T getResults() {
        return results;
    }

    public void setResults(T results) {
        this.results = results;
    }
}
