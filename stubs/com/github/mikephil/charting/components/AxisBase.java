// Stand-in for MPAndroidChart (not served by any registry), written from what LineChartManager,
// MyXAxisRenderer and CustomMPLineChartMarkerView call, under the library's own names.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    /** The label positions (x values) of the last draw. */
    public float[] mEntries = new float[0];
    /** The same positions moved to the middle between two labels. */
    public float[] mCenteredEntries = new float[0];
    /** How many of mEntries and mCenteredEntries are in use. */
    public int mEntryCount;

    protected ValueFormatter mValueFormatter = new ValueFormatter();
    protected boolean mDrawGridLines = true;
    protected int mGridColor = Color.GRAY;
    protected float mGridLineWidth = 1f;
    protected boolean mDrawAxisLine = true;
    protected int mAxisLineColor = Color.GRAY;
    protected float mAxisLineWidth = 1f;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected Float mAxisMinimum;
    protected Float mAxisMaximum;
    protected final List<LimitLine> mLimitLines = new ArrayList<>();

    /** Draws (or not) a grid line at each label. */
    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    /** Sets the grid line colour. */
    public void setGridColor(int color) {
        mGridColor = color;
    }

    /** Sets the grid line width, in dp. */
    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    /** Draws (or not) the axis line along the content. */
    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    /** Sets the axis line colour. */
    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    /** Sets the axis line width, in dp. */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    /** Sets the smallest step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    /** Makes the labels keep to the granularity. */
    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    /** Fixes the largest value of the axis. */
    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    /** Fixes the smallest value of the axis. */
    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /** Removes every limit line. */
    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    /** Adds a limit line. */
    public void addLimitLine(LimitLine limitLine) {
        mLimitLines.add(limitLine);
    }

    /** Whether labels sit between two positions (never, here). */
    public boolean isCenterAxisLabelsEnabled() {
        return false;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    /**
     * These return null until a bound is set, where the library returns the float bound it worked
     * out from the data.
     */
    public Float getAxisMinimum() {
        return mAxisMinimum;
    }

    public Float getAxisMaximum() {
        return mAxisMaximum;
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    /**
     * Works out the label positions between min and max: labelCount steps, no smaller than the
     * granularity, starting on a multiple of the step.
     */
    public void computeEntries(float min, float max) {
        float range = max - min;
        if (mLabelCount <= 0 || range <= 0) {
            mEntryCount = 0;
            return;
        }
        if (mForceLabels) {
            mEntryCount = mLabelCount;
            mEntries = new float[mEntryCount];
            float step = mEntryCount > 1 ? range / (mEntryCount - 1) : 0;
            for (int i = 0; i < mEntryCount; i++) {
                mEntries[i] = min + step * i;
            }
            mCenteredEntries = mEntries.clone();
            return;
        }
        // Unlike the library, the step is not rounded to a significant digit, so 0 to 7 with 6
        // labels gives a step near 1.1667.
        float step = range / mLabelCount;
        if (mGranularityEnabled) {
            step = (float) Math.ceil(step / mGranularity) * mGranularity;
        }
        float first = (float) Math.ceil(min / step) * step;
        List<Float> values = new ArrayList<>();
        for (float v = first; v <= max; v += step) {
            values.add(v);
        }
        mEntryCount = values.size();
        mEntries = new float[mEntryCount];
        mCenteredEntries = new float[mEntryCount];
        for (int i = 0; i < mEntryCount; i++) {
            mEntries[i] = values.get(i);
            mCenteredEntries[i] = mEntries[i] + step / 2f;
        }
    }
}
