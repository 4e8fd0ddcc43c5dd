/*
 * Robolectric tests of HTML5WebView: its settings, link loading, back key, full-screen custom
 * views shown through its chrome client, and the geolocation prompt dialog. The shadow WebView
 * records loads and back calls instead of rendering, so the tests check those records.
 */
package app

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zenronor.fitness.workout.home.gym.planner.util.HTML5WebView

@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    /**
     * The fields are built again for every test, because JUnit makes a new instance per test
     * method.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val web = HTML5WebView(activity)

    @Test
    fun settingsLinksAndBackNavigation() {
        assertTrue(web.settings.javaScriptEnabled)
        assertTrue(web.settings.domStorageEnabled)
        assertTrue(web.settings.supportZoom())
        assertTrue(web.settings.supportMultipleWindows())
        // The shadow WebView keeps no history of its own: record the two pages as a browser would.
        web.loadUrl("https://example.org/a")
        shadowOf(web).pushEntryToHistory("https://example.org/a")
        val client = shadowOf(web).webViewClient
        // Returning true means the client loads the link in this same view itself, as
        // lastLoadedUrl shows.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/b"))
        assertEquals("https://example.org/b", shadowOf(web).lastLoadedUrl)
        shadowOf(web).pushEntryToHistory("https://example.org/b")
        // With two pages of history the back key goes back and reports the key as handled.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(web.canGoBack())
        // With nothing to go back to, the key is not consumed and is left for the activity.
        assertFalse(web.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
    }

    @Test
    fun customViewShowsInTheContainerAndHidesAgain() {
        val container = FrameLayout(activity).apply { visibility = View.GONE }
        web.customViewContainer = container
        val video = View(activity)
        var hidden = 0
        val callback = WebChromeClient.CustomViewCallback { hidden++ }
        // Showing a custom view adds it to the container, shows the container and hides the web
        // view.
        web.chromeClient.onShowCustomView(video, callback)
        assertSame(video, container.getChildAt(0))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(container.visibility, web.visibility))
        // A second show while one is already up is refused: its callback is told at once that the
        // view is hidden.
        web.chromeClient.onShowCustomView(View(activity), callback)
        assertEquals(1, hidden)
        web.chromeClient.onHideCustomView()
        // Hiding removes the view, hides the container, shows the web view again and calls the
        // stored callback.
        assertEquals(listOf(0, View.GONE, View.VISIBLE, 2), listOf(container.childCount, container.visibility, web.visibility, hidden))
        // With no custom view up, hiding does nothing and calls no callback.
        web.chromeClient.onHideCustomView()
        assertEquals(2, hidden)
    }

    @Test
    fun geolocationPromptAnswersItsCallback() {
        val answers = mutableListOf<Boolean>()
        // Each answer is recorded as true only when the site is allowed without the choice being
        // remembered.
        val callback = GeolocationPermissions.Callback { _, allow, retain -> answers += allow && !retain }
        for (button in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)) {
            web.chromeClient.onGeolocationPermissionsShowPrompt("https://maps.example", callback)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.getButton(button).performClick()
            // Idling runs the work the dialog posts, so the callback has answered before the next
            // prompt.
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(true, false), answers)
    }
}
