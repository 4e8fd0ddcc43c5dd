// Stand-in for MPAndroidChart (not served by any registry), written from what LineChartManager,
// MyXAxisRenderer and CustomMPLineChartMarkerView call, under the library's own names.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The content area of the chart, and how far it is zoomed along x. */
public class ViewPortHandler {
    private final RectF content = new RectF();
    private float chartWidth;
    private float scaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;

    public void setContent(float left, float top, float right, float bottom, float width) {
        content.set(left, top, right, bottom);
        chartWidth = width;
    }

    public RectF getContentRect() {
        return content;
    }

    /** Whether an x pixel lies inside the content, to a pixel. */
    public boolean isInBoundsX(float x) {
        return x >= content.left - 1 && x <= content.right + 1;
    }

    /** The room right of the content, in pixels. */
    public float offsetRight() {
        return chartWidth - content.right;
    }

    /** The right edge of the content, in pixels. */
    public float contentRight() {
        return content.right;
    }

    /** Sets the largest x zoom. */
    public void setMaximumScaleX(float maxScale) {
        // Here 0 becomes 1, which locks the zoom; the library treats 0 as no limit.
        maxScaleX = Math.max(1f, maxScale);
    }

    /** Multiplies the x zoom, kept between 1 and the largest zoom. */
    public void zoomX(float factor) {
        scaleX = Math.max(1f, Math.min(scaleX * factor, maxScaleX));
    }

    public float getScaleX() {
        return Math.min(scaleX, maxScaleX);
    }
}
