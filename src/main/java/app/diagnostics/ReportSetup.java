package app.diagnostics;

import app.anr.AnrReporter;
import app.crash.CrashReporter;
import app.errorreport.ErrorReporter;
import app.shield.CrashShield;
import app.threadcheck.ThreadChecker;

import com.facebook.c_2;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.a_2;

/**
 * Immutable holder with no fields; all work is in the static methods, so the instance is only a
 * shared handle.
 */
public final class ReportSetup {

    public static final ReportSetup instance = new ReportSetup();

    // Registers a callback per report feature; each one switches its reporter on when the feature is enabled
    public static final void init() {
        // When c_2.p() is false, no callback is registered, so none of the reporters below can
        // ever be switched on.
        if (!c_2.p()) {
            return;
        }

        FeatureManager.a(FeatureManager.Feature.CrashReport, enabled -> enableCrashReport(enabled));

        FeatureManager.a(FeatureManager.Feature.ErrorReport, enabled -> enableErrorReport(enabled));

        FeatureManager.a(FeatureManager.Feature.AnrReport, enabled -> enableAnrReport(enabled));
    }

    /**
     * A false argument does nothing, because none of these methods switch a reporter off.
     * CrashShield and ThreadCheck are only checked inside this branch, so they stay off whenever
     * crash reporting is off.
     */
    public static final void enableCrashReport(boolean enabled) {
        if (enabled) {
            CrashReporter.instance.enable();
            if (FeatureManager.g(FeatureManager.Feature.CrashShield)) {
                // a_2.b() runs before CrashShield.enable(), and only when the CrashShield feature
                // passes the check.
                a_2.b();
                CrashShield.enable();
            }
            if (FeatureManager.g(FeatureManager.Feature.ThreadCheck)) {
                ThreadChecker.enable();
            }
        }
    }

    public static final void enableErrorReport(boolean enabled) {
        if (enabled) {
            ErrorReporter.enable();
        }
    }

    public static final void enableAnrReport(boolean enabled) {
        if (enabled) {
            AnrReporter.enable();
        }
    }
}
