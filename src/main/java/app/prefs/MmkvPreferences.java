/*
 * Adapts an MMKV-backed preferences base so that change notifications reach registered listeners
 * on the main thread. A batch of keys is split into one notification per key, and each
 * notification either calls the listeners directly or reposts itself through a handler bound to
 * the main looper.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class MmkvPreferences extends MmkvSharedPreferencesBase {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MmkvPreferences(String profileName, int mode) {
        super(profileName, mode);
    }

    @Override
    public void notifyKeysChanged(String[] keysArray) {
        for (String key: keysArray) {
            notifyKeyChanged(key);
        }
    }

    // Listeners are always notified on the main thread
    @Override
    public void notifyKeyChanged(String key) {
        final List<SharedPreferences.OnSharedPreferenceChangeListener> listeners = getListeners();
        if (listeners != null && !listeners.isEmpty()) {

            if (Looper.myLooper() == Looper.getMainLooper()) {
                for (SharedPreferences.OnSharedPreferenceChangeListener listener : listeners) {
                    listener.onSharedPreferenceChanged(this, key);
                }
            } else {
                // The posted runnable calls this method again instead of the listeners directly,
                // so the listener list is read again on the main thread when the runnable runs.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyKeyChanged(key);
                    }
                });
            }
        }
    }

}
