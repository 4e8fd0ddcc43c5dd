/*
 * Draws the X axis labels as a two-row date axis. Each formatter label is split on its dot as
 * "month.day". In the call drawn near the top (pos below 100), each month's name from
 * GetTextString.getMonthName() appears once, at its first visible label. The other call draws the
 * day part. monthList tracks the months already named and is cleared on every call.
 */
package zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

public class MyXAxisRenderer extends XAxisRenderer {
    /**
     * Loaded lazily on the first draw and kept afterwards.
     */
    private String[] monthName = new String[0];
    /**
     * Months already named during the current call; it is cleared each time so each row starts
     * fresh.
     */
    private ArrayList<String> monthList=new ArrayList<>();
    public MyXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);

    }

    @Override
    public void drawLabels(Canvas c, float pos, MPPointF anchor) {
        if (monthName.length == 0) {
            monthName = GetTextString.getMonthName();
        }
        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();
        // The array holds x/y pairs for pointValuesToPixel; only x is filled because only the
        // horizontal position is needed.
        float[] positions = new float[mXAxis.mEntryCount * 2];
        monthList.clear();
        for (int i = 0; i < positions.length; i += 2) {
            // only fill x values
            if (centeringEnabled) {
                positions[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = mXAxis.mEntries[i / 2];
            }
        }
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];
            if (mViewPortHandler.isInBoundsX(x)) {
                // The label text comes from the uncentered entry even when its position uses the
                // centered one.
                String label = mXAxis.getValueFormatter().getAxisLabel(mXAxis.mEntries[i / 2], mXAxis);
                String text = "";
                // Labels are "month.day": near the top (pos < 100) each month's name is drawn once,
                // elsewhere the part after the dot
                try {
                    String[] labels = label.split("\\.");
                    // For example, "3.15" gives monthName[2] in the top row and "15" in the bottom
                    // row; a label without a dot or with a non-numeric month leaves the text
                    // empty.
                    if (pos < 100) {
                        if (monthList.contains(labels[0])) {
                            text = "";
                        } else {
                            monthList.add(labels[0]);
                            text = monthName[Integer.parseInt(labels[0]) - 1];
                        }
                    } else {
                        text = labels[1];
                    }
                } catch (Exception e) {
                }
                // The clipping shifts are measured on the final text, so an empty month cell adds
                // no shift.
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {

                    // avoid clipping the last
                    if (i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        float width = Utils.calcTextWidth(mAxisLabelPaint, text);
                        if (width > mViewPortHandler.offsetRight() * 2
                                && x + width > mViewPortHandler.contentRight()) {
                            x -= width / 2;
                        }
                    }

                    // avoid clipping the first
                    else if (i == 0) {
                        float width = Utils.calcTextWidth(mAxisLabelPaint, text);
                        x += width / 2;
                    }
                }
                drawLabel(c, text, x, pos, anchor, labelRotationAngleDegrees);
            }
        }
    }
}
