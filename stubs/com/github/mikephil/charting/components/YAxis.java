// Stand-in for MPAndroidChart (not served by any registry), written from what LineChartManager,
// MyXAxisRenderer and CustomMPLineChartMarkerView call, under the (shrunk) names they call.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private boolean mDrawZeroLine;
    private int mZeroLineColor = Color.GRAY;
    private float mZeroLineWidth = 1f;

    /** Draws (or not) a line at zero. */
    public void m0(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    /** Sets the zero line colour. */
    public void n0(int color) {
        mZeroLineColor = color;
    }

    /** Sets the zero line width, in dp. */
    public void o0(float width) {
        mZeroLineWidth = width;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }

    public float getZeroLineWidth() {
        return mZeroLineWidth;
    }
}
