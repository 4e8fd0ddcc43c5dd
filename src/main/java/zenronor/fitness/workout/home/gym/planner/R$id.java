package zenronor.fitness.workout.home.gym.planner;

/**
 * View IDs. ActivityWeightBinding.bind requires many of them to be present in activity_weight, and
 * it throws, naming the first one it cannot find.
 */
public final class R$id {
    public static int Black = 2131296260;
    public static int Black_Italic = 2131296261;
    public static int Bold = 2131296262;
    public static int Medium = 2131296267;
    public static int Regular = 2131296270;
    public static int back = 2131296363;
    public static int center = 2131296389;
    public static int cl_root = 2131296398;
    public static int common_actionbar_ll = 2131296409;
    public static int content_container = 2131296415;
    public static int curveChart = 2131296421;
    public static int day = 2131296425;
    public static int fl_progress_bar = 2131296461;
    public static int guideline = 2131296474;
    public static int iv_bg = 2131296503;
    public static int iv_indicator = 2131296504;
    public static int left = 2131296511;
    public static int ll_date = 2131296519;
    /**
     * Bound to ActivityWeightBinding.recordWeightLayout.
     */
    public static int ll_record_weight = 2131296520;
    public static int ll_unit = 2131296521;
    public static int loading_error = 2131296522;
    public static int loading_layout = 2131296523;
    public static int main_title_name = 2131296526;
    public static int month = 2131296535;
    public static int outmost_container = 2131296552;
    /**
     * progressBar and progress_bar are different IDs. The binding maps progress_bar to its
     * progressBar field and progressBar to progressBar2.
     */
    public static int progressBar = 2131296569;
    public static int progress_bar = 2131296570;
    public static int right = 2131296581;
    public static int ruler_current_weight = 2131296587;
    public static int ruler_target_weight = 2131296588;
    public static int ruler_weight = 2131296589;
    public static int scroll_view = 2131296598;
    public static int timepicker = 2131296697;
    public static int tvContent = 2131296715;
    public static int tv_bmi = 2131296716;
    public static int tv_bmi_label = 2131296717;
    public static int tv_cancel = 2131296718;
    public static int tv_current_weight = 2131296719;
    public static int tv_current_weight_text = 2131296720;
    public static int tv_current_weight_title = 2131296721;
    public static int tv_current_weight_unit = 2131296722;
    public static int tv_date = 2131296723;
    public static int tv_date_label = 2131296724;
    public static int tv_done = 2131296725;
    public static int tv_history = 2131296726;
    public static int tv_last = 2131296727;
    public static int tv_last_label = 2131296728;
    public static int tv_record_weight = 2131296729;
    public static int tv_record_weight_unit = 2131296730;
    public static int tv_set = 2131296731;
    public static int tv_target_weight = 2131296732;
    public static int tv_target_weight_text = 2131296733;
    public static int tv_target_weight_text2 = 2131296734;
    public static int tv_target_weight_title = 2131296735;
    public static int tv_target_weight_unit = 2131296736;
    public static int tv_unit_type_1 = 2131296737;
    public static int tv_unit_type_2 = 2131296738;
    public static int tv_weight = 2131296740;
    public static int tv_weight_edit = 2131296741;
    public static int tv_weight_label = 2131296742;
    public static int tv_weight_title = 2131296743;
    public static int tv_weight_unit = 2131296744;
    /**
     * Looked up as a plain View by the binding, so its type is not checked.
     */
    public static int view = 2131296754;
    public static int view_upload = 2131296761;
    public static int webview = 2131296765;
    public static int year = 2131296778;
}
