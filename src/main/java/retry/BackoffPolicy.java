/*
 * Tracks consecutive failed results and the earliest time another attempt may run. recordResult
 * updates this state from a status code, and isReady compares the clock with that time.
 */
package retry;

import timing.TimeSource;

import java.util.concurrent.TimeUnit;

public class BackoffPolicy {
    public final TimeSource clock = TimeSource.getInstance();
    public int failureCount;
    public long nextAttemptTime;

    public static final long NON_RETRYABLE_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public static boolean isTerminalStatus(int statusCode) {
        // 2xx, 401 and 404 count as final outcomes and clear the failure count.
        return statusCode >= 200 && statusCode < 300 || statusCode == 401 || statusCode == 404;
    }

    public static boolean isRetryableStatus(int statusCode) {
        return statusCode == 429 || statusCode >= 500 && statusCode < 600;
    }

    public BackoffPolicy() {
    }

    public final synchronized long nextDelay(int statusCode) {
        if (!isRetryableStatus(statusCode)) {
            // Any status other than 429 or 5xx waits the fixed 24 hours.
            return NON_RETRYABLE_DELAY_MILLIS;
        }
        // The exponential part is in milliseconds: after three failures it is 2^3 = 8 ms plus the
        // clock's random jitter, capped at 30 minutes.
        double rawJitterDelay = Math.pow(2.0, failureCount) + clock.randomDelayMillis();
        return (long)Math.min(rawJitterDelay, MAX_DELAY_MILLIS);
    }

    public synchronized boolean isReady() {
        // reset leaves nextAttemptTime as it was, which has no effect here because a zero count
        // returns true first.
        return failureCount == 0 || clock.currentTimeMillis() > nextAttemptTime;
    }

    public final synchronized void reset() {
        failureCount = 0;
    }

    public synchronized void recordResult(int statusCode) {
        if (isTerminalStatus(statusCode)) {
            reset();
            return;
        }
        failureCount++;
        long delayMillis = nextDelay(statusCode);
        nextAttemptTime = clock.currentTimeMillis() + delayMillis;
    }
}
