/*
 * A bottom dialog where the user picks a current weight and a goal weight on two rulers, in
 * kilograms or pounds. initView seeds both weights in both units from UserPrefs, converting with a
 * factor of 2.2. It then lays out the rulers through setupKgRuler or setupLbRuler. Ruler listeners
 * write only the field for the active unit, and the unit buttons recompute the other unit's field
 * only when that field was cleared to 0. The selected state of tvUnitType2 is the shared flag for
 * pound mode. Saving stores the unit choice, logs an analytics event, hands both weights to the
 * callback as strings and dismisses.
 */
package zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.dialog

import android.content.Context
import android.view.LayoutInflater
import app.prefs.UserPrefs
import app.util.AnalyticsTracker
import java.math.BigDecimal
import zenronor.fitness.workout.home.gym.planner.databinding.DialogSetTargetWeightBinding
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.chart.GetTextString
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view.RulerView2
import base.BaseBottomDialog
import utils.NumberParser
import utils.UnitFormatter
import utils.throttleClick

class SetTargetWeightDialog(context: Context) : BaseBottomDialog(context) {

    /**
     * Each weight is held in both units, and 0f marks a value as stale. onValueChangeStart clears
     * the inactive unit to 0, and the unit buttons use that 0 as the signal to recompute.
     */
    private var currentWeightKg = 0f
    private var currentWeightLb = 0f
    private var targetWeightKg = 0f
    private var targetWeightLb = 0f

    /**
     * Records the last value each ruler reported; it stays -1 until that ruler first reports a
     * change.
     */
    private var currentRulerValue: Float = -1f
    private var targetRulerValue: Float = -1f

    /**
     * Receives (current, target). The default does nothing, so saving without setOnSelect only
     * stores the unit and dismisses.
     */
    private var onSelectCallback: (String, String) -> Unit = { _, _ -> }

    fun setOnSelect(onSelect: (String, String) -> Unit) {
        this.onSelectCallback = onSelect
    }

