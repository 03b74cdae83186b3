/*
 * Keeps one Google Analytics tracker for the whole process, built on the first getInstance call
 * from the analytics_tracking_id string. A screen name is set on the tracker and then sent as a
 * screen view, while an event carries only a category and an action.
 */
package ads;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lornetro.hadithnawawi.R;

/**
 * The one Google Analytics tracker of the app; screens send their name and the drawer its taps.
 */
public class AnalyticSingaltonClass {

    private static AnalyticSingaltonClass instance;
    private Tracker tracker;

    private AnalyticSingaltonClass(Context context) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context.getApplicationContext());
        tracker = analytics.newTracker(context.getString(R.string.analytics_tracking_id));
    }

    /**
     * Synchronized, so concurrent first calls still build only one tracker. Only the first
     * caller's context is used; contexts passed later are ignored.
     */
    public static synchronized AnalyticSingaltonClass getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticSingaltonClass(context);
        }
        return instance;
    }

    public void sendScreenAnalytics(String screenName) {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void sendEventAnalytics(String category, String action) {
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    }
}
