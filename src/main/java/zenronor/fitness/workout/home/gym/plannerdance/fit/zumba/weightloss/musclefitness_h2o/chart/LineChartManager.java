/*
 * Styles one MPAndroidChart LineChart for a weight history and fills it with data. The constructor
 * installs MyXAxisRenderer, and initChart then applies fixed styling. showLineChart plots
 * UserWeightInfo records at their list index, labels the X axis with each record's date and the Y
 * axis in the user's unit, and stores the record count in dataCount for zoomRefresh. The setters
 * change axes, limit line, marker, description and fill, then call invalidate to redraw.
 * setChartFillDrawable only acts once data is set, so it belongs after a show call.
 */
package zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.chart;

import app.prefs.UserPrefs;

import fonts.FontCache;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import utils.UnitFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LineChartManager {
    private LineChart lineChart;
    private XAxis xAxis;                //The X axis
    private YAxis leftYAxis;            // Y - axis on the left
    private YAxis rightYAxis;            //Y - axis on the right
    private Legend legend;                //Graph tag
    /**
     * Number of records last passed to showLineChart; zoomRefresh sizes its zoom from it and does
     * nothing while it is 0.
     */
    private int dataCount = 0;

    /**
     * Initialize the line chart
     */
    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;      //Chart
        // Extra padding in dp: 16 on the left, top and right, and 4 at the bottom.
        lineChart.setExtraOffsets(16, 16, 16, 4);
        leftYAxis = lineChart.getAxisLeft();
        rightYAxis = lineChart.getAxisRight();
        // The renderer maps values to pixels through the left axis transformer, and it draws the
        // same XAxis object that initChart configures afterwards.
        lineChart.setXAxisRenderer(new MyXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));
        xAxis = lineChart.getXAxis();

        initChart(lineChart);
    }

    /**
     * Initialize chart
     */
    private void initChart(LineChart lineChart) {
        lineChart.setDrawGridBackground(false); //The chart background Gridlines
        lineChart.setDrawBorders(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        // Only horizontal pinch zoom is allowed, which matches zoomRefresh scaling the X axis
        // alone.
        lineChart.setScaleYEnabled(false);
        lineChart.setTouchEnabled(true); //Can touch
        Description description = new Description();
        description.setText("");
        description.setEnabled(false);
        lineChart.setDescription(description);

        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        rightYAxis = lineChart.getAxisRight();
        //Horizontal coordinates
        xAxis.setDrawGridLines(false);
        rightYAxis.setDrawGridLines(false);

        // Only the left Y axis draws grid lines, in a light gray, 1 px wide.
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(Color.parseColor("#F4EFEF"));
        leftYAxis.setGridLineWidth(1.0f);
        leftYAxis.setTextColor(Color.parseColor("#999999"));
        leftYAxis.setTextSize(10);
        // The right axis is hidden, but setYAxisData still copies the left axis range onto it.
        rightYAxis.setEnabled(false);
        //Set the position of the X-axis label
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);

        // The BOTH_SIDED position above makes MyXAxisRenderer draw labels twice, above and below
        // the plot, giving month names and days separate rows.
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(10);

        // Granularity 1 keeps X labels on whole numbers, which are the list indices that the date
        // formatter in showLineChart looks up.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);

        legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        //Display location, bottom
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        //The horizontal alignment, left
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        //Whether to display the tags
        legend.setEnabled(false);
    }

    private void initLineDataSet(LineDataSet lineDataSet, int color) {
        lineDataSet.setDrawHighlightIndicators(true);
        lineDataSet.setCubicIntensity(0.1f);
        // A fully transparent highlight color, so highlight indicators stay enabled but draw
        // nothing visible.
        lineDataSet.setHighLightColor(Color.parseColor("#00000000"));
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setColor(color);

        // Each point is a 3 px circle in the line color with a 2 px white hole.
        lineDataSet.setCircleHoleColor(Color.parseColor("#ffffff"));
        lineDataSet.setCircleHoleRadius(2f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setValueTextSize(10f);

        //Set the line type, is curve,or polyline
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
    }

    /**
     * set The chart Fill
     */
    public void setChartFillDrawable(Drawable drawable) {
        // Only the first data set gets the fill; with no data yet nothing happens.
        if (lineChart.getData() != null &&
                ((LineData) lineChart.getData()).getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(0);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(drawable);
            lineChart.invalidate();
        }
    }

    /**
     * Chart description
     */
    public void setDescription(String str) {
        // A new Description replaces the hidden empty one set in initChart.
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }

    /**
     * Adds a dashed limit line to the left Y axis
     *
     * @param high value of the line
     */
    public void setLimitLine(float high) {
        LimitLine limitLine = new LimitLine(high, "");
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setLineWidth(1f);
        limitLine.setLineColor(Color.parseColor("#FED34D"));
        // Clearing first leaves at most one limit line, so repeated calls move the line rather
        // than stack lines.
        leftYAxis.removeAllLimitLines();
        leftYAxis.addLimitLine(limitLine);
        lineChart.invalidate();
    }

    /**
     * Sets the marker view
     */
    public void setMarkerView(final Context mContext) {
        CustomMPLineChartMarkerView mv = new CustomMPLineChartMarkerView(mContext);
        // The marker keeps a reference to the chart it is shown on.
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        lineChart.invalidate();
    }

    /**
     * Sets the X axis range and label count
     */
    public void setXAxisData(float xMinimum, float xMaximum, int xLabelCount) {
        xAxis.setAxisMinimum(xMinimum);
        xAxis.setAxisMaximum(xMaximum);
        // false treats the count as a hint, so the chart may place a different number of labels.
        xAxis.setLabelCount(xLabelCount, false);
        lineChart.invalidate();
    }

    /**
     * Sets the range and label count of both Y axes
     */
    public void setYAxisData(float leftMin, float leftMax, int leftLabelCount) {
        leftYAxis.setAxisMinimum(leftMin);
        leftYAxis.setAxisMaximum(leftMax);
        // true forces exactly leftLabelCount evenly spaced labels; for example, 0 to 100 with 6
        // gives 0, 20, 40, 60, 80, 100.
        leftYAxis.setLabelCount(leftLabelCount, true);


        // The hidden right axis gets the same range and count so both axes stay aligned.
        rightYAxis.setAxisMinimum(leftMin);
        rightYAxis.setAxisMaximum(leftMax);
        rightYAxis.setLabelCount(leftLabelCount, true);
        lineChart.invalidate();
    }

    /**
     * Shows the weight records as a single line
     */
    public void showLineChart(final List<UserWeightInfo> dataList, String name, int color) {
        dataCount = dataList.size();
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            UserWeightInfo info = dataList.get(i);
            // records without a weight get no point
            if (info.getWeight() != 0.0f) {
                // X is the index in dataList, not the count of kept points, so a skipped record
                // leaves a gap and each point's date stays at its own index.
                values.add(new Entry(i, info.getWeight()));
            }
        }
        xAxis.setLabelCount(6, false);
        xAxis.setDrawAxisLine(false);
        xAxis.setYOffset(10f);
        xAxis.setTypeface(FontCache.getInstance().getTypeface(4));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Maps an X value back to its record, e.g. 3.0 gives
                    // dataList.get(3).getDate(); any exception, such as an index outside the list,
                    // gives an empty label.
                    return dataList.get((int) value).getDate();
                } catch (Exception e) {
                    return "";
                }
            }
        });
        leftYAxis.setDrawZeroLine(true);
        // Color 0 is fully transparent ARGB, so the zero line and the axis line are drawn
        // invisibly.
        leftYAxis.setZeroLineColor(0);
        leftYAxis.setZeroLineWidth(1f);
        leftYAxis.setAxisLineWidth(1f);
        leftYAxis.setAxisLineColor(0);
        leftYAxis.setTypeface(FontCache.getInstance().getTypeface(4));
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Kilograms show one decimal, e.g. 72.46 becomes "72.5"; otherwise the value is
                // truncated, e.g. 160.9 becomes "160", and then passed to UnitFormatter.format.
                if (UserPrefs.getInstance().isKilogramUnit()) {
                    return String.format(Locale.ENGLISH, "%.1f", value);
                }
                return UnitFormatter.format("" + (int) value);
            }
        });
        LineDataSet lineDataSet = new LineDataSet(values, name);
        initLineDataSet(lineDataSet, color);
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // initLineDataSet turns value drawing off, so this formatter only shows if values
                // are enabled again.
                return "" + value;
            }
        });
        LineData lineData = new LineData(lineDataSet);
        lineChart.setData(lineData);
        lineChart.animateX(1000);
        // Runs after setData so the viewport is computed against the new entries.
        zoomRefresh();
        lineChart.invalidate();
    }

    /**
     * Sets the specified label
     *
     * @param xAxisStr
     * @param xLabelCount X label count
     */
    public void setXAxisData(final List<String> xAxisStr, int xLabelCount) {
        xAxis.setLabelCount(xLabelCount, false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The index wraps with modulo, e.g. 3 labels and value 4 give index 1; an empty
                // list makes the modulo throw ArithmeticException.
                return xAxisStr.get((int) value % xAxisStr.size());
            }
        });
        lineChart.invalidate();
    }


    /**
     * Sets the specified label
     *
     * @param yAxisStr
     * @param yLabelCount label count
     */
    public void setYAxisData(final List<String> yAxisStr, int yLabelCount) {
        leftYAxis.setLabelCount(yLabelCount, false);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Same wrapping as the X version; e.g. 5 labels and value 7 give index 2.
                return yAxisStr.get((int) value % yAxisStr.size());
            }
        });
        lineChart.invalidate();
    }


    /**
     * Multi-line chart
     *
     * @param yValues
     * @param names
     * @param colour
     */
    public void showMultiNormalLineChart(List<List<Float>> yValues, List<String> names, List<Integer> colour) {
        ArrayList lineDataSetList = new ArrayList<>();
        for (int i = 0; i < yValues.size(); i++) {
            ArrayList<Entry> values = new ArrayList<Entry>();
            for (int j = 0; j < yValues.get(i).size(); j++) {
                // Each series puts its j-th value at x = j; values are not filtered, so a 0 is
                // plotted.
                Entry entry = new Entry(j, yValues.get(i).get(j));
                values.add(entry);
            }
            // names and colour are read at index i, so both need at least as many entries as
            // yValues.
            LineDataSet lineDataSet = new LineDataSet(values, names.get(i));
            initLineDataSet(lineDataSet, colour.get(i));
            lineDataSetList.add(lineDataSet);
        }
        LineData data = new LineData(lineDataSetList);
        // Unlike showLineChart, this neither updates dataCount nor zooms nor invalidates.
        lineChart.setData(data);
    }


    /**
     * Single line chart
     *
     * @param yValues
     * @param name
     * @param colour
     */
    public void showOneLineChart(List<Float> yValues, String name, int colour) {

        ArrayList<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < yValues.size(); i++) {
            // Every value is plotted at its index, including zeros that showLineChart would skip.
            Entry entry = new Entry(i, yValues.get(i));
            values.add(entry);
        }

        LineDataSet lineDataSet = new LineDataSet(values, name);
        initLineDataSet(lineDataSet, colour);
        LineData lineData;

        lineData = new LineData();
        lineData.addDataSet(lineDataSet);

        // As in showMultiNormalLineChart, there is no zoomRefresh or invalidate here.
        lineChart.setData(lineData);
    }


    public void zoomRefresh() {
        if (dataCount == 0) {
            return;
        }

        // Asks for the view's left edge at x = dataCount - 46, e.g. 100 records give 54.
        lineChart.moveViewToX(dataCount - 46);
        // A scale factor of 0 is clamped to the minimum scale, which resets any earlier zoom
        // before the next call.
        lineChart.zoom(0, 0, 0, 0);
        // Zooms so roughly 30 indices are visible, e.g. 90 records give a factor of 3.
        lineChart.zoom(dataCount / 30f, 0, 0, 0);

        // Limits pinch zoom to about 5 visible indices, e.g. 90 records allow up to 18x.
        lineChart.getViewPortHandler().setMaximumScaleX(dataCount / 5f);
    }
}
