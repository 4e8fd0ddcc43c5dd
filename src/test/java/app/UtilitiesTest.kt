/*
 * Robolectric unit tests for the app's helper classes. They cover stored user preferences,
 * preferences backed by MMKV, analytics events, the font cache, retry backoff, package checks,
 * safe-parcel readers, crash-report setup, named threads, and the calendar and picker ranges. Most
 * tests first seed the stored settings through TestSupport.prefs and then read them back through
 * the singletons, so the seeding call must come before getInstance. InMemoryMmkv is active only in
 * the test whose @Config lists it. There it swaps MMKV's native store for a static map so
 * MmkvPreferences can run on the JVM.
 */
package app

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Parcel
import android.os.Process
import app.diagnostics.ReportSetup
import app.diagnostics.entity.FavaDiagnosticsEntityCreator
import app.moduleinstall.ApiFeatureRequestCreator
import app.prefs.MmkvPreferences
import app.prefs.UserPrefs
import app.util.AnalyticsTracker
import app.util.CalendarHelper
import appcheck.InstantAppDetector
import appcheck.PackageHelperProvider
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.common.server.FavaDiagnosticsEntity
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mmkv.MMKV
import fonts.FontCache
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import picker.IntRange
import picker.MonthRange
import retry.BackoffPolicy
import threads.NamedThreadFactory
import zenronor.fitness.workout.home.gym.planner.TestSupport
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.chart.GetTextString
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** MMKV's native store, kept in memory, so that MmkvPreferences can run on the JVM. */
@Implements(MMKV::class)
class InMemoryMmkv {
    companion object {
        /**
         * A single map is shared by every MMKV object, whatever id it was opened with, so keys
         * written under different ids land together.
         */
        private val values = HashMap<String, Any?>()

        /**
         * The id and mode are ignored. The private constructor takes a native handle, and 1L is
         * passed for it because every shadowed method below ignores the handle.
         */
        @JvmStatic @Implementation
        fun mmkvWithID(id: String, mode: Int): MMKV =
            ReflectionHelpers.callConstructor(MMKV::class.java, ReflectionHelpers.ClassParameter.from(Long::class.javaPrimitiveType, 1L))
    }

    /**
     * Writes always succeed. A null string is stored as a null entry.
     */
    @Implementation fun encodeString(handle: Long, key: String, value: String?): Boolean { values[key] = value; return true }
    /**
     * A missing key, or one stored as null, yields the caller's default.
     */
    @Implementation fun decodeString(handle: Long, key: String, default: String?): String? = values[key] as String? ?: default
    @Implementation fun encodeBool(handle: Long, key: String, value: Boolean): Boolean { values[key] = value; return true }
    /**
     * A missing key yields the caller's default.
     */
    @Implementation fun decodeBool(handle: Long, key: String, default: Boolean): Boolean = values[key] as Boolean? ?: default
}

/**
 * JUnit makes a fresh instance for each test, and Robolectric gives each test its own application.
 */
