package app.diagnostics;

import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.ExceptionAnalyzer;

/**
 * Immutable holder with no fields; all work is in the static methods, so the instance is only a
 * shared handle.
 */
public final class ReportSetup {

    public static final ReportSetup instance = new ReportSetup();

    // Registers a callback per report feature; each one switches its reporter on when the feature is enabled
    public static final void init() {
        // When FacebookSdk.getAutoLogAppEventsEnabled() is false, no callback is registered, so none of the reporters below can
        // ever be switched on.
        if (!FacebookSdk.getAutoLogAppEventsEnabled()) {
            return;
        }

        FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, enabled -> enableCrashReport(enabled));

        FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, enabled -> enableErrorReport(enabled));

        FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, enabled -> enableAnrReport(enabled));
    }

    /**
     * A false argument does nothing, because none of these methods switch a reporter off.
     * CrashShield and ThreadCheck are only checked inside this branch, so they stay off whenever
     * crash reporting is off.
     */
    public static final void enableCrashReport(boolean enabled) {
        if (enabled) {
            CrashHandler.enable();
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                // ExceptionAnalyzer.enable() runs before CrashShieldHandler.enable(), and only when the CrashShield feature
                // passes the check.
                ExceptionAnalyzer.enable();
                CrashShieldHandler.enable();
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                ThreadCheckHandler.enable();
            }
        }
    }

    public static final void enableErrorReport(boolean enabled) {
        if (enabled) {
            ErrorReportHandler.enable();
        }
    }

    public static final void enableAnrReport(boolean enabled) {
        if (enabled) {
            ANRHandler.enable();
        }
    }
}
