// Stand-in for MPAndroidChart (not served by any registry), written from what LineChartManager,
// MyXAxisRenderer and CustomMPLineChartMarkerView call, under the (shrunk) names they call.
// The value a marker is shown for.
package chart;

public class HighlightInfo {
    public final float x;
    public final float y;
    public final int dataSetIndex;

    public HighlightInfo(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
