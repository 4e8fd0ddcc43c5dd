/*
 * Binds the views of the weight-recording dialog layout to typed final fields, so callers reach
 * each widget without their own ID lookups. Both inflate methods build the view tree and then call
 * bind, and callers holding an already inflated tree can call bind directly. bind resolves all
 * eleven child IDs in a fixed order and builds the binding only when every one is found. A missing
 * child stops construction with a NullPointerException naming the first absent ID, and the root is
 * cast to RConstraintLayout, so the layout's top view must be of that type.
 */
package zenronor.fitness.workout.home.gym.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

import zenronor.fitness.workout.home.gym.planner.R;
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view.FontRTextView;
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view.RulerView2;

public final class DialogRecordWeightBinding implements ViewBinding {
    /**
     * Top view of the bound tree, returned by getRoot; every other field is a descendant found
     * under it by ID.
     */
    public final RConstraintLayout rootView;

    public final LinearLayout dateLayout;

    public final RLinearLayout unitLayout;

    public final RulerView2 weightRuler;

    public final FontRTextView dateText;

    public final FontRTextView dateLabelText;

    /**
     * Holds the view found under R.id.tv_set; the constructor receives it as setText.
     */
    public final FontRTextView tvSet;

    /**
     * Views under R.id.tv_unit_type_1 and R.id.tv_unit_type_2, passed to the constructor as
     * unitType1Text and unitType2Text.
     */
    public final FontRTextView tvUnitType1;

    public final FontRTextView tvUnitType2;

    public final FontRTextView weightText;

    public final FontRTextView weightTitleText;

    public final FontRTextView weightUnitText;

    /**
     * Stores the given views as they are, with no null checks; bind calls it only after every
     * lookup succeeded, but a direct caller gets no such guarantee.
     */
    public DialogRecordWeightBinding(RConstraintLayout rootView, LinearLayout dateLayout,
                                     RLinearLayout unitLayout, RulerView2 weightRuler, FontRTextView dateText,
                                     FontRTextView dateLabelText, FontRTextView setText, FontRTextView unitType1Text,
                                     FontRTextView unitType2Text, FontRTextView weightText,
                                     FontRTextView weightTitleText, FontRTextView weightUnitText) {
        this.rootView = rootView;
        this.dateLayout = dateLayout;
        this.unitLayout = unitLayout;
        this.weightRuler = weightRuler;
        this.dateText = dateText;
        this.dateLabelText = dateLabelText;
        this.tvSet = setText;
        this.tvUnitType1 = unitType1Text;
        this.tvUnitType2 = unitType2Text;
        this.weightText = weightText;
        this.weightTitleText = weightTitleText;
        this.weightUnitText = weightUnitText;
    }

    /**
     * The return type narrows ViewBinding's View to RConstraintLayout, so callers get the concrete
     * root without casting.
     */
    @Override
    public RConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
     * container.
     */
    public static DialogRecordWeightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRecordWeightBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // The inflater is always told not to attach; a non-null parent still supplies layout
        // params for the root, and attaching happens by hand on the next lines so that bind runs
        // on the root either way.
        View root = inflater.inflate(R.layout.dialog_record_weight, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in field order, and the first null breaks out of the labelled block with id
     * still holding the failed ID. For example, if ruler_weight is absent, ll_date and ll_unit
     * resolve, id is left at R.id.ruler_weight, and the exception names that resource.
     */
    public static DialogRecordWeightBinding bind(View rootView) {
        // Each lookup keeps its ID so that a missing view can be named in the exception.
        int id;
        // Breaking out of this block skips the constructor call and falls through to the error
        // path below it.
        missingId: {
            id = R.id.ll_date;
            LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateLayout == null) {
                break missingId;
            }

            id = R.id.ll_unit;
            RLinearLayout unitLayout = ViewBindings.findChildViewById(rootView, id);
            if (unitLayout == null) {
                break missingId;
            }

            id = R.id.ruler_weight;
            RulerView2 weightRuler = ViewBindings.findChildViewById(rootView, id);
            if (weightRuler == null) {
                break missingId;
            }

            id = R.id.tv_date;
            FontRTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.tv_date_label;
            FontRTextView dateLabelText = ViewBindings.findChildViewById(rootView, id);
            if (dateLabelText == null) {
                break missingId;
            }

            id = R.id.tv_set;
            FontRTextView setText = ViewBindings.findChildViewById(rootView, id);
            if (setText == null) {
                break missingId;
            }

            id = R.id.tv_unit_type_1;
            FontRTextView unitType1Text = ViewBindings.findChildViewById(rootView, id);
            if (unitType1Text == null) {
                break missingId;
            }

            id = R.id.tv_unit_type_2;
            FontRTextView unitType2Text = ViewBindings.findChildViewById(rootView, id);
            if (unitType2Text == null) {
                break missingId;
            }

            id = R.id.tv_weight;
            FontRTextView weightText = ViewBindings.findChildViewById(rootView, id);
            if (weightText == null) {
                break missingId;
            }

            id = R.id.tv_weight_title;
            FontRTextView weightTitleText = ViewBindings.findChildViewById(rootView, id);
            if (weightTitleText == null) {
                break missingId;
            }

            id = R.id.tv_weight_unit;
            FontRTextView weightUnitText = ViewBindings.findChildViewById(rootView, id);
            if (weightUnitText == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned views; the cast throws
            // ClassCastException if the root is not an RConstraintLayout.
            return new DialogRecordWeightBinding((RConstraintLayout) rootView, dateLayout, unitLayout,
                    weightRuler, dateText, dateLabelText, setText, unitType1Text, unitType2Text,
                    weightText, weightTitleText, weightUnitText);
        }
        // getResourceName turns the numeric ID into its package:type/name form; id is the last one
        // tried, which is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no caller ever receives a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
