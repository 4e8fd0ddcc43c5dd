/*
 * Hands out one SharedPreferences per profile name, backed by MMKV when its native library loads
 * and by the platform implementation otherwise. MMKV is initialized before every lookup, but only
 * the first call does any work, and each instance is kept in a shared cache keyed by profile name.
 */
package app.prefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import zenronor.fitness.workout.home.gym.planner.App;

public class MmkvStore {

    public static boolean initialized=false;
    public static final HashMap<String, SharedPreferences> cache = new HashMap<>();

    /**
     * Locking on the class object keeps concurrent first callers from initializing MMKV twice; a
     * null context falls back to the App singleton, and other non-Application contexts are
     * replaced by their application context.
     */
    public static void initialize(Context context) {
        synchronized (MmkvStore.class) {
            if (!initialized) {
                if (context == null) {
                    MMKV.initialize(App.Companion.getInstance());
                } else if (context instanceof Application) {
                    MMKV.initialize(context);
                } else {
                    MMKV.initialize(context.getApplicationContext());
                }
                initialized = true;
            }
        }
    }

    public SharedPreferences getPreferences(Context context, String profileName, int mode){
        SharedPreferences prefs;
        try {
            MmkvStore.initialize(context);

            // The cache key is the profile name alone, so a later request with a different mode
            // gets the instance created by the first request.
            synchronized (cache) {
                prefs = cache.get(profileName);
                if (prefs == null) {
                    prefs = new MmkvPreferences(profileName, mode);
                    cache.put(profileName, prefs);
                }
            }
        }catch (UnsatisfiedLinkError e){
            // MMKV native library unavailable: fall back to the platform SharedPreferences
            synchronized (cache) {
                prefs = cache.get(profileName);
                if (prefs == null) {
                    prefs = context.getSharedPreferences(profileName, mode);
                    cache.put(profileName, prefs);
                }
            }
        }
        return prefs;
    }

}
