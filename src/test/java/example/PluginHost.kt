package example

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.health.connect.client.testing.FakeHealthConnectClient
import calendar.CalendarProviderStandIn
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
import zenronor.fitness.workout.home.gym.planner.AppPipelinePlugin
import zenronor.fitness.workout.home.gym.planner.util.HealthConnectUtils
import java.io.File

/**
 * Does the Flutter engine's part and no more: attaches AppPipelinePlugin, attaches a host activity,
 * then sends the calls listed in the file -Dplugin.args names (METHOD, or METHOD followed by a line
 * of JSON arguments) and prints each reply; -Dwindow=FILE writes the window on top. Run through ./run-plugin.sh.
 */
@RunWith(RobolectricTestRunner::class)
class PluginHost {
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }

    private fun toMap(json: JSONObject): Map<String, Any?> =
        json.keys().asSequence().associateWith { key -> json.get(key).takeIf { it != JSONObject.NULL } }

    @Test
    fun run() {
        val lines = File(System.getProperty("plugin.args") ?: return).readLines().filter { it.isNotBlank() }
        val calls = mutableListOf<Pair<String, Map<String, Any?>?>>()
        for (line in lines) {
            if (line.trimStart().startsWith("{")) {
                calls[calls.size - 1] = calls.last().first to toMap(JSONObject(line))
            } else {
                calls += line.trim() to null
            }
        }

        // The device: its calendar provider, Health Connect, the system's share chooser.
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, "com.android.calendar")
        val health = FakeHealthConnectClient()
        HealthConnectUtils.getInstance().client = health
        shadowOf(app).setSystemService("healthconnect", health)
        shadowOf(app).checkActivities(true)
        val chooser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "Chooser" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER), chooser)

        // The engine: attach the plugin, then the host activity while it is being created.
        val messenger = BinaryMessenger()
        val plugin = AppPipelinePlugin()
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(messenger))
        val host = Robolectric.buildActivity(ComponentActivity::class.java).create()
        plugin.onAttachedToActivity(ActivityPluginBinding(host.get()))
        host.start().resume().visible()
        var top: Activity = host.get()

        for ((method, args) in calls) {
            messenger.send("app_pipeline", MethodCall(method, args), object : MethodChannel.Result {
                override fun success(result: Any?) = println("$method -> success: $result")
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                    println("$method -> error: $errorCode $errorMessage")
                override fun notImplemented() = println("$method -> notImplemented")
            })
            settle()
            val started = shadowOf(top).nextStartedActivity ?: continue
            val component = started.component
            if (component != null && component.packageName == app.packageName) {
                println("started ${component.className}")
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(component.className) as Class<Activity>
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
        val root = if (dialog != null && dialog.isShowing) dialog.window!!.decorView else top.window.decorView
        File(out).writeText(describe(root, ""))
        println("window: $out")
    }

    private fun describe(view: View, indent: String): String {
        if (view.visibility != View.VISIBLE) return ""
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        val line = "$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}\n"
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).joinToString("") { describe(group.getChildAt(it), "$indent  ") } }
        return line + (children ?: "")
    }
}
