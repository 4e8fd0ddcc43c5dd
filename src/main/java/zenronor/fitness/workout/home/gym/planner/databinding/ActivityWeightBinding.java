/*
 * Wraps the activity_weight layout so callers reach its views through final fields instead of
 * repeated ID lookups. Control runs one way: the one-argument inflate delegates to the
 * three-argument inflate, which inflates the layout, optionally adds it to a parent, and hands the
 * result to bind. bind looks up each required child by ID in a fixed order, casts it to its widget
 * type, and passes all of them with the root to the constructor. If any lookup finds nothing, bind
 * throws a NullPointerException naming that ID and no binding is made. Once built the object holds
 * no mutable state, since every field is final and set once.
 */
package zenronor.fitness.workout.home.gym.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.ruffian.library.widget.RConstraintLayout;

import zenronor.fitness.workout.home.gym.planner.R;
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view.CornerFrameLayout;
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view.FontRTextView;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. Each of the 36
 * fields is assigned exactly once in the constructor. Most field names follow the XML IDs, but
 * several drop the tv prefix, so match a field to its ID through the constructor and bind rather
 * than by name.
 */
public final class ActivityWeightBinding implements ViewBinding {
    /**
     * Bound from R.id.back. Like the other child views, it is non-null whenever the instance comes
     * from bind, because bind throws before construction if any lookup fails.
     */
    public final ImageView back;
    /**
     * Bound from R.id.cl_root. It is a child found under the RelativeLayout root, not the root
     * itself.
     */
    public final RConstraintLayout clRoot;
    /**
     * Bound from R.id.common_actionbar_ll. Unlike recordWeightLayout, this field keeps the ll part
     * of its ID.
     */
    public final RelativeLayout commonActionbarLl;
    /**
     * Bound from R.id.curveChart, a LineChart from the MPAndroidChart library. This ID is camel
     * case while most others here use underscores, so the lookup must spell it exactly that way.
     */
    public final LineChart curveChart;
    /**
     * Bound from R.id.fl_progress_bar. It is a CornerFrameLayout, a different view from the two
     * ProgressBar fields below.
     */
    public final CornerFrameLayout flProgressBar;
    /**
     * Bound from R.id.guideline. A Guideline is a ConstraintLayout helper with no visible content,
     * yet bind still treats it as required.
     */
    public final Guideline guideline;
    public final ImageView ivBg;
    public final ImageView ivIndicator;
    public final FontRTextView loadingError;
    public final RelativeLayout loadingLayout;
    public final FontRTextView mainTitleName;
    public final ProgressBar progressBar;
    /**
     * Bound from R.id.progressBar, while the field progressBar is bound from R.id.progress_bar.
     * The two IDs differ only in spelling, so swapping them attaches code to the wrong bar.
     */
    public final ProgressBar progressBar2;
    /**
     * Bound from R.id.ll_record_weight. The field name drops the ll prefix that the constructor
     * parameter llRecordWeight keeps.
     */
    public final LinearLayout recordWeightLayout;
    /**
     * Not looked up by ID. It is the root view given to bind, cast to RelativeLayout, and it is
     * what getRoot returns.
     */
    public final RelativeLayout rootLayout;
    public final NestedScrollView scrollView;
    /**
     * Bound from R.id.tv_bmi, while bmiLabel below comes from R.id.tv_bmi_label.
     */
    public final FontRTextView bmiText;
    public final FontRTextView bmiLabel;
    public final FontRTextView tvCurrentWeight;
    public final FontRTextView tvCurrentWeightText;
    /**
     * Bound from R.id.tv_current_weight_unit, unlike its neighbours tvCurrentWeight and
     * tvCurrentWeightText, which keep the tv prefix.
     */
    public final FontRTextView currentWeightUnit;
    /**
     * Bound from R.id.tv_date.
     */
    public final FontRTextView dateText;
    public final FontRTextView tvHistory;
    /**
     * Bound from R.id.tv_last, while tvLastLabel comes from R.id.tv_last_label.
     */
    public final FontRTextView lastText;
    public final FontRTextView tvLastLabel;
    /**
     * Bound from R.id.tv_record_weight, and recordWeightUnit comes from
     * R.id.tv_record_weight_unit. Both are separate from the LinearLayout recordWeightLayout.
     */
    public final FontRTextView recordWeightText;
    public final FontRTextView recordWeightUnit;
    /**
     * Bound from R.id.tv_set. It is a field, so references to it read setText without parentheses.
     */
    public final FontRTextView setText;
    public final FontRTextView tvTargetWeight;
    public final FontRTextView tvTargetWeightText;
    /**
     * Bound from R.id.tv_target_weight_text2. It is a separate view from tvTargetWeightText, which
     * comes from R.id.tv_target_weight_text.
     */
    public final FontRTextView targetWeightText2;
    public final FontRTextView targetWeightUnit;
    /**
     * Bound from R.id.tv_weight_edit.
     */
    public final FontRTextView weightEdit;
    public final FontRTextView tvWeightLabel;
    /**
     * Bound from R.id.tv_weight_unit.
     */
    public final FontRTextView weightUnit;
    /**
     * Bound from R.id.view as a plain View with no cast. Inside bind the parameter named view is
     * the layout root, so the child found here travels as childView and only becomes this field in
     * the constructor.
     */
    public final View view;

