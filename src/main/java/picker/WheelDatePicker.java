package picker;

import android.graphics.Typeface;
import android.view.View;

import java.util.Calendar;

import zenronor.fitness.workout.home.gym.planner.R;
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view.pickerview.lib.SCWheelView;

/**
 * Drives the year, month and day wheels found in a view. The date range limits every wheel: the
 * months follow the chosen year and the days the chosen month, its length included.
 */
public class WheelDatePicker {
    private final SCWheelView yearWheel;
    private final SCWheelView monthWheel;
    private final SCWheelView dayWheel;
    private int minYear = 1900;
    private int minMonth = 1;
    private int minDay = 1;
    private int maxYear = 2100;
    private int maxMonth = 12;
    private int maxDay = 31;
    private int year;
    private int month;
    private int day;
    private int monthFirst = 1;
    private int dayFirst = 1;

    /** type says which of year, month, day (then hours, minutes, seconds) are shown. */
    public WheelDatePicker(View view, boolean[] type, int gravity, int textSize) {
        yearWheel = view.findViewById(R.id.year);
        monthWheel = view.findViewById(R.id.month);
        dayWheel = view.findViewById(R.id.day);
        SCWheelView[] wheels = {yearWheel, monthWheel, dayWheel};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(type.length > i && type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setGravity(gravity);
            wheels[i].setTextSize(textSize);
        }
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        yearWheel.setOnItemSelectedListener(index -> {
            year = minYear + index;
            updateWheels();
        });
        monthWheel.setOnItemSelectedListener(index -> {
            month = monthFirst + index;
            updateWheels();
        });
        dayWheel.setOnItemSelectedListener(index -> day = dayFirst + index);
        updateWheels();
    }

    public void setDateRange(Calendar min, Calendar max) {
        minYear = min.get(Calendar.YEAR);
        minMonth = min.get(Calendar.MONTH) + 1;
        minDay = min.get(Calendar.DAY_OF_MONTH);
        maxYear = max.get(Calendar.YEAR);
        maxMonth = max.get(Calendar.MONTH) + 1;
        maxDay = max.get(Calendar.DAY_OF_MONTH);
        updateWheels();
    }

    /** month is 0-based, as in Calendar. */
    public void setSelectedDate(int year, int month, int day) {
        this.year = year;
        this.month = month + 1;
        this.day = day;
        updateWheels();
    }

    private void updateWheels() {
        year = Math.max(minYear, Math.min(maxYear, year));
        yearWheel.setAdapter(new IntRange(minYear, maxYear));
        yearWheel.setCurrentItem(year - minYear);

        monthFirst = year == minYear ? minMonth : 1;
        int monthLast = year == maxYear ? maxMonth : 12;
        month = Math.max(monthFirst, Math.min(monthLast, month));
        monthWheel.setAdapter(new MonthRange(monthFirst, monthLast));
        monthWheel.setCurrentItem(month - monthFirst);

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        dayFirst = year == minYear && month == minMonth ? minDay : 1;
        int dayLast = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == maxYear && month == maxMonth) {
            dayLast = Math.min(dayLast, maxDay);
        }
        day = Math.max(dayFirst, Math.min(dayLast, day));
        dayWheel.setAdapter(new IntRange(dayFirst, dayLast));
        dayWheel.setCurrentItem(day - dayFirst);
    }

    public void setLabels(String yearLabel, String monthLabel, String dayLabel) {
        yearWheel.setLabel(yearLabel);
        monthWheel.setLabel(monthLabel);
        dayWheel.setLabel(dayLabel);
    }

    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
    }

    public void setLineSpacing(float multiplier) {
        yearWheel.setLineSpacingMultiplier(multiplier);
        monthWheel.setLineSpacingMultiplier(multiplier);
        dayWheel.setLineSpacingMultiplier(multiplier);
    }

    public void setTypeface(Typeface typeface) {
        yearWheel.setTypeface(typeface);
        monthWheel.setTypeface(typeface);
        dayWheel.setTypeface(typeface);
    }

    public int getYear() {
        return year;
    }

    /** 1-based. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
