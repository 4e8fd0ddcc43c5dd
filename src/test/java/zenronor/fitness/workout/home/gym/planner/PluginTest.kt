/*
 * Exercises the app's Flutter channel plugin under Robolectric by sending MethodCalls over the
 * "app_pipeline" channel and checking what each Reply recorded. Every test gets a fresh plugin,
 * messenger and Health Connect fake. attach() binds the plugin to the engine and then to the
 * activity before it starts, so calls that need a window, resolver or package manager find a live
 * host. The call helper sends, drains the main looper and returns the Reply. Tests set up Android
 * state through Robolectric shadows (settings, file-system stats, resolvable intents, dialogs,
 * permission results) and check what the plugin did with it.
 */
package zenronor.fitness.workout.home.gym.planner

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Environment
import android.provider.CalendarContract
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.testing.FakeHealthConnectClient
import androidx.health.connect.client.testing.FakePermissionController
import androidx.health.connect.client.time.TimeRangeFilter
import calendar.CalendarProviderStandIn
import com.facebook.FacebookSdk
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import zenronor.fitness.workout.home.gym.planner.TestSupport.idle
import zenronor.fitness.workout.home.gym.planner.TestSupport.waitFor
import zenronor.fitness.workout.home.gym.planner.util.HealthConnectUtils
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.dialog.RecordWeightDialog
import java.io.File
import java.time.Duration
import java.time.Instant
import java.util.Calendar

/** What the Flutter side receives for one call. */
class Reply : MethodChannel.Result {
    /**
     * Every callback appends one line in arrival order, so a test can assert that exactly one
     * answer came, or that the only answer was an error or notImplemented.
     */
    val replies = mutableListOf<String>()
    var value: Any? = null

    override fun success(result: Any?) {
        // Set only while the list is empty, so value holds the first answer's payload: an error
        // followed by a success leaves it null while replies holds both lines.
        if (replies.isEmpty()) value = result
        replies += "success: $result"
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        replies += "error: $errorCode $errorMessage"
    }

    override fun notImplemented() {
        replies += "notImplemented"
    }
}

@RunWith(RobolectricTestRunner::class)
class PluginTest {
    private val messenger = BinaryMessenger()
    private val plugin = AppPipelinePlugin()
    /**
     * Built with false, so nothing is granted at the start; tests that need write access grant it
     * through this same controller.
     */
    private val permissions = FakePermissionController(false)
    /**
     * Shares that controller, so grants made on permissions are what the plugin sees through the
     * client.
     */
    private val health = FakeHealthConnectClient(permissionController = permissions)
    private lateinit var controller: ActivityController<ComponentActivity>
    private val activity get() = controller.get()
    private val writePermissions = setOf(
        HealthPermission.getWritePermission(ExerciseSessionRecord::class),
        HealthPermission.getWritePermission(ActiveCaloriesBurnedRecord::class),
        HealthPermission.getWritePermission(WeightRecord::class)
    )

