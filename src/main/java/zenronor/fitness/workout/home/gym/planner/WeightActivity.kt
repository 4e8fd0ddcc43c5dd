/*
 * Shows the user's weight history as a line chart, together with a start/target summary, an
 * animated progress bar toward the target, a BMI value and the change over the last seven days.
 * Records come either from a JSON list in the intent's "data" extra or from two chained requests:
 * fetchUserInfo saves weight, goal and height to UserPrefs, then fetchHistoryData loads the list.
 * Both sources end in renderWeightChart on the UI thread, which calls bindWeightSummary and
 * configures the chart. The shared records list is replaced on load and edited in place by the
 * record dialog before each re-render. Every request sends UserPrefs parameters plus a "sign"
 * value computed over the key-sorted parameters, and uploads ignore the response.
 */
package zenronor.fitness.workout.home.gym.planner

import utils.NumberParser
import utils.UnitFormatter
import utils.ViewVisibility

import app.prefs.UserPrefs
import app.util.AnalyticsTracker

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.gyf.immersionbar.ImmersionBar

import org.json.JSONObject

import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.abs
import kotlin.math.pow

import zenronor.fitness.workout.home.gym.planner.databinding.ActivityWeightBinding
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.chart.GetTextString
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.chart.LineChartManager
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.chart.UserWeightInfo
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.dialog.RecordWeightDialog
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.dialog.SetTargetWeightDialog

/**
 * Nearly every method dereferences binding and chartManager with !!, so they may only run after
 * onCreate has inflated the layout.
 */
class WeightActivity : AppCompatActivity() {
    /**
     * Null until onCreate inflates it. After that it is never cleared.
     */
    var binding: ActivityWeightBinding? = null
    private var chartManager: LineChartManager? = null
    /**
     * The progress value of the last animation target. The next animation starts here, so the bar
     * moves from its previous position instead of from zero.
     */
    private var animatedProgress = 0f

