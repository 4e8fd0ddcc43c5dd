// Stand-in for MPAndroidChart (not served by any registry), written from what LineChartManager,
// MyXAxisRenderer and CustomMPLineChartMarkerView call, under the library's own names.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * TOP_INSIDE and BOTTOM_INSIDE, which the library also offers, are absent.
     */
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** The label rotation, in degrees (labels are not turned here). */
    public float getLabelRotationAngle() {
        return 0f;
    }

    /** Whether the first and last labels are pulled inside the content (never, here). */
    public boolean isAvoidFirstLastClippingEnabled() {
        return false;
    }
}
