/*
 * Holds one process-wide PackageHelper, created lazily under the instance lock and bound to the
 * application context when there is one. Later calls return that helper and ignore their context
 * argument.
 */
package appcheck;

import android.content.Context;

public class PackageHelperProvider {
    public static final PackageHelperProvider INSTANCE = new PackageHelperProvider();
    public PackageHelper helper = null;

    public static PackageHelper get(Context context) {
        return INSTANCE.getOrCreate(context);
    }

    public final synchronized PackageHelper getOrCreate(Context context) {
        if (this.helper == null) {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.helper = new PackageHelper(appContext);
        }
        return this.helper;
    }
}
