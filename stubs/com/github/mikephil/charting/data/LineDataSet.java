// Stand-in for MPAndroidChart (not served by any registry), written from what LineChartManager,
// MyXAxisRenderer and CustomMPLineChartMarkerView call, under the library's own names.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private int color = Color.BLUE;
    private float lineWidth = 1f;
    private int circleColor = Color.BLUE;
    private int circleHoleColor = Color.WHITE;
    private float circleRadius = 4f;
    private float circleHoleRadius = 2f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawValues = true;
    private boolean drawHighlightIndicators = true;
    private int highlightColor = Color.GRAY;
    private float cubicIntensity = 0.2f;
    private float valueTextSize = 10f;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private ValueFormatter valueFormatter = new ValueFormatter();

    public LineDataSet(List<Entry> entries, String label) {
        // The list is copied and sorted by x here, and a null list throws; the library's DataSet
        // keeps the caller's list as given and uses an empty list for null.
        this.entries = new ArrayList<>(entries);
        Collections.sort(this.entries, Comparator.comparingDouble(Entry::getX));
        this.label = label;
    }

    /** Sets the line colour. */
    public void setColor(int color) {
        this.color = color;
    }

    /** Draws (or not) each value's text. */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    /** Draws (or not) the cross lines of a highlighted value. */
    public void setDrawHighlightIndicators(boolean enabled) {
        drawHighlightIndicators = enabled;
    }

    /** Sets the value text size, in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    /** Sets the highlight colour. */
    public void setHighLightColor(int color) {
        highlightColor = color;
    }

    /** Sets how round a curved line is. */
    public void setCubicIntensity(float intensity) {
        // Stored as given; the library clamps the intensity to between 0.05 and 1.
        cubicIntensity = intensity;
    }

    /** Fills (or not) the area under the line. */
    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    /** Sets the radius of the hole in each point's circle, in dp. */
    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    /** Sets the colour of the hole in each point's circle. */
    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }

    /** Sets the colour of each point's circle. */
    public void setCircleColor(int color) {
        circleColor = color;
    }

    /** Sets the line width, in dp. */
    public void setLineWidth(float width) {
        // Stored in dp as given; the library clamps the width and converts it to pixels, as it
        // also does for the value text size and the circle radii.
        lineWidth = width;
    }

    /** Sets the radius of each point's circle, in dp. */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    /** Draws (or not) the hole in each point's circle. */
    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    /** Draws (or not) a circle at each point. */
    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }
}