    /** The Flutter engine's part: attach to the engine, then to the host activity while it is created. */
    @Before
    fun attach() {
        TestSupport.prefs()
        // The fake goes into the singleton before the plugin attaches, so every Health Connect
        // call the plugin makes reaches it.
        HealthConnectUtils.getInstance().client = health
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(messenger))
        controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        plugin.onAttachedToActivity(ActivityPluginBinding(activity))
        // The activity is resumed and made visible only after binding, which gives the host a
        // window for the flag, dialog and activity-start checks.
        controller.start().resume().visible()
    }

    private fun call(method: String, args: Map<String, Any?>? = null): Reply {
        val reply = Reply()
        assertTrue(messenger.send("app_pipeline", MethodCall(method, args), reply))
        // One second of virtual main-looper time lets replies that the plugin posts back to the
        // main thread arrive before the Reply is returned.
        idle()
        return reply
    }

    @Test
    fun keepScreenOnSetsAndClearsTheWindowFlag() {
        assertEquals(0, call("setKeepScreenOn", mapOf("open" to true)).value)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        call("setKeepScreenOn", mapOf("open" to false))
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @Test
    fun deviceAndSessionIds() {
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        assertEquals("a1b2c3", call("getDeviceId").value)
        val session = call("getMySessionId").value as String
        assertTrue(session.isNotEmpty())
        assertEquals(session, call("getMySessionId").value)
        plugin.onDetachedFromActivity()
        // Once detached from the activity, the plugin answers with an empty string instead of the
        // id it gave before.
        assertEquals("", call("getMySessionId").value)
    }

    @Test
    @Config(qualifiers = "es")
    fun deviceInfoMapsTheSystemLanguage() {
        val info = call("getDeviceInfo").value as Map<*, *>
        assertEquals("6", info["language"])
        assertEquals("1.0.0", info["appVersion"])
        assertEquals(35, info["sdk_int"])
        assertEquals("Android 15", info["platformVersion"])
        // setQualifiers changes the configuration mid-test, so the next call reads the new locale
        // and its language code changes with it.
        RuntimeEnvironment.setQualifiers("zh-rTW")
        assertEquals("3", (call("getDeviceInfo").value as Map<*, *>)["language"])
        RuntimeEnvironment.setQualifiers("en-rUS")
        assertEquals("2", (call("getDeviceInfo").value as Map<*, *>)["language"])
    }

    @Test
    fun availableInternalMemoryAndFinish() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 40)
        // The data directory is registered with 100 total, 50 free and 40 available blocks. Only
        // available blocks count, times the shadow's 4096-byte block size: 40 × 4096 = 163840, and
        // the free count is ignored.
        assertEquals(40L * 4096, call("getAvailableInternalMemorySize").value)
        call("finish")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun currencySymbolAndUnknownMethod() {
        assertEquals("€", call("currencySymbolFromCode", mapOf("currencyCode" to "EUR")).value)
        assertEquals(listOf("notImplemented"), call("noSuchMethod").replies)
        // An unknown code gives exactly one error, with code "error" and a message naming the
        // code; the line itself is the assertion message, so a mismatch prints it.
        val unknown = call("currencySymbolFromCode", mapOf("currencyCode" to "XYZ")).replies.single()
        assertTrue(unknown, unknown.startsWith("error: error ") && "XYZ" in unknown)
    }

    @Test
    fun recordWeightDialogRepliesWithTheSavedWeight() {
        // No answer yet: the Reply is filled only when the dialog's set button is pressed below.
        val reply = call("showRecordWeightDialog", mapOf("recordWeight" to "70.5"))
        val dialog = ShadowDialog.getLatestDialog() as RecordWeightDialog
        assertTrue(dialog.isShowing)
        dialog.binding().root.findViewById<View>(R.id.tv_set).performClick()
        idle()
        val today = Calendar.getInstance()
        // Calendar.MONTH counts from 0, hence the +1; month and day are zero-padded, giving
        // yyyyMMdd.
        val date = String.format("%04d%02d%02d", today[Calendar.YEAR], today[Calendar.MONTH] + 1, today[Calendar.DAY_OF_MONTH])
        assertEquals("{\"weight\":\"70.5\",\"date\":\"$date\"}", reply.value)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun openTheWeightRecordPageStartsTheWeightScreen() {
        assertEquals("", call("openTheWeightRecordPage", mapOf("baseUrl" to "http://127.0.0.1:1/", "data" to "[]")).value)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WeightActivity::class.java.name, started.component!!.className)
        assertEquals("http://127.0.0.1:1/", started.getStringExtra("baseUrl"))
        assertEquals("[]", started.getStringExtra("data"))
    }

    private fun share(platform: String, file: File): Reply =
        call("shareToPlatform", mapOf("platform" to platform, "filePath" to file.path, "text" to "#fit"))

    @Test
    fun shareToPlatformUsesTheChooserWhenTheAppIsMissing() {
        // As on a device: an intent that no app takes throws, and the system's chooser takes ACTION_CHOOSER.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // A resolvable chooser is registered because, with activity checking on, starting an
        // intent that nothing resolves would throw.
        val chooserApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "Chooser" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER), chooserApp)
        val file = File(activity.filesDir, "share.png").apply { writeBytes(ByteArray(4)) }
        // With no app installed for the instagram target, the plugin falls back to the chooser and
        // answers false.
        assertEquals(false, share("instagram", file).value)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)

        FacebookSdk.setApplicationId("1234567890")
        FacebookSdk.setClientToken("test-token")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(activity.applicationContext)
        assertEquals(false, share("facebook", file).value)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)

        // The twitter target answers true yet still goes through the chooser; the wrapped intent
        // in EXTRA_INTENT carries the text and a content uri, not a file path.
        assertEquals(true, share("twitter", file).value)
        val chooser = shadowOf(activity).nextStartedActivity
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("#fit", sent.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("content", sent.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.scheme)

        val outside = File.createTempFile("outside", ".png")
        // A file outside filesDir yields a single error with code ERROR instead of a share.
        assertTrue(share("twitter", outside).replies.single().startsWith("error: ERROR"))
    }

    /**
     * Reads each event as "title@dtstart rrule", e.g. "Workout@<millis> FREQ=WEEKLY", which the
     * calendar test splits at the @ and the space. The sequence ends at the first failed
     * moveToNext, and use closes the cursor.
     */
    private fun events() = activity.contentResolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, null)!!.use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE)) + "@" +
            cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART)) + " " + cursor.getString(cursor.getColumnIndex(CalendarContract.Events.RRULE)) else null }.toList()
    }

    private fun reminders() = activity.contentResolver.query(CalendarContract.Reminders.CONTENT_URI, null, null, null, null)!!.use { it.count }

    @Test
    fun calendarEventsAreReplacedAndDeletedByTitle() {
        // Registers the test provider under CalendarContract's authority, so the Events and
        // Reminders URIs resolve to it.
        Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, "com.android.calendar")
        // The date numbers are Calendar day-of-week values: 1, 3 and 5 become Sunday, Tuesday and
        // Thursday, one weekly event each.
        val args = mapOf("title" to "Workout", "description" to "Daily plan", "time" to "07:30", "date" to "1,3,5")
        call("addCalenderEvent", args)
        waitFor { events().size == 3 }
        // Same title again, now with spaces after the commas: the three events must be replaced,
        // not joined by three more.
        call("addCalenderEvent", args + ("date" to "1, 3, 5"))
        // The count is already 3 from the first add, so waitFor alone could pass before the
        // replacement runs; the pause lets the replacement happen first.
        Thread.sleep(600)
        waitFor { events().size == 3 }
        val events = events()
        // Exactly one reminder per event, so the replaced events' reminders went with them.
        assertEquals(3, reminders())
        val days = events.map { event ->
            Calendar.getInstance().apply { timeInMillis = event.substringAfter("@").substringBefore(" ").toLong() }
        }
        assertEquals(listOf(Calendar.SUNDAY, Calendar.TUESDAY, Calendar.THURSDAY), days.map { it[Calendar.DAY_OF_WEEK] })
        assertTrue(days.all { it[Calendar.HOUR_OF_DAY] == 7 && it[Calendar.MINUTE] == 30 })
        assertTrue(events.all { it.startsWith("Workout@") && it.endsWith("FREQ=WEEKLY") })
        activity.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events.EVENT_TIMEZONE), null, null, null)!!.use {
            it.moveToFirst()
            assertEquals(java.util.TimeZone.getDefault().id, it.getString(0))
        }
        call("deleteCalendarEvent", mapOf("title" to "Workout"))
        waitFor { events().isEmpty() }
        assertEquals(0, reminders())
    }

    @Test
    fun healthConnectPermissionsAreRequestedAndReported() {
        // Without the Health Connect system service, the plugin reports no support, and a
        // permission request answers false without asking.
        assertEquals(false, call("isSupportedHealthConnect").value)
        assertEquals(false, call("requestHealthConnectPermissions").value)
        // The device's Health Connect service (its client is the FakeHealthConnectClient handed in).
        shadowOf(RuntimeEnvironment.getApplication()).setSystemService("healthconnect", health)
        assertEquals(true, call("isSupportedHealthConnect").value)
        assertEquals(0, call("hasWriteExercisePermissions").value)
        // The system's permission screen answers: every permission granted, then only the first.
        val reply = call("requestHealthConnectPermissions")
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(writePermissions, asked.requestedPermissions.toSet())
        // IntArray(3) is all zeros, which is PERMISSION_GRANTED for each of the three, so the
        // pending call answers true.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(3))
        idle()
        assertEquals(true, reply.value)

        val partial = call("requestHealthConnectPermissions")
        val again = shadowOf(activity).lastRequestedPermission
        // 0 then -1 twice grants only the first permission; the false answer shows that true needs
        // every requested permission.
        activity.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, intArrayOf(0, -1, -1))
        idle()
        assertEquals(false, partial.value)
    }

    @Test
    fun writeExerciseSessionNeedsThePermissions() {
        val args = mapOf("title" to "Morning run", "min" to 30, "calories" to 120.5)
        // With nothing granted, the write is refused; the single() reads below also prove it
        // stored nothing.
        assertEquals(false, call("writeExerciseSession", args).value)
        permissions.grantPermissions(writePermissions)
        assertEquals(1, call("hasWriteExercisePermissions").value)
        assertEquals(true, call("writeExerciseSession", args).value)
        // Ending the filter a minute after now keeps records that end at the moment of writing.
        val filter = TimeRangeFilter.before(Instant.now().plusSeconds(60))
        val sessions = runBlocking { health.readRecords(ReadRecordsRequest(ExerciseSessionRecord::class, filter)).records }
        assertEquals("Morning run", sessions.single().title)
        assertEquals(Duration.ofMinutes(30), Duration.between(sessions.single().startTime, sessions.single().endTime))
        val calories = runBlocking { health.readRecords(ReadRecordsRequest(ActiveCaloriesBurnedRecord::class, filter)).records }
        assertEquals(120.5, calories.single().energy.inKilocalories, 0.001)
    }
}
