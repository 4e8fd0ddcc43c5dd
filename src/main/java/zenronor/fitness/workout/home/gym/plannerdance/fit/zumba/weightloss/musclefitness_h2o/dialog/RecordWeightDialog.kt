/*
 * Bottom-sheet dialog that lets the user pick a body weight on a ruler in kilograms or pounds,
 * plus a record date, and hands both back through the onSelect callback. The kg and lb tabs each
 * keep their own value in kgWeight and lbWeight, and a zero marks a value as stale, so switching
 * tabs rebuilds it from the shown text with a factor of 2.2. loadRecordWeight seeds both values
 * and belongs before showing, because onShow picks the ruler from the stored unit and clamps the
 * seeded value into that ruler's range. Saving always reports the weight in kilograms and the date
 * as an eight-digit yyyyMMdd string.
 */
package zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.dialog

import base.BaseBottomDialog
import utils.NumberParser
import utils.UnitFormatter
import utils.throttleClick
import android.content.Context
import android.view.LayoutInflater
import app.prefs.UserPrefs
import app.util.AnalyticsTracker
import java.math.BigDecimal
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import zenronor.fitness.workout.home.gym.planner.databinding.DialogRecordWeightBinding
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.chart.GetTextString
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view.RulerView2

class RecordWeightDialog(context: Context) : BaseBottomDialog(context) {

    /**
     * Weight held per unit; a zero here means it must be rederived from the other unit's displayed
     * text on the next tab switch.
     */
    var kgWeight:Float= 0f
    var lbWeight: Float = 0f
    /**
     * Defaults to a no-op, so saving works even if no listener was set.
     */
    private var onSelect:((weight:String,date:String)->Unit) = {_,_->}

    fun setOnSelect(onSelect: (weight: String, date: String) -> Unit) {
        this.onSelect = onSelect
    }

    /**
     * Created on the first tap of the date row and reused afterwards, so later taps show the same
     * picker instance.
     */
    var dateDialog:SelectedDateDialog?=null
    var rulerValue:Float = -1f
    /**
     * Empty means no date was picked yet; saving then falls back to the day captured in initView.
     */
    var recordDate:String = ""

    override fun heightRatio(): Float {
        return 0.6f
    }


    override fun initView() {
        val binding = binding() as DialogRecordWeightBinding

        // Captured once, so the default date and its label reflect the moment the view was set up.
        val tempCal = Calendar.getInstance()
        val monthValue = tempCal.get(Calendar.MONTH)
        val dayValue = tempCal.get(Calendar.DAY_OF_MONTH)

        val monthNames = GetTextString.getMonthName()
        binding.weightTitleText.text = GetTextString.yourWeight()
        binding.dateLabelText.text = GetTextString.date()
        binding.tvSet.text = GetTextString.save()
        val language = UserPrefs.getInstance().getLanguage()
        // Language "3" shows year, month and day with 年 and 日 suffixes; every other language shows
        // "month day. year".
        if ("3"==language) {
            binding.dateText.text = tempCal[Calendar.YEAR].toString()+"年"+monthNames[monthValue]  + dayValue + "日"
        } else {
            binding.dateText.text = monthNames[monthValue] + " " + dayValue + ". " + tempCal.get(Calendar.YEAR).toString()
        }

        binding.weightRuler.setOnValueChangeListener(object :RulerView2.OnValueChangeListener{
            override fun onValueChange(value: Float) {
                if (binding.tvUnitType2.isSelected) {
                    binding.weightText.text = UnitFormatter.format(value.toString())
                }else{
                    binding.weightText.text = value.toString()
                }

                // The weight is parsed back from the displayed text so the stored value matches
                // what the user sees; an unparsable text gives 132 lb or 60 kg.
                if (binding.tvUnitType2.isSelected) {
                    lbWeight = NumberParser.parseFloat(binding.weightText.text.toString(),132f)
                }else{
                    kgWeight = NumberParser.parseFloat(binding.weightText.text.toString(),60f)
                }

                rulerValue = value

            }

            // When a drag starts, the weight of the unit not being edited is zeroed, so the next
            // tab switch converts from the new reading instead of keeping an older value.
            override fun onValueChangeStart() {
                if (binding.tvUnitType2.isSelected) {
                    kgWeight = 0f
                }else{
                    lbWeight = 0f
                }
            }
        })



        binding.tvUnitType2.throttleClick {
            // Example: "70.0" kg gives 70 × 2.2 = 154.0, rounded half-up to whole pounds as 154,
            // matching the lb ruler's step of 1.
            if (lbWeight==0f){
                val value = NumberParser.parseDouble(binding.weightText.text.toString(),60.0) * 2.2f
                val decimal = BigDecimal(value)
                lbWeight = decimal.setScale(0, BigDecimal.ROUND_HALF_UP).toFloat()

            }
            showLbRuler()
        }
        binding.tvUnitType1.throttleClick {
            // Example: "150" lb gives 150 / 2.2 ≈ 68.18, rounded half-up to one decimal as 68.2,
            // matching the kg ruler's step of 0.1.
            if (kgWeight==0f){
                val value = NumberParser.parseDouble(binding.weightText.text.toString(),132.0) / 2.2f
                val decimal = BigDecimal(value)
                kgWeight = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
            }
            showKgRuler()
        }
        binding.tvSet.throttleClick {
            // Stores whether the lb tab (tvUnitType2) is selected at save time.
            UserPrefs.getInstance().setLbUnit(binding.tvUnitType2.isSelected)
            // The callback always gets kilograms; in lb mode the pound value is converted through
            // UnitFormatter.lbToKg.
            var result = kgWeight.toString()
            if (binding.tvUnitType2.isSelected) {
                result = UnitFormatter.lbToKg(lbWeight.toString())

            }
            if ("" == recordDate) {
                val year = tempCal[Calendar.YEAR]

                // Calendar.MONTH is zero-based while toCompactDate parses a one-based month, hence
                // the +1.
                recordDate = toCompactDate("$year.${monthValue + 1}.$dayValue")
            }
            // Analytics records the weight in the unit on screen, not the kilogram result.
            if (binding.tvUnitType2.isSelected) {
                AnalyticsTracker.trackClickWithInfo(0,300082,"",lbWeight.toString(),0,"lb")
            }else{
                AnalyticsTracker.trackClickWithInfo(0,300082,"",kgWeight.toString(),0,"kg")
            }
            onSelect(result,recordDate)
            dismiss()
        }
        binding.dateLayout.throttleClick {
            if (dateDialog==null){
                dateDialog = SelectedDateDialog(this.context)
                // The month arrives zero-based, so it indexes monthNames directly but needs +1 for
                // the compact date string.
                dateDialog?.setOnSelect { day, month, year ->
                    recordDate = toCompactDate("$year.${month + 1}.$day")
                    if ("3"==language) {
                        binding.dateText.text = "$year"+"年" + monthNames[month] +"${day}" + "日"
                    } else {
                        binding.dateText.text = monthNames[month] + " " + day + ". " + year.toString()
                    }
                }
            }
            dateDialog?.show()
        }
    }

