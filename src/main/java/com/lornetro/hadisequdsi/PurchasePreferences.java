package com.lornetro.hadisequdsi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A wrapper around the "BillingPref" preferences file. All writes use commit(), which writes
 * synchronously before returning.
 */
public class PurchasePreferences {

    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Shared preferences file name
    private static final String PREF_NAME = "BillingPref";

    // Purchase preference
    public static final String PURCHASED = "purchased";

    // Exit count preference
    public static final String AD_COUNT = "ad_count";

    // Rate us popup preference
    public static final String RATE_US = "rate_us_popup";

    SharedPreferences pref;

    /**
     * One editor is created in the constructor and reused by every setter on this instance.
     */
    SharedPreferences.Editor editor;
    // Constructor
    public PurchasePreferences(Context context) {
        this._context = context;
        pref = _context
                .getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();

    }

    public void setPurchased(boolean isApproved) {

        // Storing purchase state
        editor.putBoolean(PURCHASED, isApproved);

        // commit changes
        editor.commit();

    }

    public boolean getPurchased() {

        return pref.getBoolean(PURCHASED, false);

    }

    public void setAdCount(int ad_click_count) {

        // Storing Ad Clicks
        editor.putInt("ADCOUNT", ad_click_count);

        // commit changes
        editor.commit();
    }
    public int getAdCount() {

        return pref.getInt("ADCOUNT", 0);

    }
    /**
     * Clears every key in "BillingPref", including the purchase flag, the exit count and the
     * rate-us flag.
     */
    public void clearStoredData(){
        editor.clear();
        editor.commit();
    }

    public void setExitCount(int ad_click_count) {

        // Storing exit count
        editor.putInt(AD_COUNT, ad_click_count);

        // commit changes
        editor.commit();
    }
    public int getExitCount() {

        return pref.getInt(AD_COUNT, 0);

    }

    /**
     * This can only set the flag to true. Once set, MainActivity stops offering the rate dialog on
     * exit.
     */
    public void setRateUs() {

        // Storing Rate us
        editor.putBoolean(RATE_US, true);

        // commit changes
        editor.commit();
    }

    public boolean getRateUs() {

        return pref.getBoolean(RATE_US, false);

    }


}