    override fun initView() {
        // These defaults are overwritten just below; the parse falls back to 60 or 132 when the
        // stored display string can't be read. For example, a stored "70" in kg mode gives 70 kg
        // and 154 lb.
        currentWeightKg = 60.0f
        currentWeightLb = 132.0f
        if (UserPrefs.getInstance().isKilogramUnit()) {
            currentWeightKg = NumberParser.parseDouble(UserPrefs.getInstance().getWeightDisplay(), 60.0).toFloat()
            currentWeightLb = currentWeightKg * 2.2f
        } else {
            currentWeightLb = NumberParser.parseDouble(UserPrefs.getInstance().getWeightDisplay(), 132.0).toFloat()
            currentWeightKg = currentWeightLb / 2.2f
        }

        // The goal weight is seeded the same way, from the goal display string and with the same
        // fallbacks.
        if (UserPrefs.getInstance().isKilogramUnit()) {
            targetWeightKg = NumberParser.parseDouble(UserPrefs.getInstance().getGoalWeightDisplay(), 60.0).toFloat()
            targetWeightLb = targetWeightKg * 2.2f
        } else {
            targetWeightLb = NumberParser.parseDouble(UserPrefs.getInstance().getGoalWeightDisplay(), 132.0).toFloat()
            targetWeightKg = targetWeightLb / 2.2f
        }

        val binding = binding() as DialogSetTargetWeightBinding

        binding.currentWeightTitleText.text = GetTextString.start()
        binding.targetWeightTitleText.text = GetTextString.target()

        binding.tvSet.text = GetTextString.save()

        // Besides setting ranges, this selects one unit button, and both listeners and the save
        // handler read that selection.
        if (UserPrefs.getInstance().isKilogramUnit()) {
            setupKgRuler()
        } else {
            setupLbRuler()
        }

        binding.currentWeightRuler.setOnValueChangeListener(object : RulerView2.OnValueChangeListener {
            // The value in the other unit is cleared so it gets recomputed when the unit is switched
            override fun onValueChangeStart() {
                if (binding.tvUnitType2.isSelected) {
                    currentWeightKg = 0f
                } else {
                    currentWeightLb = 0f
                }
            }

            override fun onValueChange(value: Float) {
                // In pound mode the ruler value is shown through UnitFormatter. The active field
                // is then parsed back from the displayed text, so the stored number matches what
                // the user sees, falling back to 132 lb or 60 kg.
                if (binding.tvUnitType2.isSelected) {
                    binding.currentWeightText.text = UnitFormatter.format(value.toString())
                } else {
                    binding.currentWeightText.text = value.toString()
                }
                if (binding.tvUnitType2.isSelected) {
                    currentWeightLb = NumberParser.parseFloat(binding.currentWeightText.text.toString(),132f)
                } else {
                    currentWeightKg = NumberParser.parseFloat(binding.currentWeightText.text.toString(),60f)
                }

                currentRulerValue = value
            }
        })

        binding.targetWeightRuler.setOnValueChangeListener(object : RulerView2.OnValueChangeListener {
            // The value in the other unit is cleared so it gets recomputed when the unit is switched
            override fun onValueChangeStart() {
                if (binding.tvUnitType2.isSelected) {
                    targetWeightKg = 0f
                } else {
                    targetWeightLb = 0f
                }
            }

            override fun onValueChange(value: Float) {
                if (binding.tvUnitType2.isSelected) {
                    binding.targetWeightText.text = UnitFormatter.format(value.toString())
                } else {
                    binding.targetWeightText.text = value.toString()
                }
                if (binding.tvUnitType2.isSelected) {
                    targetWeightLb = NumberParser.parseFloat(binding.targetWeightText.text.toString(),132f)
                } else {
                    targetWeightKg = NumberParser.parseFloat(binding.targetWeightText.text.toString(),60f)
                }

                targetRulerValue = value
                    }
                })

        binding.tvUnitType2.throttleClick {
            // Switching to pounds recomputes only the values that were cleared, from the displayed
            // kg text, rounded half-up to a whole pound. For example, 70.5 kg × 2.2 = 155.1 gives
            // 155 lb. A value that was not cleared keeps its earlier lb number instead of going
            // through a kg round trip.
            if (currentWeightLb == 0f) {
                val n = NumberParser.parseDouble(binding.currentWeightText.text.toString(), 60.0) * 2.2f
                currentWeightLb = BigDecimal(n).setScale(0, BigDecimal.ROUND_HALF_UP).toFloat()
            }
            if (targetWeightLb == 0f) {
                val n = NumberParser.parseDouble(binding.targetWeightText.text.toString(), 60.0) * 2.2f
                targetWeightLb = BigDecimal(n).setScale(0, BigDecimal.ROUND_HALF_UP).toFloat()
            }
            setupLbRuler()
        }

        binding.tvUnitType1.throttleClick {
            // Switching to kilograms rounds half-up to one decimal. For example, 155 lb / 2.2 =
            // 70.4545… gives 70.5 kg.
            if (currentWeightKg == 0f) {
                val n = NumberParser.parseDouble(binding.currentWeightText.text.toString(), 132.0) / 2.2f
                currentWeightKg = BigDecimal(n).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
            }
            if (targetWeightKg == 0f) {
                val n = NumberParser.parseDouble(binding.targetWeightText.text.toString(), 132.0) / 2.2f
                targetWeightKg = BigDecimal(n).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
            }
            setupKgRuler()
        }

                    // The save handler reads the unit from the button state at tap time, not from
                    // UserPrefs.
                    binding.tvSet.throttleClick {

                        // Stores pound mode exactly when the pound button is selected.
                        UserPrefs.getInstance().setLbUnit(binding.tvUnitType2.isSelected)

                        // In kg mode the kg fields are passed as they are; in pound mode both
                        // values pass through UnitFormatter.lbToKg first.
                        var target = targetWeightKg.toString()
                        if (binding.tvUnitType2.isSelected) {
                            target = UnitFormatter.lbToKg(targetWeightLb.toString())
                        }
                        var current = currentWeightKg.toString()
                        if (binding.tvUnitType2.isSelected) {
                            current = UnitFormatter.lbToKg(currentWeightLb.toString())
                        }

                        if (binding.tvUnitType2.isSelected) {
                            // The event label is "current_target" in the shown unit, for example
                            // "154.0_143.0" with unit "lb".
                            AnalyticsTracker.trackClickWithInfo(0, 300084, "", "${currentWeightLb}_${targetWeightLb}", 0, "lb")
                        } else {
                            AnalyticsTracker.trackClickWithInfo(0, 300084, "", "${currentWeightKg}_${targetWeightKg}", 0, "kg")
                        }

                                            // The callback gets the current weight first, then the
                                            // target.
                                            onSelectCallback.invoke(
                                                current,
                                                target
                                            )
                        dismiss()
                    }
    }

