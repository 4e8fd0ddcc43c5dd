// Stand-in for MPAndroidChart (not served by any registry), written from what LineChartManager,
// MyXAxisRenderer and CustomMPLineChartMarkerView call, under the library's own names.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float close;

    public CandleEntry(float x, float close) {
        // Here y is the close, while the library's CandleEntry also takes high, low and open and
        // sets y midway between high and low.
        super(x, close);
        this.close = close;
    }

    /** The closing value. */
    public float getClose() {
        return close;
    }
}
