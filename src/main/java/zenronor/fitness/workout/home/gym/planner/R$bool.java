package zenronor.fitness.workout.home.gym.planner;

/**
 * Boolean resource ID. The boolean itself is read from resources at run time.
 */
public final class R$bool {
    public static int isSw600 = 2131034119;
}
