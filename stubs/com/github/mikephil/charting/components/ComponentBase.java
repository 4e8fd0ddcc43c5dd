// Stand-in for MPAndroidChart (not served by any registry), written from what LineChartManager,
// MyXAxisRenderer and CustomMPLineChartMarkerView call, under the library's own names.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    /** In dp; the chart turns it into pixels when it draws. */
    protected float mTextSize = 10f;
    protected float mYOffset = 5f;
    protected Typeface mTypeface;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** Sets the label text colour. */
    public void setTextColor(int color) {
        mTextColor = color;
    }

    /** Sets the label text size, in dp. */
    public void setTextSize(float size) {
        // Kept unclamped in dp, where the library clamps it to 6–24 and stores pixels.
        mTextSize = size;
    }

    /** Sets the gap between the labels and the content, in dp. */
    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }
}
