/*
 * Pairs a Class tag with a payload object, both fixed at construction, for delivery through
 * EventBus to EventListener callbacks.
 */
package app.events;

import com.google.firebase.components.Preconditions;

public class Event {

    public final Class type;

    public final Object payload;

    /**
     * Preconditions.checkNotNull rejects a null type or payload here, so neither field is ever
     * null.
     */
    public Event(Class type, Object payload) {
        this.type = Preconditions.checkNotNull(type);
        this.payload = Preconditions.checkNotNull(payload);
    }

    public Object getPayload() {
        return payload;
    }

    public Class getType() {
        return type;
    }

    @Override
    public String toString() {
        return String.format("Event{type: %s, payload: %s}", type, payload);
    }
}
