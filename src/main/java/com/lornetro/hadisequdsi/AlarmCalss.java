/*
 * Schedules and cancels one daily repeating alarm that wakes the device and broadcasts to
 * AlarmReceiver. setAlarm works out the next 6 AM in local time and hands it to AlarmManager with
 * a one-day interval. cancelAlarm rebuilds a matching PendingIntent from the same request code and
 * target so the system can find the alarm and cancel it.
 */
package com.lornetro.hadisequdsi;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import java.util.Calendar;

public class AlarmCalss{

    private Context mContext;
    /**
     * Request code shared by scheduling and cancelling; cancel matches the scheduled alarm only if
     * both use this code and the same receiver.
     */
    static int alarmId = 1212;


    public AlarmCalss(Context context){
        this.mContext=context;

    }

    public void setAlarm(){
        Calendar alarmTime = Calendar.getInstance();
        alarmTime.set(Calendar.HOUR, 6);
        alarmTime.set(Calendar.MINUTE, 0);
        alarmTime.set(Calendar.SECOND, 0);
        alarmTime.set(Calendar.MILLISECOND, 0);
        alarmTime.set(Calendar.AM_PM,Calendar.AM);

        // If 6 AM today has already passed, for example at 9 AM, the start moves 24 hours ahead to
        // 6 AM tomorrow so the first alarm does not fire at once.
        if (System.currentTimeMillis() > alarmTime.getTimeInMillis()) {
           alarmTime.setTimeInMillis(alarmTime.getTimeInMillis() + 24 * DateUtils.HOUR_IN_MILLIS);
        }
        setAlarmEveryDay(mContext,alarmTime);
    }

    private void setAlarmEveryDay(Context context, Calendar calSet) {


        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("ID",String.valueOf(alarmId));

        // FLAG_UPDATE_CURRENT reuses any existing PendingIntent for this code and replaces its
        // extras, so calling setAlarm again reschedules instead of adding a second alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,alarmId,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.setRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    public void cancelAlarm() {

        Intent intent = new Intent(mContext, AlarmReceiver.class);
        intent.putExtra("ID",String.valueOf(alarmId));
        PendingIntent sender = PendingIntent.getBroadcast(mContext, alarmId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        // Cancelling both the alarm and the PendingIntent removes the schedule and also voids the
        // intent itself.
        alarmManager.cancel(sender);
        sender.cancel();


    }


}
