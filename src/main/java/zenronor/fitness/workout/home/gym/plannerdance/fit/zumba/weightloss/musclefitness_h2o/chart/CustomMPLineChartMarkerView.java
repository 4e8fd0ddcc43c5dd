/*
 * A chart marker that paints its own pointer at the highlighted point: a ring with a dot, a small
 * triangle arrow and a rounded balloon. The balloon goes above the point, or below it when there
 * is too little room. It then draws the inflated layout, whose tvContent text refreshContent sets,
 * inside the balloon.
 */
package zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.chart;

import utils.UnitFormatter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

import numbers.NumberFormatter;

import zenronor.fitness.workout.home.gym.planner.R;

@SuppressLint("ViewConstructor")
public class CustomMPLineChartMarkerView extends MarkerView {
    private final TextView tvContent;
    private final int DEFAULT_INDICATOR_COLOR = 0xfffed34d;

    /**
     * These initialisers run after the MarkerView constructor, so getResources works here; dp2px
     * truncates, so 4 dp at density 1.5 gives 6 px.
     */
    private final int ARROW_HEIGHT = dp2px(4);
    private final int ARROW_WIDTH = dp2px(4);

    private final float ARROW_OFFSET = dp2px(3);
    private final float BG_CORNER = dp2px(17);

    private int bitmapWidth;
    private int bitmapHeight;
    public CustomMPLineChartMarkerView(Context context) {
        super(context, R.layout.layout_for_custom_marker_view);
        tvContent = findViewById(R.id.tvContent);

        bitmapWidth = dp2px(8);
        bitmapHeight = dp2px(8);
    }


    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas, float posx, float posy) {
        if (getChartView() == null) {
            super.draw(canvas, posx, posy);
        } else {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            paint.setColor(DEFAULT_INDICATOR_COLOR);

            Paint circlePaint = new Paint();
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setAntiAlias(true);
            circlePaint.setColor(DEFAULT_INDICATOR_COLOR);

            float width = getWidth();
            float height = getHeight();

            int restoreCount = canvas.save();
            canvas.translate(posx, posy);

            // At density 2, bitmapWidth is 16, which gives radii 8 and 16/8*3 = 6, a 2 px white
            // ring; at 12 px the integer division gives radii 6 and 3.
            circlePaint.setColor(0xffffffff);
            canvas.drawCircle(0, 0, bitmapWidth / 2, circlePaint);
            circlePaint.setColor(DEFAULT_INDICATOR_COLOR);
            canvas.drawCircle(0, 0, bitmapWidth / 8 * 3, circlePaint);

            Path path = new Path();
            // With height 60 and, at density 2, arrow 8, offset 6 and half-dot 8, the balloon
            // needs 82 px above the point; at posy 50 it goes below instead, with the arrow
            // pointing up.
            if (posy < height + ARROW_HEIGHT + ARROW_OFFSET + bitmapHeight / 2f) {//当高度不够时
                canvas.translate(0, height + ARROW_HEIGHT + ARROW_OFFSET + bitmapHeight / 2f);
                path.moveTo(0, -height - ARROW_HEIGHT);
                path.lineTo(ARROW_WIDTH / 2f, -height);
                path.lineTo(-ARROW_WIDTH / 2f, -height);
                path.lineTo(0, -height - ARROW_HEIGHT);
                RectF r = new RectF(-width / 2f, -height, width / 2f, 0);
                canvas.drawPath(path, circlePaint);
                canvas.drawRoundRect(r, BG_CORNER, BG_CORNER, paint);
                // Puts the origin at the balloon's top-left corner so draw(canvas) renders the
                // layout inside the rectangle.
                canvas.translate(-width / 2f, -height);
            } else {
                // Shifts up by the same total so the rectangle's bottom edge sits above the point
                // and the arrow tip points down to it.
                canvas.translate(0, -height - ARROW_HEIGHT - ARROW_OFFSET - bitmapHeight / 2f);
                path.moveTo(0, height + ARROW_HEIGHT);
                path.lineTo(ARROW_WIDTH / 2f, height);
                path.lineTo(-ARROW_WIDTH / 2f, height);
                path.lineTo(0, height + ARROW_HEIGHT);
                RectF r = new RectF(-width / 2f, 0, width / 2f, height);
                canvas.drawPath(path, circlePaint);
                canvas.drawRoundRect(r, BG_CORNER, BG_CORNER, paint);
                canvas.translate(-width / 2f, 0);
            }

            draw(canvas);
            // Undoes every translate, so later chart drawing is unaffected.
            canvas.restoreToCount(restoreCount);
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Candle entries show ce.getClose() through NumberFormatter. Every other entry passes e.getY() as a
        // string to UnitFormatter.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvContent.setText(NumberFormatter.format(ce.getClose(), 1, true));
        } else {
            // Concatenation turns a float such as 72.5f into "72.5" before formatting.
            tvContent.setText(UnitFormatter.format("" + e.getY()));
        }
        // Must follow setText: the library measures and lays out the marker here, and draw reads
        // getWidth and getHeight from that layout.
        super.refreshContent(e, highlight);
    }
}
