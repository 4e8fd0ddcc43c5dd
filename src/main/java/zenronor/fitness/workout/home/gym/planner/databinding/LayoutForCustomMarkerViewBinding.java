/*
 * Wraps a RelativeLayout root for getRoot; with no inflate or bind, rootView stays null until
 * assigned.
 */
package zenronor.fitness.workout.home.gym.planner.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutForCustomMarkerViewBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
