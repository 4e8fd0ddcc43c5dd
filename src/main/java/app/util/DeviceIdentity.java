package app.util;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceIdentity {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private DeviceIdentity() {
    }

    /** The device's ANDROID_ID. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** One random id for the life of this process. */
    public static String getSessionId(Context context) {
        return SESSION_ID;
    }
}