@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    /**
     * The getter looks the application up on every use, so it always refers to the current test's
     * application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun userPrefsReadTheProfileTheFlutterSideStored() {
        // The profile holds weight 72.46, goal 0 and height 181. Weight is shown with one decimal
        // (72.46 becomes "72.5"), and a zero goal shows "-". Language defaults to "2" and the unit
        // defaults to kilograms.
        TestSupport.prefs(user = """{"weight_f":"72.46","goal_weight_f":"0","height":181}""")
        val prefs = UserPrefs.getInstance()
        assertEquals("72.5", prefs.weightDisplay)
        assertEquals("-", prefs.goalWeightDisplay)
        assertEquals(181, prefs.getHeight())
        assertEquals("2", prefs.language)
        assertTrue(prefs.isKilogramUnit)
        prefs.setLbUnit(true)
        assertFalse(prefs.isKilogramUnit)
        // The weight is given in kilograms and shown in whole pounds once lb is on: 70.5 × 2.2046
        // ≈ 155.4, which is shown as "155".
        prefs.setWeight("70.5")
        assertEquals("155", prefs.weightDisplay)
        // With no user JSON the weight shows "-". Language "6" changes GetTextString's text from
        // "Target" to "Objetivo".
        TestSupport.prefs(user = null, language = "6")
        assertEquals("-", UserPrefs.getInstance().weightDisplay)
        assertEquals("6", UserPrefs.getInstance().language)
        assertEquals("Objetivo", GetTextString.target())
    }

    @Test
    @Config(shadows = [InMemoryMmkv::class], instrumentedPackages = ["com.tencent.mmkv"])
    fun mmkvPreferencesWriteThroughAndTellListenersOnTheMainThread() {
        val prefs = MmkvPreferences("settings", 1)
        val heard = mutableListOf<String>()
        // The listener checks which thread it runs on, so any notification delivered off the main
        // looper fails the test.
        prefs.registerOnSharedPreferenceChangeListener { _, key ->
            assertSame(Looper.getMainLooper(), Looper.myLooper())
            heard += key!!
        }
        // The write comes from a background thread. join makes its effects visible before the
        // reads below.
        val writer = Thread { prefs.edit().putString("language", "9").putBoolean("isLBUnit", true).apply() }
        writer.start()
        writer.join()
        // Values can be read as soon as apply returns, before any listener has run.
        assertEquals("9", prefs.getString("language", "2"))
        assertTrue(prefs.getBoolean("isLBUnit", false))
        // Robolectric's main looper runs posted work only when idled, so nothing has been heard
        // yet.
        assertEquals(emptyList<String>(), heard)
        shadowOf(Looper.getMainLooper()).idle()
        // Idling delivers one notification per key, in the order the keys were put.
        assertEquals(listOf("language", "isLBUnit"), heard)
    }

    @Test
    fun analyticsHandsEventsToTheSensorsDataSdk() {
        SensorsDataAPI.startWithConfigOptions(context, SAConfigOptions("http://127.0.0.1:1/sa"))
        val events = mutableListOf<Pair<String, JSONObject>>()
        // One count per tracked event. The callback may run on another thread, hence the latch and
        // the synchronized list.
        val latch = CountDownLatch(2)
        SensorsDataAPI.sharedInstance().setTrackEventCallBack { name, properties ->
            synchronized(events) { events += name to properties }
            latch.countDown()
            // Returning true lets the SDK keep the event instead of dropping it.
            true
        }
        // The six arguments become page_id, click_id, click_source_id_h2o, click_source_url,
        // click_source_type and pageinfo, in that order.
        AnalyticsTracker.trackClickWithInfo(1, 300082, "src", "url", 2, "kg")
        // An empty extra string leaves pageinfo_extra out of the properties, as the check at the
        // end of this test shows.
        AnalyticsTracker.trackPageView(30074, "")
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        val (click, clickProps) = events.first { it.first == "click_general_mm_h2o" }
        assertEquals("click_general_mm_h2o", click)
        assertEquals(listOf(1, 300082, "src", "url", 2, "kg"),
            listOf("page_id", "click_id", "click_source_id_h2o", "click_source_url", "click_source_type", "pageinfo").map { clickProps.get(it) })
        val page = events.first { it.first == "pageview_general_mm_h2o" }.second
        assertEquals(30074, page.get("page_id"))
        assertFalse(page.has("pageinfo_extra"))
    }

    @Test
    fun fontCacheLoadsEachWeightOnce() {
        val fonts = FontCache.getInstance()
        // Weights 1 to 5 each give a typeface.
        val loaded = (1..5).map { fonts.getTypeface(it) }
        loaded.forEach { assertNotNull(it) }
        // Weight 9 returns the very object loaded for weight 4, so it shares that entry.
        assertSame(loaded[3], fonts.getTypeface(9))
        assertSame(loaded[0], fonts.getTypeface(1))
        assertNotSame(loaded[0], loaded[2])
        // The cache is keyed by asset file name, and the five weights map to five distinct files.
        assertEquals(setOf("BeVietnamPro-Black.ttf", "BeVietnamPro-ExtraBold.ttf", "BeVietnamPro-Regular.ttf",
            "BeVietnamPro-Medium.ttf", "BeVietnamPro-BlackItalic.ttf"), fonts.typefaces.keys)
    }

    @Test
    fun backoffPolicyDoublesUpToItsCapAndWaitsADayOnOtherErrors() {
        // 2xx codes, 401 and 404 are terminal. 429 and 5xx are retryable. 403 is neither.
        assertTrue(listOf(200, 299, 401, 404).all { BackoffPolicy.isTerminalStatus(it) })
        assertFalse(BackoffPolicy.isTerminalStatus(500))
        assertTrue(listOf(429, 500, 599).all { BackoffPolicy.isRetryableStatus(it) })
        assertFalse(BackoffPolicy.isRetryableStatus(403))
        val policy = BackoffPolicy()
        // A status that is neither terminal nor retryable waits a whole day.
        assertEquals(TimeUnit.HOURS.toMillis(24), policy.nextDelay(403))
        policy.failureCount = 3
        // The range 8..1008 ms fits doubling per failure (2³ = 8) plus up to 1000 ms of spread.
        assertTrue(policy.nextDelay(503) in 8L..1008L)
        policy.failureCount = 40
        // At 40 failures the doubled delay would be far beyond the cap, so the result is clamped
        // to MAX_DELAY_MILLIS.
        assertEquals(BackoffPolicy.MAX_DELAY_MILLIS, policy.nextDelay(503))

        val fresh = BackoffPolicy()
        assertTrue(fresh.isReady)
        fresh.failureCount = 25
        // A retryable failure adds one to the count and moves nextAttemptTime into the future, so
        // isReady turns false.
        fresh.recordResult(500)
        assertEquals(26, fresh.failureCount)
        assertFalse(fresh.isReady)
        // isReady compares nextAttemptTime with the clock, so a time in the past makes the policy
        // ready again.
        fresh.nextAttemptTime = System.currentTimeMillis() - 1
        assertTrue(fresh.isReady)
        // A 2xx result resets the failure count to zero.
        fresh.recordResult(204)
        assertEquals(0, fresh.failureCount)
    }

    @Test
    fun packageChecks() {
        val helper = PackageHelperProvider.get(context)
        // The provider hands back one shared helper.
        assertSame(helper, PackageHelperProvider.get(context))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CALENDAR)
        assertEquals(PackageManager.PERMISSION_GRANTED, helper.checkSelfPermission(android.Manifest.permission.READ_CALENDAR))
        assertEquals(PackageManager.PERMISSION_DENIED, helper.checkSelfPermission(android.Manifest.permission.CAMERA))
        // The label and version come from the test build's manifest.
        assertEquals("Fitness Planner", helper.getAppLabel(context.packageName).toString())
        assertEquals("1.0.0", helper.getPackageInfo(context.packageName, 0).versionName)
        assertFalse(helper.isCallerInstantApp)
        // The app-op check passes only for the app's own uid. The next uid up is refused.
        assertTrue(helper.checkAppOp(Process.myUid(), context.packageName))
        assertFalse(helper.checkAppOp(Process.myUid() + 1, context.packageName))

        assertFalse(InstantAppDetector.isInstantApp(context))
        // The first call stores the application context.
        assertSame(context.applicationContext, InstantAppDetector.cachedContext)
        // A cached result is returned without a fresh check, so setting it alone flips the answer.
        InstantAppDetector.cachedResult = true
        assertTrue(InstantAppDetector.isInstantApp(context))
    }

    /**
     * Returns the bytes of a fresh parcel after `write` has filled it. Comparing those bytes
     * compares every field the object writes.
     */
    private fun marshal(write: (Parcel) -> Unit): ByteArray = Parcel.obtain().run { write(this); marshall() }

    @Test
    fun parcelCreatorsReadFieldsInAnyOrderAndSkipUnknownOnes() {
        val parcel = Parcel.obtain()
        // The header reserves a length that finishObjectHeader fills in. Readers use that length
        // to find the object's end.
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 3, 7)
        // Field 42 has no meaning for this type, and the creator must skip it by its size. Fields
        // are also written out of id order: 3, 42, 2, 1.
        SafeParcelWriter.writeInt(parcel, 42, 99)
        SafeParcelWriter.writeString(parcel, 2, "sync", false)
        SafeParcelWriter.writeInt(parcel, 1, 1)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        parcel.setDataPosition(0)
        val entity = FavaDiagnosticsEntityCreator().createFromParcel(parcel) as FavaDiagnosticsEntity
        // Equal bytes show that the creator put 1, "sync" and 7 into the right fields despite the
        // shuffled order.
        assertArrayEquals(marshal { FavaDiagnosticsEntity(1, "sync", 7).writeToParcel(it, 0) }, marshal { entity.writeToParcel(it, 0) })

        val features = listOf(Feature("maps", 2L))
        val request = Parcel.obtain()
        val start = SafeParcelWriter.beginObjectHeader(request)
        SafeParcelWriter.writeString(request, 4, "session", false)
        SafeParcelWriter.writeBoolean(request, 2, true)
        // Unknown field 7 sits between known ones and must be skipped without losing fields 1 and
        // 3.
        SafeParcelWriter.writeString(request, 7, "unknown", false)
        SafeParcelWriter.writeTypedList(request, 1, features, false)
        SafeParcelWriter.writeString(request, 3, "caller", false)
        SafeParcelWriter.finishObjectHeader(request, start)
        request.setDataPosition(0)
        val read = ApiFeatureRequestCreator().createFromParcel(request) as ApiFeatureRequest
        // The constructor takes the fields in id order 1 to 4: features, the flag, "caller" and
        // "session".
        assertArrayEquals(marshal { ApiFeatureRequest(features, true, "caller", "session").writeToParcel(it, 0) }, marshal { read.writeToParcel(it, 0) })
    }

    @Test
    fun reportSetupInstallsFacebooksCrashHandlerOnlyWhenEnabled() {
        // The SDK needs an application id and a client token before it can be initialized.
        FacebookSdk.setApplicationId("1234567890")
        FacebookSdk.setClientToken("test-token")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // With reporting off, the default uncaught-exception handler is left untouched.
        ReportSetup.enableCrashReport(false)
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler())
        ReportSetup.enableCrashReport(true)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        // The original handler is restored so later tests do not inherit the SDK's handler.
        Thread.setDefaultUncaughtExceptionHandler(before)
    }

    @Test
    fun namedThreadsRunTheirTask() {
        val ran = CountDownLatch(1)
        var name: String? = null
        // The factory gives the thread exactly the name passed in, with no suffix.
        val thread = NamedThreadFactory("uploader").newThread { name = Thread.currentThread().name; ran.countDown() }
        assertEquals("uploader", thread.name)
        thread.start()
        // A successful await also makes the other thread's write to `name` visible here.
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertEquals("uploader", name)
    }

    @Test
    fun weekDatesTextsAndRanges() {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val today = Calendar.getInstance()
        // The weekday of today maps to today's own date as yyyy-MM-dd.
        assertEquals(format.format(today.time), CalendarHelper.getWeekDate(today[Calendar.DAY_OF_WEEK]))
        // DAY_OF_WEEK runs from 1 (Sunday) to 7. This formula gives the previous weekday with
        // wrap-around: 3 gives 2, and 1 gives 7.
        val yesterdayWeekday = (today[Calendar.DAY_OF_WEEK] + 5) % 7 + 1
        val nextWeek = (today.clone() as Calendar).apply { add(Calendar.DATE, 6) }
        // A weekday already past this week maps to next week's date, six days ahead, so no date
        // lies in the past.
        assertEquals(format.format(nextWeek.time), CalendarHelper.getWeekDate(yesterdayWeekday))

        // Seeding again with no arguments brings back the default language, whose text is
        // "Target".
        TestSupport.prefs()
        assertEquals("Target", GetTextString.target())
        val days = IntRange(1, 31)
        // Items are numbered from the start value, so index 4 holds 5. An index past the end, such
        // as 31, gives 0, and indexOf(5) gives 4.
        assertEquals(listOf(31, 5, 0, 4), listOf(days.size(), days.getItem(4), days.getItem(31), days.indexOf(5)))
        val months = MonthRange(1, 12)
        // Index 2 holds "Mar", and indexOf("Mar") gives 2. Index 12 is past the end and gives 0
        // rather than a name.
        assertEquals(listOf(12, "Mar", 2, 0), listOf(months.size(), months.getItem(2), months.indexOf("Mar"), months.getItem(12)))
    }
}
