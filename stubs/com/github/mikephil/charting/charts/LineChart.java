// Stand-in for MPAndroidChart (not served by any registry), written from what LineChartManager,
// MyXAxisRenderer and CustomMPLineChartMarkerView call, under the library's own names.
// A plain renderer: it keeps what it is handed and, when drawn, draws the grid, the limit lines,
// the data line with its fill and circles, the left-axis labels and the x labels (through the
// XAxisRenderer it was given). No gestures, no animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private final Transformer rightTransformer = new Transformer(viewPortHandler);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftTransformer);
    private Description description = new Description();
    private LineData data;
    private MarkerView marker;
    private final float[] extraOffsets = new float[4];
    private float viewLeftX = Float.NaN;
    /**
     * These flags are only stored and never read, so the grid background, borders and touch
     * gestures stay off whatever is set, unlike the library.
     */
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean doubleTapToZoom = true;
    private boolean scaleYEnabled = true;
    private boolean touchEnabled = true;
    private int animationMillis;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setMarker(MarkerView marker) {
        // The description and marker are kept but never drawn, where the library draws the
        // description text and a marker over a highlighted value.
        this.marker = marker;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    /** Animates the x axis in over the given time; the plain renderer shows the data at once. */
    public void animateX(int durationMillis) {
        animationMillis = durationMillis;
        invalidate();
    }

    /** Scrolls so that the visible x range starts at xValue. */
    public void moveViewToX(float xValue) {
        viewLeftX = xValue;
        invalidate();
    }

    /** Zooms by scaleX along x (y keeps its scale here); zoom never goes below 1. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The pivot (x, y) is ignored, so the view does not zoom around that point as the library
        // does.
        viewPortHandler.zoomX(scaleX);
        invalidate();
    }

    /** The x range that is drawn: the whole axis divided by the zoom, from the scroll position. */
    private float[] getVisibleXRange() {
        float min = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : dataBound(true, true);
        float max = xAxis.getAxisMaximum() != null ? xAxis.getAxisMaximum() : dataBound(true, false);
        float visible = (max - min) / viewPortHandler.getScaleX();
        float left = Float.isNaN(viewLeftX) ? min : Math.max(min, Math.min(viewLeftX, max - visible));
        return new float[] {left, left + visible};
    }

    /** The smallest or largest x or y of the data; 0 and 1 without data. */
    private float dataBound(boolean x, boolean lowest) {
        float bound = lowest ? Float.MAX_VALUE : -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    float v = x ? e.getX() : e.getY();
                    bound = lowest ? Math.min(bound, v) : Math.max(bound, v);
                }
            }
        }
        return Math.abs(bound) == Float.MAX_VALUE ? (lowest ? 0f : 1f) : bound;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(axisLeft.getTextSize() * density);
        float labelHeight = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
        float labelRoom = labelHeight + xAxis.getYOffset() * density;
        // Room for the left labels is measured on the fixed text "000.0", not on the longest label
        // as in the library.
        float left = extraOffsets[0] * density + (axisLeft.isEnabled() ? paint.measureText("000.0") + 8 * density : 0);
        // Label room is taken at both top and bottom whatever the x axis position, where the
        // library reserves it only on the labels' side.
        float top = extraOffsets[1] * density + labelRoom;
        float right = getWidth() - extraOffsets[2] * density;
        float bottom = getHeight() - extraOffsets[3] * density - labelRoom;
        viewPortHandler.setContent(left, top, right, bottom, getWidth());

        float[] xRange = getVisibleXRange();
        float yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : dataBound(false, true);
        float yMax = axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum() : dataBound(false, false);
        leftTransformer.prepare(xRange[0], xRange[1], yMin, yMax);
        float rMin = axisRight.getAxisMinimum() != null ? axisRight.getAxisMinimum() : yMin;
        float rMax = axisRight.getAxisMaximum() != null ? axisRight.getAxisMaximum() : yMax;
        // The right axis only gets a transformer: its labels and grid are never drawn, though the
        // library draws them while that axis is enabled.
        rightTransformer.prepare(xRange[0], xRange[1], rMin, rMax);

        drawLeftAxis(canvas, yMin, yMax, density);
        drawLimitLines(canvas, density);
        drawData(canvas, density);
        xAxisRenderer.renderAxisLabels(canvas, xRange[0], xRange[1], density);
    }

    private void drawLeftAxis(Canvas canvas, float yMin, float yMax, float density) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        // Axis line and zero line settings are never read, while the library draws both when
        // enabled.
        axisLeft.computeEntries(yMin, yMax);
        RectF content = viewPortHandler.getContentRect();
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setTypeface(axisLeft.getTypeface());
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < axisLeft.mEntryCount; i++) {
            float[] point = {0f, axisLeft.mEntries[i]};
            leftTransformer.pointValuesToPixel(point);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axisLeft.getGridColor());
                paint.setStrokeWidth(axisLeft.getGridLineWidth() * density);
                canvas.drawLine(content.left, point[1], content.right, point[1], paint);
            }
            paint.setColor(axisLeft.getTextColor());
            String label = axisLeft.getValueFormatter().getAxisLabel(axisLeft.mEntries[i], axisLeft);
            canvas.drawText(label, content.left - 4 * density, point[1] + paint.getTextSize() / 3f, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawLimitLines(Canvas canvas, float density) {
        RectF content = viewPortHandler.getContentRect();
        // Only the line is drawn, never its label, unlike the library.
        for (LimitLine line : axisLeft.getLimitLines()) {
            float[] point = {0f, line.getLimit()};
            leftTransformer.pointValuesToPixel(point);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth() * density);
            float[] dash = line.getDash();
            paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[] {dash[0], dash[1]}, dash[2]));
            Path path = new Path();
            path.moveTo(content.left, point[1]);
            path.lineTo(content.right, point[1]);
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
    }

    private void drawData(Canvas canvas, float density) {
        // Nothing is drawn without data, where the library shows a no-data text.
        if (data == null) {
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        int saved = canvas.save();
        canvas.clipRect(content);
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntries().isEmpty()) {
                continue;
            }
            float[] points = new float[set.getEntries().size() * 2];
            for (int i = 0; i < set.getEntries().size(); i++) {
                points[i * 2] = set.getEntries().get(i).getX();
                points[i * 2 + 1] = set.getEntries().get(i).getY();
            }
            leftTransformer.pointValuesToPixel(points);
            Path line = new Path();
            line.moveTo(points[0], points[1]);
            for (int i = 2; i < points.length; i += 2) {
                line.lineTo(points[i], points[i + 1]);
            }
            Drawable fill = set.getFillDrawable();
            if (set.isDrawFilledEnabled() && fill != null) {
                Path area = new Path(line);
                area.lineTo(points[points.length - 2], content.bottom);
                area.lineTo(points[0], content.bottom);
                area.close();
                int fillSaved = canvas.save();
                canvas.clipPath(area);
                fill.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                fill.draw(canvas);
                canvas.restoreToCount(fillSaved);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(line, paint);
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < points.length; i += 2) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(points[i], points[i + 1], set.getCircleRadius() * density, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(points[i], points[i + 1], set.getCircleHoleRadius() * density, paint);
                    }
                }
            }
        }
        canvas.restoreToCount(saved);
    }
}
