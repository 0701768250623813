package com.welratia.cardiydealer.model.event;

/**
 * EventBus event asking a list to reload; eventType is one of the REFRESH_* values of EventType
 * (10 order/unbind list, 11 comment list, 12 comment detail). It does not extend BaseEvent, so
 * subscribers of BaseEvent do not receive it.
 */
public class RefreshListEvent {

    private int eventType;

    public RefreshListEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
