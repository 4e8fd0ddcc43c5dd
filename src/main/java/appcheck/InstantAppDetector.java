/*
 * Decides whether this app is running as an instant app and caches the answer in static fields,
 * keyed by the identity of the application context, so later calls skip detection. On O and later
 * it asks the package manager; on earlier versions it probes for a runtime class and treats its
 * presence as meaning instant.
 */
package appcheck;

import com.google.android.gms.common.util.PlatformVersion;

import android.content.Context;

public abstract class InstantAppDetector {

    public static Context cachedContext;
    public static Boolean cachedResult;

    public static synchronized boolean isInstantApp(Context context) {

        Context appContext = context.getApplicationContext();

        // Use cached result if it is from the same application context
        if (cachedContext != null && cachedResult != null && cachedContext == appContext) {
            return cachedResult.booleanValue();
        }

        // Reset cache
        cachedResult = null;

        // Re-run detection
        if (PlatformVersion.isAtLeastO()) {
            cachedResult = appContext.getPackageManager().isInstantApp();
        } else {
            // Run legacy detection method below O
            try {
                // Only the class's presence matters; a ClassNotFoundException means the runtime is
                // absent, so the result is false.
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedResult = Boolean.TRUE;
            } catch (ClassNotFoundException ignored) {
                cachedResult = Boolean.FALSE;
            }
        }

        cachedContext = appContext;

        return cachedResult.booleanValue();
    }

}
