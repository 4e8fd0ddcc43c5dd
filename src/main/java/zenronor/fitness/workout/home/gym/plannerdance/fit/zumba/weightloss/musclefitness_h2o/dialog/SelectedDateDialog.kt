/*
 * Bottom-sheet dialog wrapping a wheel date picker that limits the choice to between the start of
 * 2024 and today and starts on today. Tapping Done reports the chosen day, month and year through
 * onSelect and closes; Cancel closes without calling back. The month is reported zero-based like
 * Calendar.MONTH, so callers such as RecordWeightDialog add one back when building a date string.
 */
package zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.dialog

import base.BaseBottomDialog
import utils.throttleClick
import picker.WheelDatePicker
import android.content.Context
import android.view.LayoutInflater
import fonts.FontCache
import java.util.Calendar
import zenronor.fitness.workout.home.gym.planner.databinding.DialogSelectDateBinding
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.chart.GetTextString

class SelectedDateDialog(context: Context) : BaseBottomDialog(context) {
    /**
     * Defaults to a no-op, so tapping Done without a listener only closes the dialog.
     */
    private var onSelect: ((day: Int, month: Int, year: Int) -> Unit) = { _, _, _ -> }
    fun setOnSelect(onSelect: (day:Int,month:Int,year:Int)->Unit){
        this.onSelect =onSelect
    }
    override fun heightRatio(): Float {
        return 0.6f
    }

    override fun createBinding(layoutInflater: LayoutInflater): DialogSelectDateBinding {
        return DialogSelectDateBinding.inflate(layoutInflater)
    }
    override fun initView() {
        // 初始化日期选择器
        val boolArray = booleanArrayOf(true, true, true, false, false, false)
        val datePicker = WheelDatePicker(
            (binding() as DialogSelectDateBinding).timePicker,
            boolArray,
            17,
            16
        )

        // 设置最小/最大日期限制（2024年1月1日至今）
        val minDate = Calendar.getInstance().apply {
            set(2024, Calendar.JANUARY, 1)
        }
        // The upper bound is the time initView runs, so future dates cannot be chosen.
        val maxDate = Calendar.getInstance()
        datePicker.setDateRange(minDate, maxDate)

        // 设置初始选中日期=今天
        val today = Calendar.getInstance()
        // Calendar.MONTH is passed as-is, which is the zero-based month.
        datePicker.setSelectedDate(
            today[Calendar.YEAR],
            today[Calendar.MONTH],
            today[Calendar.DAY_OF_MONTH]
        )

        // 设置选择器样式
        datePicker.setLabels("", "", "")
        datePicker.setCyclic(false) // 禁用循环滚动
        datePicker.setLineSpacing(3.23f)
        datePicker.setTypeface(FontCache.getInstance().getTypeface(4))
        (binding() as DialogSelectDateBinding).tvDone.text = GetTextString.done()
        (binding() as DialogSelectDateBinding).tvCancel.text = GetTextString.cancel()
        (binding() as DialogSelectDateBinding).tvCancel.throttleClick {
            dismiss()
        }
        (binding() as DialogSelectDateBinding).tvDone.throttleClick {
            // 获取选中的日期
            val selectedDay = datePicker.day     // 日
            // Example: a picker month of 3 becomes 2, the Calendar-style value that indexes the
            // month name list directly.
            val selectedMonth = datePicker.month - 1 // 月（转为0-11，因此-1）
            val selectedYear = datePicker.year   // 年
            onSelect(selectedDay,selectedMonth,selectedYear)
            dismiss()
        }
    }
}
