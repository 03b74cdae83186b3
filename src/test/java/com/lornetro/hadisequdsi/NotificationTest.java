/*
 * Calls AlarmReceiver.onReceive directly and reads the notification it posts under id 2. The test
 * follows the notification's tap intent into MainActivity, which must start the pager at the
 * hadith position the notification chose. It also checks that over many notifications every one of
 * the 42 positions comes up. Finally it checks that AlarmCalss schedules the alarm for the next
 * 06:00 local time, either today or tomorrow.
 */
package com.lornetro.hadisequdsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

public class NotificationTest extends AppTestBase {

    private Notification receive() {
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(2);
    }

    @Test
    public void theDailyNotificationOpensThePagerAtItsHadith() {
        Notification notification = receive();
        assertEquals("Hadith of the day", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        startMain(tap);
        Intent pager = nextStarted(main);
        assertEquals(ViewPagerActivity.class.getName(), pager.getComponent().getClassName());
        // The notification's "position" extra is handed on as the pager's "pos"; the different
        // defaults make a missing extra fail the check.
        assertEquals(tap.getIntExtra("position", -1), pager.getIntExtra("pos", -2));
    }

    @Test
    public void theNotificationCanOpenEveryOneOfThe42Hadith() {
        boolean[] seen = new boolean[42];
        for (int i = 0; i < 600; i++) {
            // Across 600 notifications each position 0 to 41 must come up at least once, and a
            // position outside that range throws out of the array.
            seen[shadowOf(receive().contentIntent).getSavedIntent().getIntExtra("position", -1)] = true;
        }
        for (int pos = 0; pos < 42; pos++) assertTrue("position " + pos, seen[pos]);
    }

    // Local time is set through the time zone: 03:00 gives 06:00 today, 12:00 06:00 tomorrow.
    private void assertAlarmAtSix(int localHour, int daysAhead) {
        TimeZone saved = TimeZone.getDefault();
        try {
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // Maps the hour difference into -12 to 11. With local hour 3 and UTC hour 20, (3 - 20
            // + 36) % 24 - 12 = 19 - 12 = 7, and UTC 20:00 plus 7 hours is 03:00 local.
            int offset = (localHour - utc.get(Calendar.HOUR_OF_DAY) + 36) % 24 - 12;
            // %+03d yields a signed two-digit hour, such as GMT+07:00 or GMT-05:00.
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
            Calendar now = Calendar.getInstance();
            new AlarmCalss(app).setAlarm();
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                    .peekNextScheduledAlarm().getTriggerAtMs());
            assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, at.get(Calendar.MINUTE));
            now.add(Calendar.DAY_OF_YEAR, daysAhead);
            assertEquals(now.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        } finally {
            // The default zone is global, so it is put back even when an assertion fails.
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void theAlarmIsAtSixTodayBeforeSixAndTomorrowAfter() {
        assertAlarmAtSix(3, 0);
        assertAlarmAtSix(12, 1);
    }
}
