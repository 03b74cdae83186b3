/*
 * Stores two integers, an alarm setting and a database version, in a private SharedPreferences
 * file named SettingsPrefs. Each value is read with a default of 0 and written through one editor
 * created in the constructor, with a synchronous commit after each write.
 */
package com.lornetro.hadisequdsi;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsSharedPref {
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    SharedPreferences pref;

    SharedPreferences.Editor editor;

    private static final String PREF_NAME = "SettingsPrefs";

    /**
     * Public and static, so other classes can use the same key name directly.
     */
    public static String DATABASE_VERSION = "dbversion";

    public String Alarmkey = "alarmkey";

    public SettingsSharedPref(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public int getAlarm() {
        return pref.getInt(Alarmkey, 0);
    }

    public void setAlarm(int chk) {
        editor.putInt(Alarmkey, chk);
        editor.commit();
    }

    public int chkDbVersion() {
        return pref.getInt(DATABASE_VERSION, 0);
    }

    public void setDbVersion(int version) {
        editor.putInt(DATABASE_VERSION, version);
        editor.commit();
    }

}
