package zenronor.fitness.workout.home.gym.planner;

/**
 * Each int[] lists attribute IDs in a fixed order, and each Name_attr int is an index into it. For
 * example, CornerLayout[2] is 2130968802 (df_corner_radius_top), matching
 * CornerLayout_df_corner_radius_top = 2. Change an array and its indexes together.
 */
public final class R$styleable {
    public static int[] CornerLayout = {2130968800, 2130968801, 2130968802};
    public static int CornerLayout_df_corner_radius = 0;
    public static int CornerLayout_df_corner_radius_bottom = 1;
    public static int CornerLayout_df_corner_radius_top = 2;
    public static int[] FontRTextView = {2130968578};
    public static int FontRTextView_TextFont = 0;
    public static int[] pickerview = {2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124};
    public static int pickerview_pickerview_dividerColor = 0;
    public static int pickerview_pickerview_gravity = 1;
    public static int pickerview_pickerview_lineSpacingMultiplier = 2;
    public static int pickerview_pickerview_textColorCenter = 3;
    public static int pickerview_pickerview_textColorOut = 4;
    public static int pickerview_pickerview_textScale = 5;
    public static int pickerview_pickerview_textSize = 6;
}
