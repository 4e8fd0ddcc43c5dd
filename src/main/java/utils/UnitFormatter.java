package utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Weight units at 2.2 lb to the kg. */
public final class UnitFormatter {
    private UnitFormatter() {
    }

    /** kg to whole pounds: "70.5" gives "155". */
    public static String toLbString(String kg) {
        double lb = NumberParser.parseDouble(kg, 0d) * 2.2;
        return BigDecimal.valueOf(lb).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /** lb to kg with one decimal: "155" gives "70.5". */
    public static String lbToKg(String lb) {
        double kg = NumberParser.parseDouble(lb, 0d) / 2.2;
        return BigDecimal.valueOf(kg).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /** A number as shown: "155.0" gives "155", "70.5" stays "70.5". */
    public static String format(String number) {
        return number.endsWith(".0") ? number.substring(0, number.length() - 2) : number;
    }
}
