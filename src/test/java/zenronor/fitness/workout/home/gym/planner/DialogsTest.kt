/*
 * Robolectric tests of the weight dialogs and the date wheels. They drive the real views with taps
 * and synthetic drags. Each test starts from a profile of 75 kg current weight, 65 kg goal and 170
 * height. `tap` advances the clock before each click and idles after it, `drag` sends down, move
 * and up events, and `steps` turns ruler steps into pixels. The dialogs always save weights in
 * kilograms, whichever unit is shown, and they store the chosen unit in UserPrefs.
 */
package zenronor.fitness.workout.home.gym.planner

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.prefs.UserPrefs
import fonts.FontCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import picker.WheelDatePicker
import zenronor.fitness.workout.home.gym.planner.TestSupport.idle
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.dialog.RecordWeightDialog
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.dialog.SelectedDateDialog
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.dialog.SetTargetWeightDialog
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view.RulerView2
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view.pickerview.lib.SCWheelView
import java.time.Duration
import java.time.LocalDate
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private lateinit var activity: AppCompatActivity
    /**
     * Captured once per test, so the expected dates assume the day does not change during a test.
     */
    private val today: LocalDate = LocalDate.now()

    @Before
    fun setUp() {
        TestSupport.prefs(user = """{"weight_f":"75","goal_weight_f":"65","height":170}""")
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** A tap, after the throttle's interval has passed. */
    private fun View.tap(id: Int) {
        // Advancing the clock by a second keeps the click throttle from dropping back-to-back
        // taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * The down time is 0 and the meta state is 0. Only the action and position matter to the
     * views.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))

    /** Drags a view by dx, dy pixels. */
    private fun drag(view: View, dx: Float, dy: Float = 0f) {
        // One move between down and up, starting from the same point every time.
        touch(view, MotionEvent.ACTION_DOWN, 500f, 500f)
        touch(view, MotionEvent.ACTION_MOVE, 500f + dx, 500f + dy)
        touch(view, MotionEvent.ACTION_UP, 500f + dx, 500f + dy)
    }

    /** Pixels that move a ruler by a number of steps (8dp each; a drag to the left raises the value). */
    private fun steps(n: Int) = -n * 8 * activity.resources.displayMetrics.density

    /**
     * Gives the English form the dialogs show, e.g. "Mar 5. 2024".
     */
    private fun dateText(date: LocalDate) = "${arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")[date.monthValue - 1]} ${date.dayOfMonth}. ${date.year}"

    @Test
    fun recordWeightConvertsBetweenUnitsAndSavesInKilograms() {
        var saved: Pair<String, String>? = null
        val dialog = RecordWeightDialog(activity)
        dialog.setOnSelect { weight, date -> saved = weight to date }
        dialog.show()
        idle()
        val root = dialog.binding().root
        val ruler = root.findViewById<RulerView2>(R.id.ruler_weight)
        assertEquals(dateText(today), root.text(R.id.tv_date))
        assertEquals("kg", root.text(R.id.tv_weight_unit))
        // The ruler starts at its lower bound of 30 kg, not at the profile's 75.
        assertEquals(30f, ruler.value)

        drag(ruler, steps(405))
        // 405 steps of 0.1 kg from 30 give 70.5.
        assertEquals(70.5f, ruler.value)
        assertEquals("70.5", root.text(R.id.tv_weight))

        root.tap(R.id.tv_unit_type_2)
        // In pounds the ruler runs from 60 to 440 in whole steps. 70.5 kg is shown as 155 lb.
        assertEquals(listOf(60, 440, 1f), listOf(ruler.mRangeStart, ruler.mRangeEnd, ruler.mScale))
        assertEquals("155", root.text(R.id.tv_weight))
        drag(ruler, 1f)
        root.tap(R.id.tv_unit_type_1)
        assertEquals(listOf(30, 200, 0.1f), listOf(ruler.mRangeStart, ruler.mRangeEnd, ruler.mScale))
        // Converting 155 lb back would give 70.3 kg. Getting 70.5 shows that the kilogram value
        // survives when the ruler moved less than a step.
        assertEquals(70.5f, ruler.value)

        root.tap(R.id.tv_unit_type_2)
        root.tap(R.id.tv_set)
        // The weight is saved as "70.5" in kilograms even though lb is shown. The date is saved as
        // yyyyMMdd, and setting the weight closes the dialog.
        assertEquals("70.5" to today.toString().replace("-", ""), saved)
        assertFalse(UserPrefs.getInstance().isKilogramUnit())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun recordWeightOpensOnTheStoredUnitAndClampsToTheRuler() {
        TestSupport.prefs(lb = true, language = "3")
        val dialog = RecordWeightDialog(activity)
        dialog.loadRecordWeight("500")
        dialog.show()
        idle()
        val root = dialog.binding().root
        assertEquals("lb", root.text(R.id.tv_weight_unit))
        // The loaded 500 is clamped to the lb ruler's top of 440.
        assertEquals(440f, root.findViewById<RulerView2>(R.id.ruler_weight).value)
        // Language "3" shows the date as year年month月day日.
        assertEquals("${today.year}年${today.monthValue}月${today.dayOfMonth}日", root.text(R.id.tv_date))
        assertEquals(FontCache.getInstance().getTypeface(2), root.findViewById<TextView>(R.id.tv_set).typeface)
    }

    @Test
    fun theDateRowPicksADateThatDoneKeepsAndCancelDrops() {
        var saved: String? = null
        val dialog = RecordWeightDialog(activity)
        dialog.setOnSelect { _, date -> saved = date }
        dialog.show()
        idle()
        val root = dialog.binding().root
        root.tap(R.id.ll_date)
        val picker = ShadowDialog.getLatestDialog() as SelectedDateDialog
        val pickerRoot = picker.binding().root
        val years = pickerRoot.findViewById<SCWheelView>(R.id.year)
        // The year wheel starts at 2024 and opens on today's year and day.
        assertEquals(2024, years.adapter.getItem(0))
        assertEquals(today.year, years.adapter.getItem(years.currentItem))
        assertEquals(today.dayOfMonth, pickerRoot.findViewById<SCWheelView>(R.id.day).let { it.adapter.getItem(it.currentItem) })

        // A long downward drag scrolls the year wheel back to its first item, 2024.
        drag(years, 0f, 10_000f)
        pickerRoot.tap(R.id.tv_cancel)
        assertEquals(dateText(today), root.text(R.id.tv_date))

        root.tap(R.id.ll_date)
        // The wheel and buttons found on the first opening are used again, so the date row reopens
        // the same picker dialog.
        drag(years, 0f, 10_000f)
        pickerRoot.tap(R.id.tv_done)
        val picked = today.withYear(2024)
        assertEquals(dateText(picked), root.text(R.id.tv_date))
        root.tap(R.id.tv_set)
        assertEquals(picked.toString().replace("-", ""), saved)
    }

    @Test
    fun setTargetWeightConvertsBothWeightsAndSavesThemInKilograms() {
        var saved: Pair<String, String>? = null
        val dialog = SetTargetWeightDialog(activity)
        dialog.setOnSelect { current, target -> saved = current to target }
        dialog.show()
        idle()
        val root = dialog.binding().root
        assertEquals("75.0", root.text(R.id.tv_current_weight))
        assertEquals("65.0", root.text(R.id.tv_target_weight))
        // 5 steps of 0.1 kg raise the target from 65.0 to 65.5.
        drag(root.findViewById(R.id.ruler_target_weight), steps(5))
        root.tap(R.id.tv_unit_type_2)
        // 75 kg ≈ 165.3 lb and 65.5 kg ≈ 144.4 lb. Both are shown as whole pounds.
        assertEquals("165", root.text(R.id.tv_current_weight))
        assertEquals("144", root.text(R.id.tv_target_weight))
        assertEquals(listOf("lb", "lb"), listOf(root.text(R.id.tv_current_weight_unit), root.text(R.id.tv_target_weight_unit)))
        root.tap(R.id.tv_set)
        // Both weights are saved in kilograms.
        assertEquals("75.0" to "65.5", saved)
        assertFalse(UserPrefs.getInstance().isKilogramUnit())
    }

    @Test
    fun datePickerKeepsMonthsAndDaysInsideTheRange() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_date, null)
        val picker = WheelDatePicker(view.findViewById(R.id.timepicker), booleanArrayOf(true, true, true), 17, 16)
        // The allowed range runs from 20 Nov 2023 to 15 Mar 2024. Calendar months count from 0.
        val min = Calendar.getInstance().apply { set(2023, Calendar.NOVEMBER, 20) }
        val max = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 15) }
        picker.setDateRange(min, max)
        val months = view.findViewById<SCWheelView>(R.id.month)
        val days = view.findViewById<SCWheelView>(R.id.day)

        picker.setSelectedDate(2024, Calendar.FEBRUARY, 31)
        // February 31 is clamped to the 29th of leap-year 2024. The month is read back counting
        // from 1, so it shows 2. Only January to March are offered in 2024.
        assertEquals(listOf(2024, 2, 29), listOf(picker.year, picker.month, picker.day))
        assertEquals(3, months.adapter.size())
        picker.setSelectedDate(2024, Calendar.MARCH, 20)
        // A day past the maximum is clamped to the 15th, and March offers only 15 days.
        assertEquals(15, picker.day)
        assertEquals(15, days.adapter.size())
        picker.setSelectedDate(2023, Calendar.NOVEMBER, 1)
        // A date before the minimum moves up to the 20th. November then offers days 20 to 30,
        // which is 11 items.
        assertEquals(listOf(2023, 11, 20), listOf(picker.year, picker.month, picker.day))
        assertEquals("Nov", months.adapter.getItem(months.currentItem))
        assertEquals(11, days.adapter.size())

        // An upward drag moves the month wheel to December. That lifts the day limit back to 31,
        // and the chosen day stays valid.
        drag(months, 0f, -1000f)
        assertEquals(12, picker.month)
        assertEquals(31, days.adapter.size())
        assertTrue(picker.day in 1..31)
    }
}
