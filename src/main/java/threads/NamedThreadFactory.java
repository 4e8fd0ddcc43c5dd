/*
 * Creates threads from the executor's default factory, wrapping each task in PriorityRunnable and
 * giving every thread the same fixed name.
 */
package threads;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String name;

    public NamedThreadFactory(String name) {
        Preconditions.checkNotNull(name, "Name must not be null");
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        PriorityRunnable priorityRunnable = new PriorityRunnable(runnable, 0);
        Thread result = defaultFactory.newThread(priorityRunnable);
        // Replaces the default pool-numbered name, so threads from one factory cannot be told
        // apart by name.
        result.setName(name);
        return result;
    }
}
