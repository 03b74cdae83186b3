/*
 * Drives MainActivity through its navigation drawer and checks where each row leads. Rows lead to
 * the hadith list shown at start, the introduction and disclaimer texts, bookmarks, the
 * notification dialog with its daily alarm, the rating dialog with its market or web link, sharing
 * and the About page. It also checks the back-press sequence that ends in the remove-ads offer.
 * Row 0 draws as a header, so the tests use rows 1 to 9. Starting the activity must also set its
 * screen on the shared analytics tracker.
 */
package com.lornetro.hadisequdsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.AnalyticSingaltonClass;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hadisequdsi.AboutActivity;
import com.google.android.gms.analytics.Tracker;
import com.lornetro.hadithnawawi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Calendar;

public class MainActivityTest extends AppTestBase {

    /**
     * Builds the row view fresh from the adapter and reads the color of the footer's background,
     * which must be a ColorDrawable; getCurrent resolves a state list to the drawable in force and
     * returns a plain drawable as itself.
     */
    private int rowColor(int row) {
        View view = main.draweradapter.getView(row, null, main.listview);
        return ((ColorDrawable) view.findViewById(R.id.footer).getBackground().getCurrent()).getColor();
    }

    @Test
    public void homeShowsTheListAndTheDrawerWithItsRowHighlighted() {
        startMain(null);
        assertEquals("List of Hadith", main.toolbar.getTitle());
        assertEquals(42, ((ListView) main.findViewById(R.id.fragmentlistview)).getAdapter().getCount());
        assertEquals(10, main.draweradapter.getCount());
        View header = main.draweradapter.getView(0, null, main.listview);
        assertEquals(View.VISIBLE, header.findViewById(R.id.relative_layout).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.footer).getVisibility());
        View row3 = main.draweradapter.getView(3, null, main.listview);
        assertEquals("Bookmarks", ((TextView) row3.findViewById(R.id.textViewName)).getText());
        // At start only row 1, the list screen shown, carries the highlight color, and every other
        // selectable row carries the plain one.
        assertEquals(app.getColor(R.color.drawerHighlight), rowColor(1));
        for (int row = 2; row <= 9; row++) assertEquals(app.getColor(R.color.drawerPlain), rowColor(row));
    }

    @Test
    public void introductionAndDisclaimerShowTheirTexts() {
        startMain(null);
        tapDrawerRow(2);
        assertEquals("Introduction", main.toolbar.getTitle());
        assertEquals(app.getString(R.string.introduction), ((TextView) main.findViewById(R.id.textviewintro)).getText().toString());
        tapDrawerRow(6);
        assertEquals("Disclaimer", main.toolbar.getTitle());
        assertEquals(app.getString(R.string.disclaimer), ((TextView) main.findViewById(R.id.textviewintro)).getText().toString());
        // DrawerSelection holds the last row tapped.
        assertEquals(6, MainActivity.DrawerSelection);
    }

    @Test
    public void aTapOnTheCurrentRowDoesNothing() {
        startMain(null);
        // Row 1 is the screen already shown at start, so this tap must leave the back stack empty;
        // the second tap on row 3 likewise adds nothing to the one entry the first made.
        tapDrawerRow(1);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        tapDrawerRow(3);
        tapDrawerRow(3);
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Opens the notification dialog from row 4, picks the list item at choice, presses the given
     * button and idles the looper so the click's work has run. Item 1 stores 1 and leaves no
     * alarm, while item 0 stores 0 and schedules one.
     */
    private AlertDialog chooseNotifications(int choice, int button) {
        tapDrawerRow(4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(choice);
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void notificationSettingStoresOffOrOnAndCancelsOrSetsTheAlarm() {
        startMain(null);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        chooseNotifications(1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, new SettingsSharedPref(app).getAlarm());
        assertEquals(null, alarms.peekNextScheduledAlarm());
        chooseNotifications(0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, new SettingsSharedPref(app).getAlarm());
        // The trigger time must fall at 06:00 local time and repeat every day.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void cancelKeepsTheStoredNotificationSetting() {
        startMain(null);
        chooseNotifications(1, DialogInterface.BUTTON_NEGATIVE);
        // Cancel stores nothing, so the setting still reads 0, its value before the dialog.
        assertEquals(0, new SettingsSharedPref(app).getAlarm());
        // Off is re-applied at the next launch.
        new SettingsSharedPref(app).setAlarm(1);
        // Storing 1 directly, without the dialog, checks that the launch itself acts on the stored
        // setting.
        startMain(null);
        assertEquals(null, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    /**
     * The first back at the root shows a Rate Us dialog and keeps the activity open. After that
     * dialog is cancelled, a second back starts RemoveAdsActivity, and pressing that activity's
     * Exit button finishes MainActivity as well.
     */
    @Test
    public void backAtTheRootAsksForARatingThenOffersRemoveAdsWhoseExitCloses() {
        startMain(null);
        main.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate Us", shadowOf(rate).getTitle());
        assertFalse(main.isFinishing());
        rate.cancel();
        ShadowLooper.idleMainLooper();
        main.onBackPressed();
        Intent intent = nextStarted(main);
        assertEquals(RemoveAdsActivity.class.getName(), intent.getComponent().getClassName());
        start(RemoveAdsActivity.class, intent);
        // The offer is a support-library AlertDialog, not an android.app.AlertDialog, so it is
        // fetched through ShadowDialog.
        android.support.v7.app.AlertDialog offer =
                (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateUsYesStoresTheFlagAndOpensTheMarket() {
        startMain(null);
        tapDrawerRow(8);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Yes stores the rated flag and opens the app's store page with ACTION_VIEW on a market
        // link.
        assertTrue(new PurchasePreferences(app).getRateUs());
        Intent market = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.lornetro.hadithnawawi", market.getDataString());
    }

    @Test
    public void rateUsFromTheDrawerFallsBackToTheWebAndKeepsTheAppOpen() {
        startMain(null);
        // A device without a store app: only a browser handles the rating link.
        shadowOf(app).checkActivities(true);
        // With checkActivities on, starting an intent that no activity resolves throws. Only this
        // web link, registered to a browser below, can be started, so the market link fails and
        // the app must fall back.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id=com.lornetro.hadithnawawi"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        tapDrawerRow(8);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(web.getDataString(), nextStarted(main).getDataString());
        // The fallback opens the browser page without closing MainActivity.
        assertFalse(main.isFinishing());
    }

    @Test
    public void shareAppOffersAChooserWithTheNameAndMessage() {
        startMain(null);
        tapDrawerRow(9);
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app.getString(R.string.share_msg), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutUsOpensItsPage() {
        startMain(null);
        tapDrawerRow(7);
        Intent intent = nextStarted(main);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = start(AboutActivity.class, intent);
        assertEquals(app.getString(R.string.about_text),
                ((TextView) about.findViewById(R.id.textviewabout)).getText().toString());
    }

    @Test
    public void screensReachTheTracker() throws Exception {
        startMain(null);
        // The tracker field is private, so reflection reads it. The singleton means this is the
        // same tracker MainActivity's start reported its screen to.
        Field field = AnalyticSingaltonClass.class.getDeclaredField("tracker");
        field.setAccessible(true);
        Tracker tracker = (Tracker) field.get(AnalyticSingaltonClass.getInstance(app));
        assertEquals("Home Screen", tracker.get("&cd"));
    }
}
