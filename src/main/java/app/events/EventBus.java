/*
 * Registers and removes EventListener callbacks keyed by event Class, optionally with an Executor.
 */
package app.events;

import java.util.concurrent.Executor;

public interface EventBus {

    void subscribe(Class type, Executor executor, EventListener callback);
    void addHandler(Class type, EventListener callback);
    void removeHandler(Class type, EventListener callback);
}
