/*
 * A JUnit test used as a command-line driver for AppPipelinePlugin. It reads a call script,
 * prepares the simulated device, and attaches the plugin and a host activity as the engine would.
 * It then sends each call on the "app_pipeline" channel. After each call it lets posted work run
 * and follows whatever activity the call started. A permission request is granted at once. An
 * activity of the app becomes the new `top`, while outside intents are only printed. With no
 * plugin.args property the test returns at once and passes.
 */
package example

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.health.connect.client.testing.FakeHealthConnectClient
import calendar.CalendarProviderStandIn
import com.facebook.FacebookSdk
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import zenronor.fitness.workout.home.gym.planner.AppPipelinePlugin
import zenronor.fitness.workout.home.gym.planner.util.HealthConnectUtils
import java.io.File

/** The action of the system's permission screen, which Activity.requestPermissions starts. */
private const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"

/**
 * Does the Flutter engine's part and no more: attaches AppPipelinePlugin, attaches a host activity,
 * then sends the calls listed in the file -Dplugin.args names (METHOD, or METHOD followed by a line
 * of JSON arguments) and prints each reply; -Dwindow=FILE writes the window on top. Run through ./run-plugin.sh.
 */
@RunWith(RobolectricTestRunner::class)
class PluginHost {
    /**
     * Forty rounds of idling with 25 ms pauses, about a second in all. The pauses let background
     * work post its results back, and the idling runs them on the main looper.
     */
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }

    /**
     * Only the top level is converted. JSON null becomes Kotlin null, and nested objects stay
     * JSONObject.
     */
    private fun toMap(json: JSONObject): Map<String, Any?> =
        json.keys().asSequence().associateWith { key -> json.get(key).takeIf { it != JSONObject.NULL } }

    @Test
    fun run() {
        // Blank lines are dropped. A missing property ends the test without doing anything.
        val lines = File(System.getProperty("plugin.args") ?: return).readLines().filter { it.isNotBlank() }
        val calls = mutableListOf<Pair<String, Map<String, Any?>?>>()
        for (line in lines) {
            if (line.trimStart().startsWith("{")) {
                // A JSON line gives arguments to the method named just before it, so the script
                // must start with a method line. A later JSON line replaces earlier ones.
                calls[calls.size - 1] = calls.last().first to toMap(JSONObject(line))
            } else {
                calls += line.trim() to null
            }
        }

        // The device: its id and data partition, calendar provider, Health Connect, the system's share
        // chooser and permission screen, and the Facebook SDK set up in the app.
        val app = RuntimeEnvironment.getApplication()
        // A fixed device id, so anything that reads ANDROID_ID gets the same value on every run.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2d8c41a97e03b6")
        // Registers block counts for the data partition, so storage-space queries return fixed
        // numbers.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8_388_608, 3_145_728, 2_883_584)
        Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, "com.android.calendar")
        val health = FakeHealthConnectClient()
        // The helper singleton and the system service both see the same Health Connect client.
        HealthConnectUtils.getInstance().client = health
        shadowOf(app).setSystemService("healthconnect", health)
        // With this on, starting an activity that nothing resolves throws. That is why the chooser
        // and the permission screen are registered next.
        shadowOf(app).checkActivities(true)
        val chooser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "Chooser" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER), chooser)
        // Robolectric's device names its permission controller org.robolectric.permissioncontroller.
        val permissionScreen = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.robolectric.permissioncontroller"; name = "GrantPermissionsActivity" } }
        // Registered with the package set, so it matches the intent that requestPermissions
        // starts.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(REQUEST_PERMISSIONS).setPackage(permissionScreen.activityInfo.packageName), permissionScreen)
        FacebookSdk.setApplicationId("1234567890")
        FacebookSdk.setClientToken("example-token")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)

        // The engine: attach the plugin, then the host activity while it is being created.
        val messenger = BinaryMessenger()
        val plugin = AppPipelinePlugin()
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(messenger))
        val host = Robolectric.buildActivity(ComponentActivity::class.java).create()
        // ComponentActivity accepts activity-result registrations only before it reaches STARTED,
        // so attaching between create and start lets the plugin make them.
        plugin.onAttachedToActivity(ActivityPluginBinding(host.get()))
        host.start().resume().visible()
        // `top` is the activity whose started intents are checked after each call, and whose
        // window is written out at the end.
        var top: Activity = host.get()

        for ((method, given) in calls) {
            // As the Flutter side does, a picture to share is first saved into the app's cache.
            val picture = (given?.get("filePath") as? String)?.let(::File)?.takeIf { it.isFile }
            // A filePath that names an existing file is replaced by the path of a copy in the
            // cache, overwriting any earlier copy. Otherwise the arguments pass through unchanged.
            val args = picture?.let { given.orEmpty() + ("filePath" to it.copyTo(File(app.cacheDir, it.name), true).path) } ?: given
            messenger.send("app_pipeline", MethodCall(method, args), object : MethodChannel.Result {
                override fun success(result: Any?) = println("$method -> success: $result")
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                    println("$method -> error: $errorCode $errorMessage")
                override fun notImplemented() = println("$method -> notImplemented")
            })
            // Replies may arrive from background work, so they are printed only once the looper
            // has settled.
            settle()
            // Reading the next started intent also removes it. A call that started nothing moves
            // on.
            val started = shadowOf(top).nextStartedActivity ?: continue
            if (started.action == REQUEST_PERMISSIONS) {
                // The permission screen grants every permission asked for.
                val asked = shadowOf(top).lastRequestedPermission
                // PERMISSION_GRANTED is 0, so an array of zeros grants every permission that was
                // asked for.
                top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
                settle()
                continue
            }
            val component = started.component
            if (component != null && component.packageName == app.packageName) {
                println("started ${component.className}")
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(component.className) as Class<Activity>
                // The started intent is passed on, so the new activity sees its extras. It then
                // becomes the target of later checks.
                top = Robolectric.buildActivity(type, started).setup().visible().get()
                settle()
            } else {
                println("started $started")
            }
        }

        // Robolectric's native graphics cannot load SDK 35's system fonts with the pinned runtime, so the
        // window on top is written out as its visible views (id and text) instead of a picture.
        val out = System.getProperty("window") ?: return
        val dialog = ShadowDialog.getLatestDialog()
        // A showing dialog is written out in place of the activity beneath it.
        val root = if (dialog != null && dialog.isShowing) dialog.window!!.decorView else top.window.decorView
        File(out).writeText(describe(root, ""))
        println("window: $out")
    }

    /**
     * Returns one line per visible view, indented two spaces per level, such as `LinearLayout
     * #root` followed by `  TextView #title "Hi"`. An invisible view is left out together with its
     * children. An id whose name cannot be found is omitted.
     */
    private fun describe(view: View, indent: String): String {
        if (view.visibility != View.VISIBLE) return ""
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        val line = "$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}\n"
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).joinToString("") { describe(group.getChildAt(it), "$indent  ") } }
        return line + (children ?: "")
    }
}
