/*
 * Drives WeightActivity under Robolectric against a working local HTTP server. Each test starts a
 * WeightBackend on a free port, seeded with height 170 cm and weights 75 and 65, writes the same
 * profile into prefs, and opens the activity with that server as baseUrl. Records passed in the
 * data extra show as soon as the activity is set up; without the extra, the activity loads the
 * profile and history over HTTP, and tests await that with waitFor. Saving from the dialogs
 * updates both the screen and the server, which tests check by reading the server back. Other
 * tests use a bare HttpServer with canned answers to check signing and error screens.
 */
package zenronor.fitness.workout.home.gym.planner

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import app.prefs.UserPrefs
import backend.WeightBackend
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import zenronor.fitness.workout.home.gym.planner.TestSupport.idle
import zenronor.fitness.workout.home.gym.planner.TestSupport.waitFor
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.chart.CustomMPLineChartMarkerView
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.chart.GetTextString
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.chart.LineChartManager
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.dialog.RecordWeightDialog
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.dialog.SetTargetWeightDialog
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view.RulerView2
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class WeightActivityTest {
    private val backend = WeightBackend(170, "75", "65")
    private val today: LocalDate = LocalDate.now()
    private lateinit var controller: ActivityController<WeightActivity>

    @Before
    fun setUp() {
        // Port 0 takes a free port; tearDown stops the server, so each test starts with empty
        // server state.
        backend.start(0)
        TestSupport.prefs(user = """{"weight_f":"75","goal_weight_f":"65","height":170}""")
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    private val baseUrl get() = "http://127.0.0.1:${backend.getPort()}/"

    /**
     * Month and day unpadded and joined by a dot, with the year separate and the weight as a JSON
     * number, the same shape the server's history list uses.
     */
    private fun record(date: LocalDate, weight: Float) =
        """{"date_index":"${date.monthValue}.${date.dayOfMonth}","weight":$weight,"year":"${date.year}"}"""

    private fun open(data: String?): WeightActivity {
        val intent = Intent(TestSupport.context, WeightActivity::class.java).putExtra("baseUrl", baseUrl)
        if (data != null) intent.putExtra("data", data)
        // setup runs create, start and resume; visible attaches the window, and idle drains what
        // was posted during start-up.
        controller = Robolectric.buildActivity(WeightActivity::class.java, intent).setup().visible()
        idle()
        return controller.get()
    }

    private fun text(activity: WeightActivity, id: Int) = activity.findViewById<android.widget.TextView>(id).text.toString()

    private fun history() = TestSupport.get(baseUrl + "fitness/weight/history")

    @Test
    fun showsTheRecordsHandedInWithoutAskingTheServer() {
        val activity = open("[${record(today.minusDays(3), 71f)},${record(today, 70.5f)}]")
        assertEquals(2131296363, R.id.back)
        assertEquals(2131492895, R.layout.activity_weight)
        val chart = activity.binding!!.curveChart
        val entries = chart.data!!.getDataSetByIndex(0).entries
        assertEquals(listOf(71f, 70.5f), entries.map { it.y })
        // x is the point's position, not a day count: records three days apart sit at 30 and 31.
        assertEquals(listOf(30f, 31f), entries.map { it.x })
        assertEquals("75.0", text(activity, R.id.tv_current_weight))
        assertEquals("65.0", text(activity, R.id.tv_target_weight))
        assertEquals("70.5", text(activity, R.id.tv_record_weight))
        assertEquals(GetTextString.getMonthName()[today.monthValue - 1] + " " + today.dayOfMonth, text(activity, R.id.tv_date))
        // BMI from the latest record and the height: 70.5 / 1.70² = 24.39, shown as 24.4.
        assertEquals("24.4", text(activity, R.id.tv_bmi))
        // Change from the previous record: 71 − 70.5 = 0.5.
        assertEquals("0.5", text(activity, R.id.tv_last))
        assertEquals("Target: 65.0", text(activity, R.id.tv_target_weight_text2))
        assertEquals(65f, chart.axisLeft.limitLines[0].limit)
        // Share of the way from start to target: (75 − 70.5) / (75 − 65) = 0.45, so 45.
        assertEquals(45, activity.binding!!.progressBar.progress)
        assertEquals(View.GONE, activity.binding!!.loadingLayout.visibility)
        // Records handed in are not posted, so the server's history stays an empty list.
        assertEquals("[]", Regex("\"list\":(\\[.*?])").find(history())!!.groupValues[1])
    }

    @Test
    fun showsPoundsWhenTheStoredUnitIsPounds() {
        TestSupport.prefs(user = """{"weight_f":"75","goal_weight_f":"65","height":170}""", lb = true)
        val activity = open("[${record(today, 70.5f)}]")
        // Weights are shown in pounds without decimals (70.5 kg gives 155, 75 gives 165, 65 gives
        // 143), while BMI is still worked from kilograms.
        assertEquals(listOf(155f), activity.binding!!.curveChart.data!!.getDataSetByIndex(0).entries.map { it.y })
        assertEquals("165", text(activity, R.id.tv_current_weight))
        assertEquals("143", text(activity, R.id.tv_target_weight))
        assertEquals("24.4", text(activity, R.id.tv_bmi))
    }

    @Test
    fun fetchesTheProfileAndHistoryFromTheServer() {
        // Posted straight to the server before the activity exists, so only a server fetch can
        // show it.
        TestSupport.post(baseUrl + "fitness/weight/record", "weight" to "72", "date_index" to "20240315")
        TestSupport.prefs(user = null)
        val activity = open(null)
        waitFor { activity.binding!!.loadingLayout.visibility == View.GONE }
        assertEquals(listOf(72f), activity.records.map { it.weight })
        assertEquals("75.0", text(activity, R.id.tv_current_weight))
        assertEquals("65.0", text(activity, R.id.tv_target_weight))
        // The posted date_index is shown as a month name and a day.
        assertEquals("Mar 15", text(activity, R.id.tv_date))
        // Worked from the fetched record: 72 / 1.70² = 24.91, shown as 24.9.
        assertEquals("24.9", text(activity, R.id.tv_bmi))
    }

    private fun serverAnswering(info: String, history: String, requests: MutableList<String> = mutableListOf()) =
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Logs each request's query and token header, and answers every path ending in history
            // with the history body and any other path with info.
            createContext("/") { exchange ->
                requests += exchange.requestURI.query + " " + exchange.requestHeaders.getFirst("token")
                val body = (if (exchange.requestURI.path.endsWith("history")) history else info).toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }

    /**
     * No data extra and no idle, so the activity fetches from the given server and the caller
     * waits for the outcome.
     */
    private fun openAgainst(server: HttpServer): WeightActivity = Robolectric.buildActivity(WeightActivity::class.java,
        Intent(TestSupport.context, WeightActivity::class.java).putExtra("baseUrl", "http://127.0.0.1:${server.address.port}/")).setup().get()

    @Test
    fun signsItsRequestsAndShowsTheErrorWhenTheServerRefuses() {
        val requests = mutableListOf<String>()
        // Status 0 from the profile call makes the activity show its error screen.
        val refusing = serverAnswering("""{"status":0}""", "", requests)
        TestSupport.prefs(params = """{"uid":"7","lang":"2"}""", headers = """{"token":"abc"}""")
        val activity = openAgainst(refusing)
        waitFor { activity.binding!!.loadingError.visibility == View.VISIBLE }
        refusing.stop(0)
        // The expected sign is worked over the params sorted by key, each followed by &, while the
        // query keeps the stored order and appends sign.
        val sign = utils.NumberParser.sign("lang=2&uid=7&")
        // Exactly one request, carrying the token header: the refused profile call is the last one
        // made.
        assertEquals(listOf("uid=7&lang=2&sign=$sign abc"), requests)
    }

    @Test
    fun showsTheErrorWhenTheHistoryHasNoResult() {
        // The profile succeeds, but the history has status 1 with no result, which still ends on
        // the error screen.
        val server = serverAnswering("""{"status":1,"result":{"weight_f":"75","goal_weight_f":"65","height":170}}""", """{"status":1}""")
        val activity = openAgainst(server)
        waitFor { activity.binding!!.loadingError.visibility == View.VISIBLE }
        server.stop(0)
    }

    @Test
    fun chartManagerSetsTheYAxisAndPlotsValuesByIndex() {
        val chart = LineChart(TestSupport.context)
        val manager = LineChartManager(chart)
        manager.setYAxisData(40f, 100f, 5)
        assertEquals(listOf(40f, 100f), listOf(chart.axisLeft.axisMinimum, chart.axisLeft.axisMaximum))
        manager.setXAxisData(listOf("Mon", "Tue"), 2)
        manager.setYAxisData(listOf("low", "high"), 2)
        // The formatters map an index to its label, so 1f gives the second label.
        assertEquals("high", chart.axisLeft.valueFormatter.getFormattedValue(1f))
        assertEquals("Tue", chart.xAxis.valueFormatter.getFormattedValue(1f))
        manager.showOneLineChart(listOf(72f, 70f), "", 0)
        // Each value is plotted at its index in the list.
        assertEquals(listOf(0f, 1f), chart.data!!.getDataSetByIndex(0).entries.map { it.x })
        manager.showMultiNormalLineChart(listOf(listOf(72f, 70f)), listOf(""), listOf(0))
        assertEquals(listOf(0f, 1f), chart.data!!.getDataSetByIndex(0).entries.map { it.x })
    }

    @Test
    fun showsTheErrorWhenTheServerCannotBeReached() {
        backend.stop()
        val activity = open(null)
        waitFor { activity.binding!!.loadingError.visibility == View.VISIBLE }
        backend.start(0)
    }

    @Test
    fun recordsANewDayInDateOrderAndReplacesAnExistingDay() {
        val activity = open("[${record(today.minusDays(3), 71f)},${record(today, 70.5f)}]")
        activity.binding!!.setText.performClick()
        val dialog = ShadowDialog.getLatestDialog() as RecordWeightDialog
        // BASIC_ISO_DATE gives yyyyMMdd; five days back is older than every record shown.
        dialog.recordDate = today.minusDays(5).format(DateTimeFormatter.BASIC_ISO_DATE)
        dialog.binding().root.findViewById<View>(R.id.tv_set).performClick()
        waitFor { history().contains("\"weight\":70.5") }
        // The new oldest day goes first, keeping the list in date order.
        assertEquals(listOf(70.5f, 71f, 70.5f), activity.records.map { it.weight })
        assertEquals("${today.minusDays(5).monthValue}.${today.minusDays(5).dayOfMonth}", activity.records[0].date)

        idle()
        activity.binding!!.setText.performClick()
        val again = ShadowDialog.getLatestDialog() as RecordWeightDialog
        // No date is set this time, and the result shows today's 70.5 replaced rather than a
        // fourth record added.
        again.binding().root.findViewById<RulerView2>(R.id.ruler_weight).value = 69.8f
        idle()
        again.binding().root.findViewById<View>(R.id.tv_set).performClick()
        assertEquals(listOf(70.5f, 71f, 69.8f), activity.records.map { it.weight })
        assertEquals("69.8", text(activity, R.id.tv_record_weight))
        waitFor { history().contains("\"weight\":69.8") }
    }

    @Test
    fun editsStartAndTargetWeights() {
        val activity = open("[${record(today, 70.5f)}]")
        activity.binding!!.weightEdit.performClick()
        val dialog = ShadowDialog.getLatestDialog() as SetTargetWeightDialog
        dialog.binding().root.findViewById<RulerView2>(R.id.ruler_target_weight).value = 60f
        idle()
        dialog.binding().root.findViewById<View>(R.id.tv_set).performClick()
        // Only the target changes; the start weight keeps 75, and both are stored with one
        // decimal.
        assertEquals("75.0", UserPrefs.getInstance().weight)
        assertEquals("60.0", UserPrefs.getInstance().goalWeight)
        assertEquals(60f, activity.binding!!.curveChart.axisLeft.limitLines[0].limit)
        assertEquals("60.0", text(activity, R.id.tv_target_weight))
        // The server gets the new target too, read back from its profile.
        waitFor { TestSupport.get(baseUrl + "fitness/user/common/info").contains("\"goal_weight_f\":\"60.0\"") }
    }

    @Test
    fun backFinishes() {
        val activity = open("[${record(today, 70.5f)}]")
        activity.findViewById<View>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun chartDrawsMonthsOnTopAndDaysBelowAndTheMarkerShowsAValue() {
        val activity = open("[${record(today.minusDays(3), 71f)},${record(today, 70.5f)}]")
        val chart = activity.binding!!.curveChart
        val drawn = mutableListOf<Pair<String, Float>>()
        // A canvas that records every text it is asked to draw along with its baseline y, so
        // labels can be sorted into those above and below the middle.
        chart.draw(object : Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                drawn += text to y
            }
        })
        val middle = chart.height / 2f
        val top = drawn.filter { it.second < middle && it.first.isNotEmpty() }.map { it.first }
        val bottom = drawn.filter { it.second > middle && it.first.isNotEmpty() }.map { it.first }
        // The visible 30 days start 16 entries in; labels every 5 entries, from entry 20 (today - 13 days).
        val first = today.minusDays(13)
        // The first top label that is neither a number nor contains a dot is the month name of the
        // first labelled day.
        assertEquals(GetTextString.getMonthName()[first.monthValue - 1], top.first { !it.contains('.') && it.toDoubleOrNull() == null })
        assertTrue(bottom.containsAll(listOf(first.dayOfMonth.toString(), first.plusDays(5).dayOfMonth.toString())))

        val marker = CustomMPLineChartMarkerView(activity)
        marker.refreshContent(Entry(33f, 155f), Highlight(33f, 155f, 0))
        // The marker shows 155f with no decimal part.
        assertEquals("155", marker.findViewById<android.widget.TextView>(R.id.tvContent).text.toString())
    }
}
