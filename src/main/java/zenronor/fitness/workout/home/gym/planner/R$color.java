package zenronor.fitness.workout.home.gym.planner;

/**
 * Color resource IDs. A name like C_333333 is only a label; the colour comes from resources.
 */
public final class R$color {
    public static int C_333333 = 2131099648;
    public static int C_666666 = 2131099649;
    public static int C_999999 = 2131099650;
    public static int C_EEEEEE = 2131099651;
    public static int C_opacity0_000000 = 2131099652;
    public static int ffd200 = 2131099738;
    public static int splash_background = 2131099773;
    public static int transparent = 2131099782;
    public static int white = 2131099808;
}
