// Stand-in for RWidgetHelper's RConstraintLayout (not served by any registry): a plain ConstraintLayout.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class RConstraintLayout extends ConstraintLayout {
    public RConstraintLayout(Context context) {
        super(context);
    }

    public RConstraintLayout(Context context, AttributeSet attrs) {
        // Shape attributes given in XML, such as corners and borders, have no effect here, unlike
        // the library's view.
        super(context, attrs);
    }
}
