package app.events;

import com.google.firebase.components.A_2;

/**
 * Immutable pairing of a payload with the class it is published under; both fields are set once.
 */
public class Event {

    public final Class type;

    public final Object payload;

    public Event(Class type, Object payload) {
        this.type = (Class) A_2.b(type);
        this.payload = A_2.b(payload);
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
