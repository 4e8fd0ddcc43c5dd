// Stand-in for MPAndroidChart (not served by any registry), written from what LineChartManager,
// MyXAxisRenderer and CustomMPLineChartMarkerView call, under the library's own names.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {
    private final float mLimit;
    private final String mLabel;
    private float mLineWidth = 2f;
    private int mLineColor = Color.RED;
    private float[] mDash;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDash = new float[] {lineLength, spaceLength, phase};
    }

    /** Sets the line width, in dp. */
    public void setLineWidth(float width) {
        // Stored as given, where the library clamps it to 0.2–12 dp and stores pixels.
        mLineWidth = width;
    }

    /** Sets the line colour. */
    public void setLineColor(int color) {
        mLineColor = color;
    }

    public float getLimit() {
        return mLimit;
    }

    public String getLabel() {
        return mLabel;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public int getLineColor() {
        return mLineColor;
    }

    /** Dash length, gap and phase, or null for a solid line. */
    public float[] getDash() {
        return mDash;
    }
}
