/*
 * Sends Sensors Analytics events for clicks and page views. Each builder puts its arguments into a
 * JSONObject and passes it to track2, which uses the App singleton's application context. The
 * short forms pass an empty string for the optional extra, which the longer forms treat as absent
 * and leave out. Any Exception from building or sending is caught and printed inside the builders.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import zenronor.fitness.workout.home.gym.planner.App;

import org.json.JSONObject;

public abstract class AnalyticsTracker {
    public static void trackClick(int pageId, int clickId, String clickSourceIdH2O, String clickSourceUrl, int clickSourceType) {
        trackClickWithInfo(pageId, clickId, clickSourceIdH2O, clickSourceUrl, clickSourceType, "");
    }

    public static void trackClickWithInfo(int pageId, int clickId, String clickSourceIdH2O, String clickSourceUrl, int clickSourceType, String pageInfo) {
        try {
            JSONObject pro = new JSONObject();
            pro.put("page_id", pageId);
            pro.put("click_id", clickId);
            pro.put("click_source_id_h2o", clickSourceIdH2O);
            pro.put("click_source_url", clickSourceUrl);
            pro.put("click_source_type", clickSourceType);
            // TextUtils.isEmpty treats null and "" alike, so the pageinfo key is added only when
            // actual text is given.
            if(!TextUtils.isEmpty(pageInfo)) {
                pro.put("pageinfo", pageInfo);
            }
            track2("click_general_mm_h2o", pro);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackPageView(int pageId, String pageInfo) {
        trackPageViewWithExtra(pageId, pageInfo, "");
    }

    public static void trackPageViewWithExtra(int pageId, String pageInfo, String pageInfoExtra) {
        try {
            JSONObject pro = new JSONObject();
            pro.put("page_id", pageId);
            // Unlike pageinfo_extra, pageinfo is put without a check; with org.json a null value
            // removes the key.
            pro.put("pageinfo", pageInfo);
            if(!TextUtils.isEmpty(pageInfoExtra)) {
                pro.put("pageinfo_extra", pageInfoExtra);
            }

            track2("pageview_general_mm_h2o", pro);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void track2(String event, JSONObject pro) {
        Context ctx = App.Companion.getInstance().getApplicationContext();
        // sharedInstance is called twice with the same context, and the event is dropped when it
        // returns null.
        if (SensorsDataAPI.sharedInstance(ctx) != null) {
            SensorsDataAPI.sharedInstance(ctx).track(event, pro);
        }
    }
}
