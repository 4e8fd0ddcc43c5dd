/*
 * Binds the date-selection dialog layout, whose three SCWheelView fields, a LinearLayout and two
 * text views become typed final fields. The inflate methods create the view tree and defer to
 * bind, which resolves the six child IDs in order. The binding is built only if all six are
 * present; otherwise bind throws a NullPointerException naming the first missing ID. The root must
 * be an RConstraintLayout because bind casts it.
 */
package zenronor.fitness.workout.home.gym.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;

import zenronor.fitness.workout.home.gym.planner.R;
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view.FontRTextView;
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view.pickerview.lib.SCWheelView;

public final class DialogSelectDateBinding implements ViewBinding {
    public final RConstraintLayout rootView;

    public final SCWheelView dayWheel;

    public final SCWheelView monthWheel;

    /**
     * The LinearLayout found under R.id.timepicker.
     */
    public final LinearLayout timePicker;

    /**
     * Views under R.id.tv_cancel and R.id.tv_done, passed in as cancelText and doneText.
     */
    public final FontRTextView tvCancel;

    public final FontRTextView tvDone;

    public final SCWheelView yearWheel;

    /**
     * Assigns the views with no null checks; only bind guarantees they were all found.
     */
    public DialogSelectDateBinding(RConstraintLayout rootView, SCWheelView dayWheel,
                                   SCWheelView monthWheel, LinearLayout timePicker, FontRTextView cancelText,
                                   FontRTextView doneText, SCWheelView yearWheel) {
        this.rootView = rootView;
        this.dayWheel = dayWheel;
        this.monthWheel = monthWheel;
        this.timePicker = timePicker;
        this.tvCancel = cancelText;
        this.tvDone = doneText;
        this.yearWheel = yearWheel;
    }

    @Override
    public RConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is neither attached nor given container layout params.
     */
    public static DialogSelectDateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSelectDateBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflation never attaches; a non-null parent only supplies layout params here, and adding
        // to it happens on the next lines.
        View root = inflater.inflate(R.layout.dialog_select_date, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or addView is called on
            // null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go day, month, timepicker, tv_cancel, tv_done, year. For example, if year is absent,
     * the first five resolve, id is left at R.id.year, and the message names that resource.
     */
    public static DialogSelectDateBinding bind(View rootView) {
        // Each lookup keeps its ID so that a missing view can be named in the exception.
        int id;
        // A break from this block skips the constructor and lands on the error path.
        missingId: {
            id = R.id.day;
            SCWheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
            if (dayWheel == null) {
                break missingId;
            }

            id = R.id.month;
            SCWheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
            if (monthWheel == null) {
                break missingId;
            }

            id = R.id.timepicker;
            LinearLayout timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            FontRTextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_done;
            FontRTextView doneText = ViewBindings.findChildViewById(rootView, id);
            if (doneText == null) {
                break missingId;
            }

            id = R.id.year;
            SCWheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
            if (yearWheel == null) {
                break missingId;
            }

            // Reached only after all six lookups succeeded; a root of any other type than
            // RConstraintLayout fails the cast.
            return new DialogSelectDateBinding((RConstraintLayout) rootView, dayWheel, monthWheel,
                    timePicker, cancelText, doneText, yearWheel);
        }
        // id still holds the ID whose lookup returned null, converted to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
