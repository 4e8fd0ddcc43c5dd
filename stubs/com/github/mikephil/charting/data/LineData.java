// Stand-in for MPAndroidChart (not served by any registry), written from what LineChartManager,
// MyXAxisRenderer and CustomMPLineChartMarkerView call, under the library's own names.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();

    public LineData(LineDataSet... sets) {
        dataSets.addAll(Arrays.asList(sets));
    }

    public LineData(List<LineDataSet> sets) {
        dataSets.addAll(sets);
    }

    /** Adds a data set. */
    public void addDataSet(LineDataSet set) {
        // A null set is added here; the library's addDataSet skips null and updates the data's min
        // and max.
        dataSets.add(set);
    }

    /** The number of data sets. */
    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        // An index out of range throws here; the library returns null.
        return dataSets.get(index);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
