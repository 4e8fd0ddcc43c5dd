// Stand-in for MPAndroidChart (not served by any registry), written from what LineChartManager,
// MyXAxisRenderer and CustomMPLineChartMarkerView call, under the (shrunk) names they call.
package com.github.mikephil.charting.utils;

import android.graphics.Paint;

public final class Utils {
    private Utils() {
    }

    /** The width of text drawn with paint, in pixels. */
    public static int d(Paint paint, String text) {
        return (int) paint.measureText(text);
    }
}
