package utils

import android.os.SystemClock
import android.view.View

/** Sets a click action that ignores a tap coming within intervalMillis of the one before. */
fun View.throttleClick(intervalMillis: Long = 500, action: (View) -> Unit) {
    var last: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (last == null || now - last!! >= intervalMillis) {
            last = now
            action(view)
        }
    }
}
