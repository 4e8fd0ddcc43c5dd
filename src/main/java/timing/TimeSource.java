package timing;

import java.util.Random;

/** The clock and the random jitter that retry.BackoffPolicy works with. */
public class TimeSource {
    private static final TimeSource INSTANCE = new TimeSource();
    private final Random random = new Random();

    public static TimeSource getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** A random delay of up to one second. */
    public long randomDelayMillis() {
        return random.nextInt(1001);
    }
}
