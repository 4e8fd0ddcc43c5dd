/*
 * Exposes user settings and profile values from two MMKV stores: "defaultMmkv" holds settings such
 * as language, HTTP parameters and the pound-unit flag, and "dynamicMmkv" holds a "user" JSON
 * string that is read once at construction. Weight, goal weight and height are parsed lazily from
 * that JSON and kept in fields that the setters can overwrite, and the display methods format the
 * weights for the chosen unit.
 */
package app.prefs;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;

import zenronor.fitness.workout.home.gym.planner.App;

import org.json.JSONException;
import org.json.JSONObject;

import utils.NumberParser;
import utils.UnitFormatter;

public class UserPrefs{
    public final SharedPreferences defaultPrefs;
    public final SharedPreferences.Editor defaultEditor;
    /**
     * Created on first use by getInstance from the App singleton and reused by every later call.
     */
    public static UserPrefs instance;
    public String weight = "";
    public String goalWeight = "";
    public int height = 0;
    public String userJson = "";


    public UserPrefs(Application application) {
        defaultPrefs = new MmkvStore().getPreferences(application, "defaultMmkv", 0);
        // Only this snapshot of the "user" entry is parsed later; values written to the store
        // afterwards are not seen by this instance.
        userJson = new MmkvStore().getPreferences(application, "dynamicMmkv", 0).getString("user","");
        defaultEditor = defaultPrefs.edit();
    }

    public static UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs(App.Companion.getInstance());
        }
        return instance;
    }
    public String getHttpHeaderParams() {
        return defaultPrefs.getString("http_header_params", "{}");
    }
    public String getHttpParams() {
        return defaultPrefs.getString("http_params", "{}");
    }

    public String getLanguage() {
        return defaultPrefs.getString("language","2");
    }
    public String getWeight() {
        // A non-empty cached value, including one passed to setWeight, is returned without
        // parsing; an empty one makes every call parse the JSON again while "weight_f" is absent
        // or empty.
        if (TextUtils.isEmpty(weight) && !TextUtils.isEmpty(userJson)) {
            try {
                JSONObject jsonObject = new JSONObject(userJson);
                weight = jsonObject.optString("weight_f");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return weight;
    }

    public String getWeightDisplay() {
        String w = getWeight();
        // An empty weight or the string "0" shows as "-". In kilograms the value is parsed with 0
        // as the fallback argument and printed with one decimal in the English locale, so 72.46
        // becomes "72.5".
        if (TextUtils.isEmpty(w)||w.equals("0")) {
            return "-";
        }
        if (isKilogramUnit()) {
            double kg = NumberParser.parseDouble(w, 0d);
            return String.format(Locale.ENGLISH, "%.1f", kg);
        }
        return UnitFormatter.toLbString(w);
    }

    // The stored flag means pounds; kilograms is the default
    public boolean isKilogramUnit() {
        return !defaultPrefs.getBoolean("isLBUnit", false);
    }

    public void setLbUnit(boolean m) {
        defaultEditor.putBoolean("isLBUnit", m);
        defaultEditor.apply();
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        // Zero doubles as "not loaded", so a user whose stored height is missing or 0 causes the
        // JSON to be parsed on every call.
        if (height == 0&&!TextUtils.isEmpty(userJson)) {
            try {
                JSONObject jsonObject = new JSONObject(userJson);
                height = jsonObject.optInt("height", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return height;
    }

    public String getGoalWeight() {
        if (TextUtils.isEmpty(goalWeight) && !TextUtils.isEmpty(userJson)) {
            try {
                JSONObject jsonObject = new JSONObject(userJson);
                goalWeight = jsonObject.optString("goal_weight_f");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return goalWeight;
    }

    public String getGoalWeightDisplay() {
        String gw = getGoalWeight();
        if (TextUtils.isEmpty(gw)||gw.equals("0")) {
            return "-";
        }
        // Uses the same unit choice and one-decimal formatting as getWeightDisplay, applied to the
        // goal weight taken from "goal_weight_f".
        if (isKilogramUnit()) {
            double kg = NumberParser.parseDouble(gw, 0d);
            return String.format(Locale.ENGLISH, "%.1f", kg);
        }
        return UnitFormatter.toLbString(gw);
    }
    public void setGoalWeight(String goalWeight) {
        this.goalWeight = goalWeight;
    }

}
