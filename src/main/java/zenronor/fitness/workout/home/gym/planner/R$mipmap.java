package zenronor.fitness.workout.home.gym.planner;

/**
 * Launcher icon IDs. The variant that loads is chosen from resources at run time.
 */
public final class R$mipmap {
    public static int ic_launcher = 2131623936;
    public static int ic_launcher_background = 2131623937;
    public static int ic_launcher_foreground = 2131623938;
    public static int ic_launcher_round = 2131623939;
}
