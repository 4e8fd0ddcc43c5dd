package zenronor.fitness.workout.home.gym.planner;

/**
 * Style and theme IDs. A theme affects only views inflated after it is applied.
 */
public final class R$style {
    public static int AppTheme = 2131820550;
    public static int LaunchTheme = 2131820713;
    public static int MyDialog = 2131820714;
    public static int NormalTheme = 2131820715;
    public static int Ucrop_CropTheme = 2131820868;
    public static int actVideoDialogAnimation = 2131820945;
    public static int discountcode_success_style = 2131820953;
    public static int scroll_style = 2131820954;
}
