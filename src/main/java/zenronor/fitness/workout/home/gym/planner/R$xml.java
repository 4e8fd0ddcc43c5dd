package zenronor.fitness.workout.home.gym.planner;

/**
 * IDs of XML resources. The XML content lives in resources, not here.
 */
public final class R$xml {
    public static int file_paths = 2131951618;
    public static int network_security_config = 2131951622;
}
