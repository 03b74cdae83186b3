/*
 * Runs when the daily alarm fires and posts a notification whose tap opens MainActivity at a
 * random hadith position from 0 to 41. The notification id is fixed, so each broadcast replaces
 * the previous notification.
 */
package com.lornetro.hadisequdsi;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.lornetro.hadithnawawi.R;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {

    public final int ID = 2;
    public final int RequestId = 4;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Hadith Nawawi")
                .setContentText("Hadith of the day")
                .setAutoCancel(true);
        // nextInt(42) gives 0 to 41, one position for each of the list adapter's 42 rows.
        int pos = new Random().nextInt(42);
        Intent intent2 = new Intent(context, MainActivity.class);
        intent2.putExtra("position",pos );
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this request code, so a tap
        // carries the newly drawn position and not a stale one.
        PendingIntent pIntent = PendingIntent.getActivity(context, RequestId, intent2, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pIntent);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);



        // With the fixed id 2, a new alarm replaces an unread notification instead of stacking
        // another; setAutoCancel removes it once tapped.
        notificationManager.notify(ID, builder.build());
    }
}
