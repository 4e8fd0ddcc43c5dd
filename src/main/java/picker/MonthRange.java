/*
 * Serves month names from GetTextString as picker items. Here first and last are 1-based month
 * numbers, and an item's position is its offset from first.
 */
package picker;

import java.util.ArrayList;
import java.util.List;

import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.chart.GetTextString;

public class MonthRange implements Range {
    public int first;
    public int last;
    public String[] monthNames;
    public List months = new ArrayList();

    public MonthRange(int first, int last) {
        this.first = first;
        this.last = last;
        monthNames = GetTextString.getMonthName();
        months.clear();
        for (int i = 0; i < monthNames.length; i++) {
            months.add(monthNames[i]);
        }
    }
    @Override
    public int size() {
        return  last-first + 1;
    }

    @Override
    public Object getItem(int index) {
        try {
            // Positions outside the range, and any failed lookup below, yield Integer 0.
            if (index < 0 || index >= size()) return 0;
            String result;
            int month = first + index;

            // Month numbers are 1-based while the list is 0-based: with first 3, index 2 gives
            // month 5 and reads months.get(4).
            result = (String) months.get(month - 1);
            return result;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int indexOf(Object obj) {
        try {

            return months.indexOf(obj);
        } catch (Exception e) {
            return -1;
        }
    }
}
