// Stand-in for MPAndroidChart (not served by any registry), written from what LineChartManager,
// MyXAxisRenderer and CustomMPLineChartMarkerView call, under the library's own names.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * The library's default text is "Description Label", unlike this stub.
     */
    private String mText = "";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