    /**
     * Stores the views without checking them, so a caller other than bind can pass null or
     * misplaced views. Twenty-one parameters share the type FontRTextView. Swapping two of them in
     * the call in bind still compiles, yet attaches each field to the other's view, so keep the
     * argument order in bind identical to this parameter list.
     */
    public ActivityWeightBinding(RelativeLayout rootView, ImageView back, RConstraintLayout clRoot,
                                 RelativeLayout commonActionbarLl, LineChart curveChart, CornerFrameLayout flProgressBar,
                                 Guideline guideline, ImageView ivBg, ImageView ivIndicator, LinearLayout llRecordWeight,
                                 FontRTextView loadingError, RelativeLayout loadingLayout, FontRTextView mainTitleName,
                                 ProgressBar progressBar, ProgressBar progressBar2,
                                 NestedScrollView scrollView, FontRTextView tvBmi, FontRTextView tvBmiLabel,
                                 FontRTextView tvCurrentWeight, FontRTextView tvCurrentWeightText,
                                 FontRTextView tvCurrentWeightUnit, FontRTextView tvDate, FontRTextView tvHistory,
                                 FontRTextView tvLast, FontRTextView tvLastLabel, FontRTextView tvRecordWeight,
                                 FontRTextView tvRecordWeightUnit, FontRTextView tvSet, FontRTextView tvTargetWeight,
                                 FontRTextView tvTargetWeightText, FontRTextView tvTargetWeightText2,
                                 FontRTextView tvTargetWeightUnit, FontRTextView tvWeightEdit,
                                 FontRTextView tvWeightLabel, FontRTextView tvWeightUnit, View view) {
        // rootView is kept as rootLayout. It is the object getRoot hands back, not a lookup
        // result.
        this.rootLayout = rootView;
        this.back = back;
        this.clRoot = clRoot;
        this.commonActionbarLl = commonActionbarLl;
        this.curveChart = curveChart;
        this.flProgressBar = flProgressBar;
        this.guideline = guideline;
        this.ivBg = ivBg;
        this.ivIndicator = ivIndicator;
        this.recordWeightLayout = llRecordWeight;
        this.loadingError = loadingError;
        this.loadingLayout = loadingLayout;
        this.mainTitleName = mainTitleName;
        this.progressBar = progressBar;
        this.progressBar2 = progressBar2;
        this.scrollView = scrollView;
        // From here the tv-prefixed parameters go into fields that sometimes drop the prefix, for
        // example tvBmi into bmiText and tvDate into dateText.
        this.bmiText = tvBmi;
        this.bmiLabel = tvBmiLabel;
        this.tvCurrentWeight = tvCurrentWeight;
        this.tvCurrentWeightText = tvCurrentWeightText;
        this.currentWeightUnit = tvCurrentWeightUnit;
        this.dateText = tvDate;
        this.tvHistory = tvHistory;
        this.lastText = tvLast;
        this.tvLastLabel = tvLastLabel;
        this.recordWeightText = tvRecordWeight;
        this.recordWeightUnit = tvRecordWeightUnit;
        this.setText = tvSet;
        this.tvTargetWeight = tvTargetWeight;
        this.tvTargetWeightText = tvTargetWeightText;
        this.targetWeightText2 = tvTargetWeightText2;
        this.targetWeightUnit = tvTargetWeightUnit;
        this.weightEdit = tvWeightEdit;
        this.tvWeightLabel = tvWeightLabel;
        this.weightUnit = tvWeightUnit;
        this.view = view;
    }

