/*
 * Consecutive integers from first to last inclusive, served by position for the picker Range
 * interface.
 */
package picker;

public class IntRange implements Range {

    public int first;
    public int last;

    public IntRange(int first, int last) {
        this.first = first;
        this.last = last;
    }


    @Override
    public int size() {
        // Inclusive count: first 3 and last 7 give 5 items.
        return last-first + 1;
    }

    @Override
    public Object getItem(int index) {
        // Out-of-range positions yield Integer 0 instead of throwing.
        if (index < 0 || index >= size()) return 0;
        return Integer.valueOf(first + index);
    }

    @Override
    public int indexOf(Object obj) {
        try {
            int value = ((Integer) obj).intValue();
            return value-first;
        } catch (Exception e) {
            return -1;
        }
    }
}
