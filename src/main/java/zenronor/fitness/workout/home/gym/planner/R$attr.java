package zenronor.fitness.workout.home.gym.planner;

/**
 * Attribute IDs. R$styleable.CornerLayout and R$styleable.pickerview repeat these numbers in array
 * form, so a change must be made in both places.
 */
public final class R$attr {
    public static int TextFont = 2130968578;
    public static int df_corner_radius = 2130968800;
    public static int df_corner_radius_bottom = 2130968801;
    public static int df_corner_radius_top = 2130968802;
    public static int pickerview_dividerColor = 2130969118;
    public static int pickerview_gravity = 2130969119;
    public static int pickerview_lineSpacingMultiplier = 2130969120;
    public static int pickerview_textColorCenter = 2130969121;
    public static int pickerview_textColorOut = 2130969122;
    public static int pickerview_textScale = 2130969123;
    public static int pickerview_textSize = 2130969124;
}