    /**
     * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the root's
     * concrete type without a cast. It returns the same view that bind received.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Looks up each of the 35 child IDs in a fixed order and returns a binding only when all are
     * found. Each lookup goes through ViewBindings.findChildViewById, which returns null rather
     * than throwing when the ID is absent. A non-null result is then cast to its declared type, so
     * a view of another class under that ID gives a ClassCastException. The root itself must be a
     * RelativeLayout for the final cast.
     */
    public static ActivityWeightBinding bind(View view) {
        // i always holds the ID of the lookup in progress. A failed null check skips the rest of
        // the nest, so the method falls through to the throw with i still set to the ID that
        // failed.
        int i = R.id.back;
        ImageView back = (ImageView) ViewBindings.findChildViewById(view, i);
        if (back != null) {
            // Example: if back is found but cl_root is missing, i becomes R.id.cl_root here and
            // the next check fails. None of the later lookups run, and the exception message names
            // cl_root.
            i = R.id.cl_root;
            RConstraintLayout clRoot = (RConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (clRoot != null) {
                i = R.id.common_actionbar_ll;
                RelativeLayout commonActionbarLl = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                if (commonActionbarLl != null) {
                    i = R.id.curveChart;
                    LineChart curveChart = (LineChart) ViewBindings.findChildViewById(view, i);
                    if (curveChart != null) {
                        i = R.id.fl_progress_bar;
                        CornerFrameLayout flProgressBar = (CornerFrameLayout) ViewBindings.findChildViewById(view, i);
                        if (flProgressBar != null) {
                            i = R.id.guideline;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                            if (guideline != null) {
                                i = R.id.iv_bg;
                                ImageView ivBg = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (ivBg != null) {
                                    i = R.id.iv_indicator;
                                    ImageView ivIndicator = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (ivIndicator != null) {
                                        i = R.id.ll_record_weight;
                                        LinearLayout llRecordWeight = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (llRecordWeight != null) {
                                            i = R.id.loading_error;
                                            FontRTextView loadingError = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                            if (loadingError != null) {
                                                i = R.id.loading_layout;
                                                RelativeLayout loadingLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                if (loadingLayout != null) {
                                                    i = R.id.main_title_name;
                                                    FontRTextView mainTitleName = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                    if (mainTitleName != null) {
                                                        i = R.id.progress_bar;
                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                                        if (progressBar != null) {
                                                            // R.id.progressBar, not progress_bar; it fills the
                                                            // progressBar2 field.
                                                            i = R.id.progressBar;
                                                            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                                            if (progressBar2 != null) {
                                                                // Views nested inside the scroll view are still
                                                                // found from the root, because each lookup searches
                                                                // the whole subtree under the root's children. The
                                                                // lookup order therefore does not need to follow the
                                                                // nesting in the layout.
                                                                i = R.id.scroll_view;
                                                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                                                                if (scrollView != null) {
                                                                    // The 19 tv lookups that start here are each cast to
                                                                    // FontRTextView, and they run in the same order as
                                                                    // the matching constructor parameters.
                                                                    i = R.id.tv_bmi;
                                                                    FontRTextView tvBmi = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                    if (tvBmi != null) {
                                                                        i = R.id.tv_bmi_label;
                                                                        FontRTextView tvBmiLabel = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                        if (tvBmiLabel != null) {
                                                                            i = R.id.tv_current_weight;
                                                                            FontRTextView tvCurrentWeight = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                            if (tvCurrentWeight != null) {
                                                                                i = R.id.tv_current_weight_text;
                                                                                FontRTextView tvCurrentWeightText = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                                if (tvCurrentWeightText != null) {
                                                                                    i = R.id.tv_current_weight_unit;
                                                                                    FontRTextView tvCurrentWeightUnit = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (tvCurrentWeightUnit != null) {
                                                                                        i = R.id.tv_date;
                                                                                        FontRTextView tvDate = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (tvDate != null) {
                                                                                            i = R.id.tv_history;
                                                                                            FontRTextView tvHistory = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (tvHistory != null) {
                                                                                                i = R.id.tv_last;
                                                                                                FontRTextView tvLast = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (tvLast != null) {
                                                                                                    i = R.id.tv_last_label;
                                                                                                    FontRTextView tvLastLabel = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (tvLastLabel != null) {
                                                                                                        i = R.id.tv_record_weight;
                                                                                                        FontRTextView tvRecordWeight = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (tvRecordWeight != null) {
                                                                                                            i = R.id.tv_record_weight_unit;
                                                                                                            FontRTextView tvRecordWeightUnit = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (tvRecordWeightUnit != null) {
                                                                                                                i = R.id.tv_set;
                                                                                                                FontRTextView tvSet = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (tvSet != null) {
                                                                                                                    i = R.id.tv_target_weight;
                                                                                                                    FontRTextView tvTargetWeight = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (tvTargetWeight != null) {
                                                                                                                        i = R.id.tv_target_weight_text;
                                                                                                                        FontRTextView tvTargetWeightText = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (tvTargetWeightText != null) {
                                                                                                                            // tv_target_weight_text2 is a separate ID from
                                                                                                                            // tv_target_weight_text, looked up just above, and
                                                                                                                            // both must exist.
                                                                                                                            i = R.id.tv_target_weight_text2;
                                                                                                                            FontRTextView tvTargetWeightText2 = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (tvTargetWeightText2 != null) {
                                                                                                                                i = R.id.tv_target_weight_unit;
                                                                                                                                FontRTextView tvTargetWeightUnit = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (tvTargetWeightUnit != null) {
                                                                                                                                    i = R.id.tv_weight_edit;
                                                                                                                                    FontRTextView tvWeightEdit = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (tvWeightEdit != null) {
                                                                                                                                        i = R.id.tv_weight_label;
                                                                                                                                        FontRTextView tvWeightLabel = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (tvWeightLabel != null) {
                                                                                                                                            i = R.id.tv_weight_unit;
                                                                                                                                            FontRTextView tvWeightUnit = (FontRTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                            if (tvWeightUnit != null) {
                                                                                                                                                // R.id.view is the only lookup kept as a plain View,
                                                                                                                                                // so it needs no cast and accepts any view class.
                                                                                                                                                i = R.id.view;
                                                                                                                                                View childView = ViewBindings.findChildViewById(view, i);
                                                                                                                                                if (childView != null) {
                                                                                                                                                    // Arguments follow the constructor's parameter order
                                                                                                                                                    // exactly, with the root first. Casting the root to
                                                                                                                                                    // RelativeLayout throws ClassCastException if the
                                                                                                                                                    // inflated root is another type.
                                                                                                                                                    return new ActivityWeightBinding((RelativeLayout) view, back, clRoot, commonActionbarLl, curveChart, flProgressBar, guideline, ivBg, ivIndicator, llRecordWeight, loadingError, loadingLayout, mainTitleName, progressBar, progressBar2, scrollView, tvBmi, tvBmiLabel, tvCurrentWeight, tvCurrentWeightText, tvCurrentWeightUnit, tvDate, tvHistory, tvLast, tvLastLabel, tvRecordWeight, tvRecordWeightUnit, tvSet, tvTargetWeight, tvTargetWeightText, tvTargetWeightText2, tvTargetWeightUnit, tvWeightEdit, tvWeightLabel, tvWeightUnit, childView);
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns i into the full
        // package:type/entry name for the message, using the root's resources. Every value of i
        // comes from R.id, so it is a resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and without attaching. The root's own layout_ attributes therefore
     * get no LayoutParams from a parent here, and the caller must add the returned root to a
     * container itself.
     */
    public static ActivityWeightBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z chooses whether the new root is added to viewGroup. When z is true, viewGroup must not be
     * null, since addView is called on it. When z is false, viewGroup may be null and only serves
     * the inflater when it builds layout params.
     */
    public static ActivityWeightBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so inflate returns the layout's own root instead of
        // viewGroup. With viewGroup non-null, the inflater still builds the root's LayoutParams
        // from it. Passing z straight through would hand bind the parent, not the RelativeLayout
        // root it expects.
        View inflate = layoutInflater.inflate(R.layout.activity_weight, viewGroup, false);
        if (z) {
            // Attaching after inflation gives the same tree as attachToRoot true while keeping a
            // reference to the inflated root.
            viewGroup.addView(inflate);
        }
        // bind throws if the inflated layout lacks any required ID, even when the root was already
        // added to viewGroup above.
        return bind(inflate);
    }
}
