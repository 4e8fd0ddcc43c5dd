/*
 * Helpers shared by the test classes. prefs() clears cached prefs state and rewrites both
 * SharedPreferences files, idle and waitFor drive the main looper, and get and post talk to a
 * local HTTP server synchronously on the calling thread.
 */
package zenronor.fitness.workout.home.gym.planner

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.prefs.MmkvStore
import app.prefs.UserPrefs
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared set-up: prefs as the Flutter side writes them, and waiting for the main looper. */
object TestSupport {
    val context: Context get() = RuntimeEnvironment.getApplication()

    /** Forgets the prefs of earlier tests and writes the user profile and unit as the Flutter side does. */
    fun prefs(user: String? = null, lb: Boolean = false, language: String? = null, params: String = "{}", headers: String = "{}") {
        // Both caches are dropped so the next read sees the values written below, not those of an
        // earlier test.
        UserPrefs.instance = null
        MmkvStore.cache.clear()
        // commit, unlike apply, writes before returning, so the activity set up next reads these
        // values.
        context.getSharedPreferences("dynamicMmkv", 0).edit().putString("user", user).commit()
        context.getSharedPreferences("defaultMmkv", 0).edit().putBoolean("isLBUnit", lb)
            .putString("language", language).putString("http_params", params)
            .putString("http_header_params", headers).commit()
    }

    /**
     * Advances the virtual clock, running the main-looper tasks that fall due within that many
     * seconds.
     */
    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs the main looper until the condition holds (work on OkHttp's threads posts back to it). */
    fun waitFor(condition: () -> Boolean) {
        // At most 200 rounds of 25 ms, about 5 s of real time, before failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    private val http = OkHttpClient()

    fun get(url: String): String = http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }

    fun post(url: String, vararg form: Pair<String, String>): String {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        return http.newCall(Request.Builder().url(url).post(body).build()).execute().use { it.body!!.string() }
    }
}
