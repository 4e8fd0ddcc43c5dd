package zenronor.fitness.workout.home.gym.planner;

/**
 * String resource IDs. The strings, including the service keys named here, are stored in
 * resources, not in this class.
 */
public final class R$string {
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131755050;
    public static int facebook_app_id = 2131755095;
    public static int facebook_client_token = 2131755096;
    public static int gcm_defaultSenderId = 2131755101;
    public static int google_api_key = 2131755102;
    public static int google_app_id = 2131755103;
    public static int google_crash_reporting_api_key = 2131755104;
    public static int google_storage_bucket = 2131755105;
    public static int project_id = 2131755109;
}