    /**
     * Selects the kg button and gives both rulers a 30–200 range at 0.1 steps, refreshing before
     * each value is set. The clamps change the fields themselves, so a stored 25 kg becomes 30 kg
     * and stays that way if saved.
     */
    private fun setupKgRuler() {
        val binding = binding() as DialogSetTargetWeightBinding

        binding.currentWeightUnitText.text = "kg"
        binding.targetWeightUnitText.text = "kg"

        binding.tvUnitType1.isSelected = true
        binding.tvUnitType2.isSelected = false
        binding.currentWeightRuler.mRangeStart = 30
        binding.currentWeightRuler.mRangeEnd = 200
        binding.currentWeightRuler.mScale = 0.1f
        binding.currentWeightRuler.refresh()
        // Clamping here keeps the value inside the ruler range just configured.
        if (currentWeightKg < 30) currentWeightKg = 30.0f
        if (currentWeightKg > 200) currentWeightKg = 200.0f
        binding.currentWeightRuler.setValue(currentWeightKg)

        binding.targetWeightRuler.mRangeStart = 30
        binding.targetWeightRuler.mRangeEnd = 200
        binding.targetWeightRuler.mScale = 0.1f
        binding.targetWeightRuler.refresh()
        if (targetWeightKg < 30) targetWeightKg = 30.0f
        if (targetWeightKg > 200) targetWeightKg = 200.0f
        binding.targetWeightRuler.setValue(targetWeightKg)
    }

    /**
     * The pound counterpart selects the lb button and uses a 60–440 range at whole-pound steps. It
     * clamps the lb fields the same way, so 450 lb becomes 440.
     */
    private fun setupLbRuler() {
        val binding = binding() as DialogSetTargetWeightBinding

        binding.currentWeightUnitText.text = "lb"
        binding.targetWeightUnitText.text = "lb"


        binding.tvUnitType1.isSelected = false
        binding.tvUnitType2.isSelected = true

        binding.currentWeightRuler.mRangeStart = 60
        binding.currentWeightRuler.mRangeEnd = 440
        binding.currentWeightRuler.mScale = 1.0f
        binding.currentWeightRuler.refresh()
        if (currentWeightLb < 60) currentWeightLb = 60.0f
        if (currentWeightLb > 440) currentWeightLb = 440.0f
        binding.currentWeightRuler.setValue(currentWeightLb)

        binding.targetWeightRuler.mRangeStart = 60
        binding.targetWeightRuler.mRangeEnd = 440
        binding.targetWeightRuler.mScale = 1.0f
        binding.targetWeightRuler.refresh()
        if (targetWeightLb < 60) targetWeightLb = 60.0f
        if (targetWeightLb > 440) targetWeightLb = 440.0f
        binding.targetWeightRuler.setValue(targetWeightLb)
    }
    /**
     * initView and both ruler setups cast binding() to this type, so this must return the dialog's
     * own layout binding.
     */
    override fun createBinding(layoutInflater
                   : LayoutInflater): DialogSetTargetWeightBinding {
        return DialogSetTargetWeightBinding.inflate(layoutInflater)
    }

    /**
     * Dims the screen behind the dialog to 0.6.
     */
    override fun getDimAmount(): Float = 0.6f

}
