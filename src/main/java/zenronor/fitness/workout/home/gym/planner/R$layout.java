package zenronor.fitness.workout.home.gym.planner;

/**
 * Layout IDs. activity_weight must have a RelativeLayout root, since ActivityWeightBinding.bind
 * casts its root to that type.
 */
public final class R$layout {
    public static int activity_privacy_policy = 2131492893;
    public static int activity_weight = 2131492895;
    public static int dialog_record_weight = 2131492904;
    public static int dialog_select_date = 2131492905;
    public static int dialog_set_target_weight = 2131492906;
    public static int inc_upload_progress_dialog = 2131492913;
    public static int layout_basepickerview = 2131492914;
    public static int layout_for_custom_marker_view = 2131492915;
}