    /**
     * Runs on each show, so the last saved unit is restored and the seeded weight is clamped into
     * that ruler's range.
     */
    override fun onShow() {
        super.onShow()
        if (UserPrefs.getInstance().isKilogramUnit()) {
            // kg 之前选中的
            showKgRuler()
        }else {
            showLbRuler()
        }

    }

    fun showKgRuler(){
        val binding = binding() as DialogRecordWeightBinding
        binding.weightUnitText.text = "kg"
        binding.tvUnitType1.isSelected = true
        binding.tvUnitType2.isSelected = false
        // Range and scale are set and refreshed before the value is assigned, so the value is
        // applied against the kg range of 30–200 in 0.1 steps.
        binding.weightRuler.mRangeStart = 30
        binding.weightRuler.mRangeEnd = 200
        binding.weightRuler.mScale = 1f/10
        binding.weightRuler.refresh()
        // Example: an unseeded weight of 0 becomes 30, the ruler's lower bound.
        if (kgWeight<30){
            kgWeight = 30f
        }
        if (kgWeight>200f){
            kgWeight = 200f
        }
        binding.weightRuler.value = kgWeight
    }
    fun showLbRuler(){
        val binding = binding() as DialogRecordWeightBinding
        binding.weightUnitText.text = "lb"
        binding.tvUnitType1.isSelected = false
        binding.tvUnitType2.isSelected = true
        // The lb ruler spans 60–440 in whole-pound steps; the same set-then-refresh-then-assign
        // order applies.
        binding.weightRuler.mRangeStart = 60
        binding.weightRuler.mRangeEnd = 440
        binding.weightRuler.mScale = 1f
        binding.weightRuler.refresh()
        if (lbWeight<60){
            lbWeight = 60f
        }
        if (lbWeight>440f){
            lbWeight = 440f
        }
        binding.weightRuler.value = lbWeight

    }

    /**
     * Reparses a "year.month.day" string with unpadded fields and re-emits it as zero-padded
     * yyyyMMdd, so month 3 and day 5 end in "0305"; a ParseException is printed and an empty
     * string is returned.
     */
    fun toCompactDate(
        dateStr: String,
    ): String {
        var date = ""
        val sdf: DateFormat =
            SimpleDateFormat("yyyy.M.d", Locale.ENGLISH)
        val sdf2: DateFormat =
            SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)

        try {
            date = sdf2.format(sdf.parse(dateStr))
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date
    }

    override fun createBinding(layoutInflater: LayoutInflater): DialogRecordWeightBinding {
       return DialogRecordWeightBinding.inflate(layoutInflater)
    }

     /**
      * "-" means there is no earlier record and gives 60 kg and 132 lb; otherwise the string is
      * parsed in the stored unit and the other unit is derived with the 2.2 factor without
      * rounding, so 70 kg gives about 154 lb.
      */
     fun loadRecordWeight(recordWeight:String){
        if ("-" == recordWeight) {
            kgWeight=60f
            lbWeight=132f
        } else if (UserPrefs.getInstance().isKilogramUnit()) {
            kgWeight= NumberParser.parseDouble(recordWeight,60.0).toFloat()
            lbWeight = kgWeight * 2.2f
        } else {
            lbWeight = NumberParser.parseDouble(recordWeight,132.0).toFloat()
            kgWeight = lbWeight / 2.2f
        }
    }
}