    private val httpClient = OkHttpClient()
    /**
     * The list the screen shows. It is replaced on each load and changed by the record dialog.
     * renderWeightChart reads a copy, so its pound conversion leaves these kilogram values
     * unchanged.
     */
    var records: ArrayList<UserWeightInfo> = ArrayList<UserWeightInfo>()
    /**
     * Endpoint paths are appended to this string directly, so any override must end with a slash
     * and be an absolute http(s) URL.
     */
    private var baseUrl = "https://api.example/"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        binding = ActivityWeightBinding.inflate(layoutInflater)
        AnalyticsTracker.trackPageView(30074, "")
        // The local copy lets the scroll listener and the code below use the binding without
        // repeated null assertions.
        val binding = binding
        if (binding != null) {
            setContentView(binding.getRoot())

            // Allow URL override via intent
            val intentUrl = getIntent().getStringExtra("baseUrl")
            if (intentUrl != null) baseUrl = intentUrl

            // The chart manager exists only when the binding inflated. renderWeightChart relies on
            // it being set.
            chartManager = LineChartManager(binding.curveChart)
            chartManager!!.setMarkerView(this)

            binding.curveChart.setOnClickListener { v: View -> this.onChartClick(v) }
            binding.loadingLayout.setOnClickListener { v: View -> this.onNoOpClick(v) }
            binding.back.setOnClickListener { v: View -> this.onBackClick(v) }

            binding.mainTitleName.setText(GetTextString.weight())
            binding.tvWeightLabel.setText(GetTextString.weight())
            binding.weightEdit.setText(GetTextString.edit())
            binding.tvTargetWeightText.setText(GetTextString.target())
            binding.tvCurrentWeightText.setText(GetTextString.start())
            binding.setText.setText(GetTextString.record())
            binding.tvHistory.setText(GetTextString.history())
            binding.tvLastLabel.setText(GetTextString.last7Days())
            binding.bmiLabel.setText(GetTextString.bmi())

            binding.weightEdit.setOnClickListener { v: View -> this.onSetTargetClick(v) }

            val scrollView = binding.scrollView
            // Triggers a single zoom refresh the first time the chart scrolls into view.
            scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                // A flag for each listener instance. Once it is set, all later scroll events
                // return immediately.
                private var hasZoomed: Boolean = false

                override fun onScrollChange(
                    v: NestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    if (hasZoomed) return
                    val rect = Rect()
                    v.getHitRect(rect)
                    // getLocalVisibleRect overwrites rect with the chart's visible part and
                    // returns true when any part of the chart is on screen.
                    if (binding.curveChart.getLocalVisibleRect(rect) && rect.bottom >= 0) {
                        hasZoomed = true
                        chartManager!!.zoomRefresh()
                    }
                }
            })
        }

        // A null, empty or "[]" extra means there is no local data. The history is then fetched
        // from the network.
        val inputData = getIntent().getStringExtra("data")
        if (TextUtils.isEmpty(inputData) || inputData == "[]") {
            fetchUserInfo()
            // With no records, this draws an empty padded chart and "-" summaries at once while
            // the request runs.
            renderWeightChart(null)
        } else {
            val list: ArrayList<UserWeightInfo> = Gson().fromJson(
                getIntent().getStringExtra("data"),
                object : TypeToken<List<UserWeightInfo>>() {
                }.getType()
            )
            // Local data needs no network round trip, so the loading overlay is hidden straight
            // away.
            ViewVisibility.hide(binding!!.loadingLayout)
            records = list
            renderWeightChart(list)
        }
    }

    /**
     * Only reveals the error view. The loading layout itself is not hidden here.
     */
    private fun showLoadingError() {
        ViewVisibility.show(binding!!.loadingError)
    }

    fun onChartClick(view: View?) {
        AnalyticsTracker.trackClick(0, 300083, "", "", 0)
    }

    /**
     * Setting any listener makes the loading layout clickable, so it consumes taps that would
     * otherwise reach views beneath it.
     */
    fun onNoOpClick(view: View?) {
    }

    fun onBackClick(view: View) {
        finish()
    }

    /**
     * The dialog callback stores each non-empty value in UserPrefs and uploads both values. It
     * then re-renders from records, so the summary and limit line read the new preferences.
     */
    fun onSetTargetClick(v: View?) {
        AnalyticsTracker.trackClick(0, 300083, "", "", 0)
        val dialog = SetTargetWeightDialog(this)
        dialog.setOnSelect { weight: String?, goalWeight: String? ->
            if (!TextUtils.isEmpty(weight)) {
                UserPrefs.getInstance().setWeight(weight)
            }
            if (!TextUtils.isEmpty(goalWeight)) {
                UserPrefs.getInstance().setGoalWeight(goalWeight)
            }
            // The empty date is omitted by uploadWeightRecord, so no date_index is sent with a
            // target change.
            uploadWeightRecord(weight, goalWeight, "")
            renderWeightChart(records)
        }
        dialog.show()
    }

    /**
     * Maps progress in 0..1 to the bar's 0..100 and to the indicator's horizontal bias. The record
     * label stays centred between 0.1 and 0.9 and follows the indicator near either end: 0.05
     * gives bias 0.05 with LEFT gravity, and 0.95 gives bias 0.95 with RIGHT gravity.
     */
    private fun updateProgress(progress: Float) {
        binding!!.progressBar.setProgress((progress * 100).toInt())
        // Cloning the live constraints means only the two biases change when the set is applied
        // back.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding!!.clRoot)
        constraintSet.setHorizontalBias(R.id.iv_indicator, progress)
        if (progress > 0.1 && progress < 0.9) {
            constraintSet.setHorizontalBias(R.id.ll_record_weight, 0.5f)
            binding!!.recordWeightLayout.setGravity(Gravity.CENTER)
        } else {
            constraintSet.setHorizontalBias(R.id.ll_record_weight, progress)
            if (progress <= 0.1) {
                binding!!.recordWeightLayout.setGravity(Gravity.LEFT)
            } else {
                binding!!.recordWeightLayout.setGravity(Gravity.RIGHT)
            }
        }
        constraintSet.applyTo(binding!!.clRoot)
    }

    /**
     * The dialog is expected to return an eight-character yyyyMMdd date. The weight is uploaded
     * first. The local list is updated and redrawn only when the date has that length.
     */
    fun onRecordWeightClick(recordWeight: String, v: View?) {
        AnalyticsTracker.trackClick(0, 300083, "", "", 0)
        val dialog = RecordWeightDialog(this)
        dialog.loadRecordWeight(recordWeight)
        dialog.setOnSelect { weight: String, date: String ->
            uploadWeightRecord(weight, "", date)

            if (date.length == 8) {
                val year = date.substring(0, 4)
                val month = date.substring(4, 6)
                val day = date.substring(6, 8)

                // Parsing removes leading zeros, so a month field "03" and a day field "05" become
                // "3.5". This matches the "M.d" form used in records. An unparseable part becomes
                // 0.
                val month1 = NumberParser.parseInt(month, 0).toString() + "."
                val day1 = NumberParser.parseInt(day, 0).toString()

                val formatDate = month1 + day1

                var isExist = false
                // Every entry with the same year and date gets the new weight. The loop does not
                // stop at the first match.
                for (item in records) {
                    if (item.date == formatDate && item.year == year) {
                        isExist = true
                        item.weight = NumberParser.parseFloat(weight, 0f)
                    }
                }

                if (!isExist) {
                    val weightInfo = UserWeightInfo()
                    weightInfo.date = formatDate
                    weightInfo.year = year
                    weightInfo.weight = NumberParser.parseFloat(weight, 0f)
                    records.add(weightInfo)
                    // Sorting happens only when an entry is appended. Updating an existing entry
                    // keeps the current order.
                    if (records.size > 1) {
                        records.sortWith(DateComparator())
                    }
                }
                renderWeightChart(records)
            }
        }
        dialog.show()
    }

    /**
     * Animator updates may keep arriving after finish(). Frames that arrive while the activity is
     * finishing are dropped before the views are touched.
     */
    fun onProgressAnimated(animation: ValueAnimator) {
        val progress = animation.getAnimatedValue() as Float
        if (this.isFinishing) {
            return
        }
        updateProgress(progress)
    }

    // Orders records by year, then zero-padded month and day
    private class DateComparator : Comparator<UserWeightInfo> {
        override fun compare(o1: UserWeightInfo, o2: UserWeightInfo): Int {
            val split1 = o1.date.split(".")
            val value1 = NumberParser.parseInt(
                o1.year + split1[0].padStart(2, '0') + split1[1].padStart(2, '0'), 0
            )
            val split2 = o2.date.split(".")
            val value2 = NumberParser.parseInt(
                o2.year + split2[0].padStart(2, '0') + split2[1].padStart(2, '0'), 0
            )
            return compareValues(value1, value2)
        }
    }

    fun refreshChart() {
        binding!!.curveChart.invalidate()
    }

    /**
     * OkHttp delivers callbacks on a background thread, so the error view is shown through
     * runOnUiThread.
     */
    fun postLoadingError() {
        runOnUiThread {
            this.onLoadFailed()
        }
    }

    fun onLoadFailed() {
        showLoadingError()
    }

    /**
     * Used for fire-and-forget uploads. Failures are ignored, and each response is closed so its
     * connection is released.
     */
    private class EmptyCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
        }

        override fun onResponse(call: Call, response: Response) {
            response.close()
        }
    }

    /**
     * The first step of the load chain. On success it saves the profile values and then starts
     * fetchHistoryData. Any failure shows the error view.
     */
    fun fetchUserInfo() {
        val json: String = UserPrefs.getInstance().getHttpParams()
        val parameters: MutableMap<String, String> = parseJsonToMap(json)
        val headerJson: String = UserPrefs.getInstance().getHttpHeaderParams()
        val headers: MutableMap<String, String> = parseJsonToMap(headerJson)

        // Sign the parameters in key order
        val param: Map<String, String> = parameters.toSortedMap()
        // For parameters {b=2, a=1} the signed text is "a=1&b=2&", including the trailing
        // ampersand.
        val sb = StringBuilder()
        for (entry in param.entries) {
            sb.append(entry.key + "=" + entry.value + "&")
        }
        val sign: String = NumberParser.sign(sb.toString())
        // The signature is computed before "sign" is added to the map, so it never covers itself.
        // The map then carries every original parameter plus the signature.
        parameters["sign"] = sign

        // toHttpUrlOrNull yields null for a malformed base URL, and the assertion below then
        // throws.
        val url = (baseUrl + "fitness/user/common/info").toHttpUrlOrNull()?.newBuilder()?.also { builder ->
            parameters.forEach { (key, value) -> builder.addQueryParameter(key, value) }
        }?.build()

        val request = Request.Builder().url(url!!).apply {
            headers.forEach { (key, value) -> addHeader(key, value) }
        }.build()

        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                postLoadingError()
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val responseData = response.body?.string()
                    System.out.println(responseData)
                    try {
                        val jsonObject = JSONObject(responseData)
                        val status = jsonObject.getInt("status")
                        // Only status 1 counts as success. A non-2xx reply, any other status,
                        // unparseable JSON or a missing field all end in the error view.
                        if (status == 1) {
                            val resultObject = jsonObject.getJSONObject("result")
                            UserPrefs.getInstance()
                                .setWeight(resultObject.getString("weight_f"))
                            UserPrefs.getInstance()
                                .setGoalWeight(resultObject.getString("goal_weight_f"))
                            // optInt gives 0 when height is absent. With a height of 0,
                            // bindWeightSummary shows "-" for BMI.
                            UserPrefs.getInstance()
                                .setHeight(resultObject.optInt("height"))
                            // The history request starts only after the preferences are written,
                            // so its render reads the fresh weight and goal.
                            runOnUiThread {
                                fetchHistoryData()
                            }
                        } else {
                            postLoadingError()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        postLoadingError()
                    }
                } else {
                    postLoadingError()
                }
            }
        })
    }

    /**
     * Uses the same signed GET pattern as fetchUserInfo. On success it replaces records and
     * renders them. Its callbacks stop early once the activity is finishing.
     */
    fun fetchHistoryData() {
        val json: String = UserPrefs.getInstance().getHttpParams()
        val parameters = parseJsonToMap(json)
        val headerJson: String = UserPrefs.getInstance().getHttpHeaderParams()
        val headers: MutableMap<String, String> = parseJsonToMap(headerJson)

        val param: Map<String, String> = parameters.toSortedMap()
        val sb = StringBuilder()
        for (entry in param.entries) {
            sb.append(entry.key + "=" + entry.value + "&")
        }
        val sign: String = NumberParser.sign(sb.toString())
        parameters["sign"] = sign

        val url = (baseUrl + "fitness/weight/history").toHttpUrlOrNull()?.newBuilder()?.also { builder ->
            parameters.forEach { (key, value) -> builder.addQueryParameter(key, value) }
        }?.build()

        val request = Request.Builder().url(url!!).apply {
            headers.forEach { (key, value) -> addHeader(key, value) }
        }.build()

        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (this@WeightActivity.isFinishing) {
                    return
                }
                postLoadingError()
            }

            override fun onResponse(call: Call, response: Response) {
                if (this@WeightActivity.isFinishing) {
                    return
                }
                if (response.isSuccessful) {
                    val responseData = response.body?.string()
                    try {
                        val jsonObject = JSONObject(responseData)
                        val status = jsonObject.getInt("status")
                        if (status == 1) {
                            val resultObject = jsonObject.getJSONObject("result")
                            // getString returns the text of the "list" field, which Gson then
                            // parses into records.
                            val list: ArrayList<UserWeightInfo> = Gson().fromJson(
                                resultObject.getString("list"),
                                object : TypeToken<List<UserWeightInfo>>() {
                                }.getType()
                            )
                            // Records are replaced and rendered on the UI thread, so the list is
                            // only reassigned on that thread.
                            runOnUiThread {
                                ViewVisibility.hide(binding!!.loadingLayout)

                                records = list

                                renderWeightChart(list)
                            }
                        } else {
                            postLoadingError()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        postLoadingError()
                    }
                } else {
                    postLoadingError()
                }
            }
        })
    }

    /**
     * Flattens the top level of a JSON object into strings. Numbers become their text and nested
     * objects become JSON text. Invalid JSON throws JSONException, which the callers do not catch.
     * The LinkedHashMap keeps the key order that JSONObject iterates in.
     */
    fun parseJsonToMap(jsonString: String): MutableMap<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap<String, String>()
        val jsonObject = JSONObject(jsonString)
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject.get(key)
            map.put(key, value.toString())
        }
        return map
    }

    /**
     * Sends a signed form POST. Null or empty arguments are left out, so the server receives only
     * the fields the caller supplied. The added fields are included in the signature because they
     * are put in the map before signing.
     */
    fun uploadWeightRecord(currentWeight: String?, targetWeight: String?, date: String?) {
        val json: String = UserPrefs.getInstance().getHttpParams()
        val parameters = parseJsonToMap(json)
        val headerJson: String = UserPrefs.getInstance().getHttpHeaderParams()
        val headers: MutableMap<String, String> = parseJsonToMap(headerJson)
        if (!TextUtils.isEmpty(currentWeight)) {
            parameters["weight"] = currentWeight!!
        }
        if (!TextUtils.isEmpty(targetWeight)) {
            parameters["target_weight"] = targetWeight!!
        }
        if (!TextUtils.isEmpty(date)) {
            parameters["date_index"] = date!!
        }

        val param: Map<String, String> = parameters.toSortedMap()
        val sb: StringBuilder = StringBuilder()
        for (entry in param.entries) {
            sb.append(entry.key + "=" + entry.value + "&")
        }
        val sign: String = NumberParser.sign(sb.toString())
        parameters["sign"] = sign

        val formBody = FormBody.Builder().also { fb ->
            parameters.forEach { (key, value) -> fb.add(key, value) }
        }.build()

        val request = Request.Builder()
            .url(baseUrl + "fitness/weight/record")
            .post(formBody)
            .apply {
                headers.forEach { (key, value) -> addHeader(key, value) }
            }.build()

        // The caller has already changed local state, so the response is neither awaited nor
        // checked.
        httpClient.newCall(request).enqueue(EmptyCallback())
    }

    /**
     * The weight argument is the latest record in display units, or "-" when there is none. The
     * date argument is in "M.d" form. Current and target come from UserPrefs display strings.
     */
    private fun bindWeightSummary(weight: String, date: String) {
        val currentWeight: String = UserPrefs.getInstance().getWeightDisplay()
        val targetWeight: String = UserPrefs.getInstance().getGoalWeightDisplay()

        binding!!.tvCurrentWeight.setText(currentWeight)
        binding!!.tvTargetWeight.setText(targetWeight)
        if (UserPrefs.getInstance().isKilogramUnit()) {
            binding!!.currentWeightUnit.setText("")
            binding!!.targetWeightUnit.setText("")
            binding!!.weightUnit.setText("")
            binding!!.recordWeightUnit.setText("")
            binding!!.recordWeightText.setText(weight)
        } else {
            binding!!.currentWeightUnit.setText("")
            binding!!.targetWeightUnit.setText("")
            binding!!.weightUnit.setText("")
            binding!!.recordWeightUnit.setText("")
            binding!!.recordWeightText.setText(weight)
        }
        var progress = 0f
        // Progress stays 0 when any value is "-" or when target equals current, which also avoids
        // dividing by zero below.
        if (("-" != targetWeight && "-" != currentWeight) && (targetWeight != currentWeight && "-" != weight)) {
            val current = NumberParser.parseDouble(currentWeight, 0.0)
            val target = NumberParser.parseDouble(targetWeight, 0.0)
            val record = NumberParser.parseDouble(weight, 0.0)
            // For a gaining goal with current 60 and target 70, a record of 65 gives
            // (65−60)/(70−60)=0.5. A record above both values gives 1, and a record below current
            // gives 0.
            if (current < target) {
                if (record < current) {
                    progress = 0f
                } else if (record > current && record > target) {
                    progress = 1f
                } else {
                    progress = ((record - current) / (target - current)).toFloat()
                }
            } else {
                if (record > current) {
                    progress = 0f
                } else if (record < current && record < target) {
                    progress = 1f
                } else {
                    // For a losing goal with current 80 and target 70, a record of 75 gives
                    // (80−75)/(80−70)=0.5.
                    progress = ((current - record) / (current - target)).toFloat()
                }
            }
        }

        val monthName = GetTextString.getMonthName()
        val lang = UserPrefs.getInstance().getLanguage()
        // With no record the label shows today's month and day. Otherwise it converts the 1-based
        // month of "M.d" to an index into monthName.
        if ("-" == weight) {
            val calendar = Calendar.getInstance()
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            binding!!.dateText.setText(
                monthName[month] + " " + day + (if ("3" == lang) "" else "")
            )
        } else {
            try {
                val dates: Array<String> =
                    date.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // An unparseable month defaults to 1, which is index 0. A date without a dot makes
                // dates[1] throw, which is caught below and leaves the label unchanged.
                val dateIndex: Int = NumberParser.parseInt(dates[0], 1) - 1
                val by = dates[1]
                binding!!.dateText.setText(
                    monthName[dateIndex] + " " + by + (if ("3" == lang) "" else "")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The listener is rebound on every bind, so the record dialog opens preloaded with the
        // latest weight.
        binding!!.setText.setOnClickListener { v: View -> this.onRecordWeightClick(weight, v) }

        // Disabled so the user cannot drag the bar. Only the animation moves it.
        binding!!.progressBar.setEnabled(false)
        val valueAnimator = ValueAnimator.ofFloat(animatedProgress, progress)
        valueAnimator.setDuration(500)
        valueAnimator.addUpdateListener { animation: ValueAnimator -> this.onProgressAnimated(animation) }
        valueAnimator.start()
        // The target is stored immediately rather than at the end of the animation, so a rebind
        // during an animation starts from this target, not from the position on screen.
        animatedProgress = progress

        // BMI is kilograms divided by the square of height in metres, with height in centimetres
        // and pounds divided by 2.2. For 70 kg and 175 cm: 70/1.75² ≈ 22.857, formatted as "22.9".
        // The English symbols force a dot decimal separator.
        val height = UserPrefs.getInstance().getHeight()
        if (height != 0 && "-" != weight) {
            ViewVisibility.show(binding!!.bmiLabel)
            val w = if (UserPrefs.getInstance()
                    .isKilogramUnit()
            ) NumberParser.parseDouble(weight, 60.0).toFloat() else NumberParser.parseDouble(
                weight,
                132.0
            )
                .toFloat() / 2.2f
            val bmi = w / (height.toDouble() / 100).pow(2.0)
            val df = DecimalFormat("#.0", DecimalFormatSymbols(Locale.ENGLISH))
            val bmiString = df.format(bmi)
            binding!!.bmiText.setText(bmiString)
        } else {
            ViewVisibility.show(binding!!.bmiLabel)
            binding!!.bmiText.setText("-")
        }
    }

    private fun renderWeightChart(list: ArrayList<UserWeightInfo>?) {
        var data: MutableList<UserWeightInfo>?
        val data2: MutableList<UserWeightInfo> = ArrayList<UserWeightInfo>()
        // Each record is copied so the pound conversion below does not alter the entries in
        // records. Without the copy, every re-render would convert them again.
        run {
            if (list != null) {
                var i = 0
                val size = list.size
                while (i < size) {
                    val info = UserWeightInfo()
                    info.date = list[i].date
                    info.year = list[i].year
                    info.weight = list[i].weight
                    data2.add(info)
                    i++
                }
            }
        }
        data = data2

        val isKilogramUnit = UserPrefs.getInstance().isKilogramUnit()

        var maxWeight = 0f
        var minWeight = 0f
        var startIndex = -1
        var endIndex = -1
        var record: UserWeightInfo?


        var i = 0
        val size = data.size
        while (i < size) {
            record = data.get(i)

            // A weight of 0 means there is no entry. startIndex ends at the first nonzero entry
            // and endIndex at the last.
            if (record.weight != 0f) {
                if (startIndex == -1) {
                    startIndex = i
                }
                // Records hold kilograms. In pound mode each copy is converted through
                // UnitFormatter's string form, and a conversion that fails to parse becomes 0.
                if (!isKilogramUnit) {
                    record.weight = NumberParser.parseFloat(
                        UnitFormatter.toLbString(
                            record.weight.toString()
                        ), 0f
                    )
                }
                // The first nonzero weight seeds both bounds before they are compared.
                if (maxWeight == 0f || minWeight == 0f) {
                    minWeight = record.weight
                    maxWeight = minWeight
                }
                if (record.weight > maxWeight) {
                    maxWeight = record.weight
                }
                if (record.weight < minWeight) {
                    minWeight = record.weight
                }
                endIndex = i
            }
            i++
        }

        var effectiveStartDate: String?
        var todayDate: String?

        if (endIndex == -1) {
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]

            // Builds an unpadded "yyyy.M.d" string, matching the dateFormat pattern used below.
            // Calendar months are 0-based, hence the +1.
            effectiveStartDate = year.toString() + "." + (month + 1) + "." + day;
            todayDate = year.toString() + "." + (month + 1) + "." + day

            bindWeightSummary("-", "")
            binding!!.lastText.setText("0.0")
        } else {
            val latestRecord = data.get(endIndex)
            // Records store year and "M.d" separately. Joining them gives the same "yyyy.M.d"
            // form.
            effectiveStartDate = data.get(startIndex).year + "." + data.get(startIndex).date;
            todayDate = latestRecord.year + "." + latestRecord.date

            val weightText = latestRecord.weight.toString()
            val dateText = latestRecord.date
            // The latest weight is passed already in display units, together with its "M.d" date.
            bindWeightSummary(weightText, dateText)
        }


        val dateAnchor: MutableList<UserWeightInfo> = ArrayList<UserWeightInfo>()
        val dateAnchor2: MutableList<UserWeightInfo> = ArrayList<UserWeightInfo>()

        val dateFormat = SimpleDateFormat("yyyy.M.d", Locale.ENGLISH)
        val dateFormat2 = SimpleDateFormat("M.d", Locale.ENGLISH)
        val dateFormat3 = SimpleDateFormat("yyyy", Locale.ENGLISH)

        // Pad the chart with 30 empty days before the first and after the last record
        try {
            val effectiveDate = dateFormat.parse(effectiveStartDate)
            val todayDateValue = dateFormat.parse(todayDate)
            val calendar = Calendar.getInstance()
            calendar.setTime(effectiveDate!!)

            // Each pass offsets the calendar from the start date and then resets it. Offsets −30
            // to −1 therefore give 30 anchors, oldest first, with month and year rollover handled
            // by Calendar.
            var day = -30
            while (day < 0) {
                calendar.add(Calendar.DATE, day)
                val dateString = dateFormat2.format(calendar.getTime())
                val yearString = dateFormat3.format(calendar.getTime())
                calendar.setTime(effectiveDate)
                val tempInfo = UserWeightInfo()
                tempInfo.date = dateString
                tempInfo.year = yearString
                dateAnchor.add(tempInfo)
                day++
            }

            // With no records, today is added as a single middle point, so the chart has 30 past
            // days, today and 30 future days.
            if (endIndex == -1) {
                calendar.add(Calendar.DATE, 0)
                val dateString = dateFormat2.format(calendar.getTime())
                calendar.setTime(effectiveDate)
                val tempInfo = UserWeightInfo()
                tempInfo.date = dateString
                tempInfo.year = dateFormat3.format(calendar.getTime())
                dateAnchor.add(tempInfo)
            }

            val futureCalendar = Calendar.getInstance()
            futureCalendar.setTime(todayDateValue!!)
            // Adds offsets 1 to 30 after the latest record's date, resetting to that date after
            // each one.
            for (l in 1..<31) {
                futureCalendar.add(Calendar.DATE, l)
                val dateString = dateFormat2.format(futureCalendar.getTime())
                val yearString = dateFormat3.format(futureCalendar.getTime())
                futureCalendar.setTime(todayDateValue)
                val tempInfo = UserWeightInfo()
                tempInfo.date = dateString

                tempInfo.year = yearString
                dateAnchor2.add(tempInfo)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val displayData = ArrayList<UserWeightInfo>()
        if (endIndex != -1 && startIndex != -1) {
            // Zero-weight entries before the first record and after the last are trimmed. Zero
            // entries in between stay. For example, 5 kept records give 30 + 5 + 30 = 65 points.
            data = data.subList(startIndex, endIndex + 1)
            displayData.addAll(dateAnchor)
            displayData.addAll(data)
            displayData.addAll(dateAnchor2)
        } else {
            displayData.addAll(dateAnchor)
            displayData.addAll(dateAnchor2)
        }

        val currentWeight: String = UserPrefs.getInstance().getWeightDisplay()
        val targetWeight: String = UserPrefs.getInstance().getGoalWeightDisplay()
        var yMax: Float
        var yMin: Float
        // With no weights and no current or target values, a fixed range is shown: 50–70 kg, or
        // 110–154 lb.
        if (((maxWeight == 0f) && (minWeight == 0f)) && ("-" == currentWeight) && ("-" == targetWeight)) {
            if (!isKilogramUnit) {
                yMax = 154f
                yMin = 110f
            } else {
                yMax = 70f
                yMin = 50f
            }
        } else {
            // The current and target weights are included so the limit line and the starting value
            // stay inside the Y range.
            val weights: FloatArray = floatArrayOf(
                maxWeight,
                minWeight,
                NumberParser.parseFloat(currentWeight, 0f),
                NumberParser.parseFloat(targetWeight, 0f)
            )
            run {
                for (index in 0..3) {
                    val weight = weights[index]
                    if (weight != 0f) {
                        if (maxWeight == 0f || minWeight == 0f) {
                            minWeight = weight
                            maxWeight = minWeight
                        }
                        if (weight > maxWeight) {
                            maxWeight = weight
                        }
                        if (weight < minWeight) {
                            minWeight = weight
                        }
                    }
                }
            }
            if (maxWeight == 0f || minWeight == 0f) {
                if (maxWeight == 0f) {
                    maxWeight = minWeight
                } else {
                    minWeight = maxWeight
                }
            }
            // With kilogram bounds of 68 and 75, the padding of 10 gives an axis from 58 to 85.
            // Pounds use a padding of 22.
            val padding = if (!isKilogramUnit) 22f else 10f
            yMin = minWeight - padding
            yMax = maxWeight + padding
        }

        chartManager!!.showLineChart(displayData, "", ContextCompat.getColor(this, R.color.ffd200))
        chartManager!!.setChartFillDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.weight_chart_fade
            )
        )
        chartManager!!.setYAxisData(yMin, yMax, 5)
        // The X axis spans every display point, with 6 labels.
        chartManager!!.setXAxisData(0f, displayData.size.toFloat(), 6)

        // A horizontal limit line marks the target whenever one is set.
        if ("-" != targetWeight) {
            val targetValue = NumberParser.parseFloat(targetWeight, 0f)
            chartManager!!.setLimitLine(targetValue)
            binding!!.targetWeightText2.setText(
                GetTextString.target() + ": " + targetWeight + (if (isKilogramUnit) "" else "")
            )
        } else {
            binding!!.targetWeightText2.setText("")
        }

        // Invalidating on a posted runnable redraws the chart after the current layout pass.
        binding!!.curveChart.post { this.refreshChart() }

        // Today's "yyyy.M.d" key is looked for among the display entries. The matching entry and
        // the six before it form the seven-day window. If today is not present, lastText is not
        // updated here.
        if (endIndex != -1) {
            val calendarEnd = Calendar.getInstance()
            val todayKey = calendarEnd[Calendar.YEAR].toString() + "." + (calendarEnd[Calendar.MONTH] + 1) + "." + calendarEnd[Calendar.DAY_OF_MONTH]

            for (dataItem in displayData) {
                val dateKey = dataItem.year + "." + dataItem.date
                if (dateKey == todayKey) {
                    val lastSevenDays: MutableList<UserWeightInfo> = displayData.subList(
                        displayData.indexOf(dataItem) - 6, displayData.indexOf(dataItem) + 1
                    )
                    val filteredData: MutableList<UserWeightInfo> = ArrayList<UserWeightInfo>()
                    var k = 0
                    val filteredSize = lastSevenDays.size
                    // Zero-weight entries are skipped, so the change is measured between the first
                    // and last real records in the window.
                    while (k < filteredSize) {
                        val lastSevenItem = lastSevenDays.get(k)
                        if (lastSevenItem.weight == 0f) {
                            k++
                            continue
                        }
                        filteredData.add(lastSevenItem)
                        k++
                    }

                    if (filteredData.isEmpty()) {
                        binding!!.lastText.setText("0.0")
                    } else {
                        val firstWeight = filteredData.get(0).weight
                        val lastWeight = filteredData.get(filteredData.size - 1).weight
                        val difference = lastWeight - firstWeight
                        if (difference == 0f) {
                            binding!!.lastText.setText("0.0")
                        } else {
                            // The change is shown as an absolute value with one decimal. A fall
                            // from 71.2 to 70.4 displays "0.8".
                            val decimalFormat = DecimalFormat("0.0")
                            val formattedDiff = (if (difference > 0) "" else "") + decimalFormat.format(
                                abs(difference).toDouble()
                            )
                            binding!!.lastText.setText(formattedDiff)
                        }
                    }
                }
            }
        }
    }
}
