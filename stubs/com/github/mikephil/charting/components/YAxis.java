// Stand-in for MPAndroidChart (not served by any registry), written from what LineChartManager,
// MyXAxisRenderer and CustomMPLineChartMarkerView call, under the library's own names.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private boolean mDrawZeroLine;
    private int mZeroLineColor = Color.GRAY;
    private float mZeroLineWidth = 1f;

    /** Draws (or not) a line at zero. */
    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    /** Sets the zero line colour. */
    public void setZeroLineColor(int color) {
        mZeroLineColor = color;
    }

    /** Sets the zero line width, in dp. */
    public void setZeroLineWidth(float width) {
        // Stored in dp, where the library converts it to pixels when set.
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
