/*
 * Callback invoked with an Event for a type it is registered under.
 */
package app.events;

public interface EventListener {

    void onEvent(Event event);

}
