package numbers;

import java.text.NumberFormat;
import java.util.Locale;

public final class NumberFormatter {
    private NumberFormatter() {
    }

    /** value with exactly digits decimals, with or without thousands separators. */
    public static String format(float value, int digits, boolean separateThousands) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
        format.setGroupingUsed(separateThousands);
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        return format.format(value);
    }
}
