package zenronor.fitness.workout.home.gym.planner;

/**
 * Drawable resource IDs. The numbers belong to this build's resource table, so keep a drawable's
 * name, not its number, if it must persist across app updates.
 */
public final class R$drawable {
    public static int icon_menu_back_black = 2131230849;
    public static int icon_record_weight_date_arrow = 2131230850;
    public static int icon_shortcut_1 = 2131230851;
    public static int icon_shortcut_2 = 2131230852;
    public static int icon_shortcut_3 = 2131230853;
    public static int icon_splash = 2131230854;
    public static int icon_weight_bg = 2131230855;
    public static int icon_weight_edit = 2131230856;
    public static int icon_weight_indicator = 2131230857;
    public static int launch_background = 2131230858;
    public static int push_notify_icon = 2131230873;
    public static int push_notify_icon_alpha = 2131230874;
    public static int weight_chart_fade = 2131230897;
    public static int weight_progress = 2131230898;
    public static int weight_progress_foreground = 2131230899;
}
