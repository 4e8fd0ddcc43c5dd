/*
 * Binds the target-weight dialog layout, which carries two RulerView2 widgets with their own
 * value, title and unit texts, plus a unit row and a tv_set view. Both inflate methods build the
 * tree and pass it to bind, which resolves twelve child IDs in a fixed order. The binding is
 * constructed only when all twelve are found; the first missing one ends bind with a
 * NullPointerException naming it. Because bind casts the root to RConstraintLayout, the layout's
 * top view must be of that type.
 */
package zenronor.fitness.workout.home.gym.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

import zenronor.fitness.workout.home.gym.planner.R;
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view.FontRTextView;
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view.RulerView2;

public final class DialogSetTargetWeightBinding implements ViewBinding {
    /**
     * Top of the bound tree, returned by getRoot; all other fields are found beneath it.
     */
    public final RConstraintLayout rootView;

    public final RLinearLayout unitLayout;

    /**
     * The two rulers come from separate IDs, R.id.ruler_current_weight and
     * R.id.ruler_target_weight, so each has its own field and lookup.
     */
    public final RulerView2 currentWeightRuler;

    public final RulerView2 targetWeightRuler;

    public final FontRTextView currentWeightText;

    public final FontRTextView currentWeightTitleText;

    public final FontRTextView currentWeightUnitText;

    /**
     * Holds the view under R.id.tv_set; the constructor parameter is named setText.
     */
    public final FontRTextView tvSet;

    public final FontRTextView targetWeightText;

    public final FontRTextView targetWeightTitleText;

    public final FontRTextView targetWeightUnitText;

    /**
     * Views under R.id.tv_unit_type_1 and R.id.tv_unit_type_2, received as unitType1Text and
     * unitType2Text.
     */
    public final FontRTextView tvUnitType1;

    public final FontRTextView tvUnitType2;

    /**
     * Stores every argument unchecked; bind calls it only once all twelve views are non-null,
     * while a direct caller must provide that itself.
     */
    public DialogSetTargetWeightBinding(RConstraintLayout rootView, RLinearLayout unitLayout,
                                        RulerView2 currentWeightRuler, RulerView2 targetWeightRuler,
                                        FontRTextView currentWeightText, FontRTextView currentWeightTitleText,
                                        FontRTextView currentWeightUnitText, FontRTextView setText,
                                        FontRTextView targetWeightText, FontRTextView targetWeightTitleText,
                                        FontRTextView targetWeightUnitText, FontRTextView unitType1Text,
                                        FontRTextView unitType2Text) {
        this.rootView = rootView;
        this.unitLayout = unitLayout;
        this.currentWeightRuler = currentWeightRuler;
        this.targetWeightRuler = targetWeightRuler;
        this.currentWeightText = currentWeightText;
        this.currentWeightTitleText = currentWeightTitleText;
        this.currentWeightUnitText = currentWeightUnitText;
        this.tvSet = setText;
        this.targetWeightText = targetWeightText;
        this.targetWeightTitleText = targetWeightTitleText;
        this.targetWeightUnitText = targetWeightUnitText;
        this.tvUnitType1 = unitType1Text;
        this.tvUnitType2 = unitType2Text;
    }

    /**
     * Returns RConstraintLayout rather than View, so callers need no cast to reach the root's own
     * type.
     */
    @Override
    public RConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent, leaving the root unattached and without container layout
     * params.
     */
    public static DialogSetTargetWeightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSetTargetWeightBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // The inflater never attaches the root; a non-null parent still lets it build layout
        // params for the root, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_set_target_weight, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent makes this call throw a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * R.id constants such as ll_unit, tv_set and the unit-type IDs are the same values
     * DialogRecordWeightBinding looks up, because Android IDs are app-wide by name; each search is
     * limited to the descendants of rootView, so the two layouts do not interfere. Lookups run in
     * field order, and for example a missing tv_current_weight_unit leaves the first five resolved
     * and id set to R.id.tv_current_weight_unit.
     */
    public static DialogSetTargetWeightBinding bind(View rootView) {
        // Each lookup keeps its ID so that a missing view can be named in the exception.
        int id;
        // Any break from this block bypasses the constructor and reaches the exception below.
        missingId: {
            id = R.id.ll_unit;
            RLinearLayout unitLayout = ViewBindings.findChildViewById(rootView, id);
            if (unitLayout == null) {
                break missingId;
            }

            id = R.id.ruler_current_weight;
            RulerView2 currentWeightRuler = ViewBindings.findChildViewById(rootView, id);
            if (currentWeightRuler == null) {
                break missingId;
            }

            id = R.id.ruler_target_weight;
            RulerView2 targetWeightRuler = ViewBindings.findChildViewById(rootView, id);
            if (targetWeightRuler == null) {
                break missingId;
            }

            id = R.id.tv_current_weight;
            FontRTextView currentWeightText = ViewBindings.findChildViewById(rootView, id);
            if (currentWeightText == null) {
                break missingId;
            }

            id = R.id.tv_current_weight_title;
            FontRTextView currentWeightTitleText = ViewBindings.findChildViewById(rootView, id);
            if (currentWeightTitleText == null) {
                break missingId;
            }

            id = R.id.tv_current_weight_unit;
            FontRTextView currentWeightUnitText = ViewBindings.findChildViewById(rootView, id);
            if (currentWeightUnitText == null) {
                break missingId;
            }

            id = R.id.tv_set;
            FontRTextView setText = ViewBindings.findChildViewById(rootView, id);
            if (setText == null) {
                break missingId;
            }

            id = R.id.tv_target_weight;
            FontRTextView targetWeightText = ViewBindings.findChildViewById(rootView, id);
            if (targetWeightText == null) {
                break missingId;
            }

            id = R.id.tv_target_weight_title;
            FontRTextView targetWeightTitleText = ViewBindings.findChildViewById(rootView, id);
            if (targetWeightTitleText == null) {
                break missingId;
            }

            id = R.id.tv_target_weight_unit;
            FontRTextView targetWeightUnitText = ViewBindings.findChildViewById(rootView, id);
            if (targetWeightUnitText == null) {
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

            // Runs only when all twelve views were found; the cast fails with ClassCastException
            // for a root of another type.
            return new DialogSetTargetWeightBinding((RConstraintLayout) rootView, unitLayout,
                    currentWeightRuler, targetWeightRuler, currentWeightText, currentWeightTitleText,
                    currentWeightUnitText, setText, targetWeightText, targetWeightTitleText,
                    targetWeightUnitText, unitType1Text, unitType2Text);
        }
        // id is the last ID tried, the failed one, turned into its package:type/name string.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing guarantees that no returned binding has a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
