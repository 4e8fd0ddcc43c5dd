/*
 * Thin wrapper over a Context for permission, package and app-op queries, plus a check of whether
 * the current binder caller is an instant app. Most methods forward straight to the PackageManager
 * and let its NameNotFoundException reach the caller.
 */
package appcheck;

import com.google.android.gms.common.util.PlatformVersion;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

public class PackageHelper {

    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public int checkSelfPermission(String permission) {
        return this.context.checkCallingOrSelfPermission(permission);
    }

    public int checkPackagePermission(String permission, String pkgName) {
        return this.context.getPackageManager().checkPermission(permission, pkgName);
    }

    public ApplicationInfo getAppInfo(String appId, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(appId, flags);
    }

    public CharSequence getAppLabel(String pkgName) throws PackageManager.NameNotFoundException {
        // Looks up ApplicationInfo with no flags and then asks for its label, so an unknown
        // package throws NameNotFoundException.
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(pkgName, 0));
    }

    public PackageInfo getPackageInfo(String pkgName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(pkgName, flags);
    }

    public boolean isCallerInstantApp() {
        // When the call comes from this app's own uid, the cached self-check in InstantAppDetector
        // answers it.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppDetector.isInstantApp(this.context);
        }
        // Below O there is no per-package isInstantApp query, so other callers are reported as not
        // instant.
        if (!PlatformVersion.isAtLeastO()) {
            return false;
        }
        String instantAppPackageName = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
        // A null name means the uid maps to no known package, which counts as not instant.
        if (instantAppPackageName != null) {
            return this.context.getPackageManager().isInstantApp(instantAppPackageName);
        }
        return false;
    }

    public final boolean checkAppOp(int callingUid, String packageName) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager != null) {
                // checkPackage throws SecurityException when the package does not belong to the
                // uid, and that becomes false; the NullPointerException below is not caught and
                // reaches the caller.
                appOpsManager.checkPackage(callingUid, packageName);
                return true;
            }
            throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
        } catch (SecurityException e) {
            return false;
        }
    }

}
