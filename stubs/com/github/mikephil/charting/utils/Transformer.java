// Stand-in for MPAndroidChart (not served by any registry), written from what LineChartManager,
// MyXAxisRenderer and CustomMPLineChartMarkerView call, under the library's own names.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Maps values (the visible x range, the axis y range) to pixels of the content area. */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepare(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xRange = xMax - xMin == 0 ? 1f : xMax - xMin;
        this.yMin = yMin;
        this.yRange = yMax - yMin == 0 ? 1f : yMax - yMin;
    }

    /** Turns x,y value pairs into pixel pairs, in place. */
    public void pointValuesToPixel(float[] points) {
        RectF content = viewPortHandler.getContentRect();
        for (int i = 0; i + 1 < points.length; i += 2) {
            // The mapping is linear here, with no zoom or pan; the library's transformer also
            // applies the view port's touch matrix, so zooming moves the points.
            points[i] = content.left + (points[i] - xMin) / xRange * content.width();
            points[i + 1] = content.bottom - (points[i + 1] - yMin) / yRange * content.height();
        }
    }
}
