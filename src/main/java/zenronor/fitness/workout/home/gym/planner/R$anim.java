package zenronor.fitness.workout.home.gym.planner;

/**
 * Animation resource IDs. Each number must equal its entry in the packaged resource table.
 */
public final class R$anim {
    public static int bottom_in = 2130771980;
    public static int bottom_out = 2130771981;
    public static int dialog_enter = 2130771994;
    public static int dialog_exit = 2130771995;
    public static int inc_rote = 2130771997;
}
