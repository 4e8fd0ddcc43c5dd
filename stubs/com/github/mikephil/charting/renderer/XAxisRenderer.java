// Stand-in for MPAndroidChart (not served by any registry), written from what LineChartManager,
// MyXAxisRenderer and CustomMPLineChartMarkerView call, under the library's own names.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the x labels: above the content, below it, or both. */
public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    /** Lays out the labels for the visible x range and draws each row the axis asks for. */
    public void renderAxisLabels(Canvas c, float xMin, float xMax, float density) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mXAxis.computeEntries(xMin, xMax);
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * density);
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        RectF content = mViewPortHandler.getContentRect();
        float offset = mXAxis.getYOffset() * density;
        XAxis.XAxisPosition position = mXAxis.getPosition();
        if (position != XAxis.XAxisPosition.BOTTOM) {
            drawLabels(c, content.top - offset, new MPPointF(0.5f, 1.0f));
        }
        if (position != XAxis.XAxisPosition.TOP) {
            drawLabels(c, content.bottom + offset, new MPPointF(0.5f, 0.0f));
        }
    }

    public void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = mXAxis.mEntries[i / 2];
        }
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < positions.length; i += 2) {
            if (mViewPortHandler.isInBoundsX(positions[i])) {
                String label = mXAxis.getValueFormatter().getAxisLabel(mXAxis.mEntries[i / 2], mXAxis);
                // The angle is always 0 here; the library passes the axis's label rotation angle
                // and draws the text rotated by it.
                drawLabel(c, label, positions[i], pos, anchor, 0f);
            }
        }
    }

    /** Draws text placed against (x, y) as the anchor says; labels are not rotated here. */
    protected void drawLabel(Canvas c, String text, float x, float y, MPPointF anchor, float angleDegrees) {
        Paint.FontMetrics metrics = mAxisLabelPaint.getFontMetrics();
        float width = mAxisLabelPaint.measureText(text);
        float height = metrics.descent - metrics.ascent;
        float left = x - width * anchor.x;
        float top = y - height * anchor.y;
        c.drawText(text, left, top - metrics.ascent, mAxisLabelPaint);
    }
}
