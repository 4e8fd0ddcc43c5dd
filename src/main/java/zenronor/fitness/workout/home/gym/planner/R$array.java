package zenronor.fitness.workout.home.gym.planner;

/**
 * Array resource IDs. The array contents live in resources, not here.
 */
public final class R$array {
    public static int C_FFAF00_FFCF2F = 2130903040;
    public static int C_FFEB00_FFD200 = 2130903041;
}
