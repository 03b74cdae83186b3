/*
 * Shows a donate-and-remove-ads dialog and buys a single unlock item through in-app billing with
 * IabHelper. onCreate shows the dialog, builds the helper from the key string returned by
 * getValue, and starts setup, which runs asynchronously. When setup succeeds, the setup listener
 * sets inappbuillingsetup and queries the inventory. If the unlock item is already owned, or a
 * purchase started from onUpgradeClick completes, savePurchase records it on GlobalClass and in
 * PurchasePreferences, returns RESULT_OK and finishes. The inPurchase flag spans each purchase
 * flow, and onActivityResult must pass results to the helper for the purchase listener to run.
 */
package com.lornetro.hadisequdsi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.lornetro.hadithnawawi.R;
import com.util.IabHelper;
import com.util.IabResult;
import com.util.Inventory;
import com.util.Purchase;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RemoveAdsActivity extends Activity {

    // The helper object
    IabHelper mHelper;

    /**
     * Comes from the EXITFROMAPP intent extra. When it is true, the negative button reads Exit and
     * onCancelClick also asks MainActivity to finish.
     */
    boolean exitFromApp;
    boolean inActivityProcess;

    final Context context = this;
    static final String TAG = "Quran Reading";
    /**
     * Becomes true once the unlock item is found in the inventory or bought here. While it is set,
     * onUpgradeClick only logs and returns.
     */
    boolean isUpgrade = false;
    /**
     * Becomes true only after billing setup succeeds. A tap on Remove before the asynchronous
     * setup finishes therefore only logs an error instead of starting a purchase.
     */
    boolean inappbuillingsetup = false;
    /**
     * Set just before the purchase flow launches. Every return path of mPurchaseFinishedListener
     * clears it. While it is true, onUpgradeClick and onBackPressed do nothing.
     */
    boolean inPurchase = false;
    /**
     * Label for the dialog's negative button, chosen in onCreate from exitFromApp.
     */
    String cancelTag = "";

    /**
     * Product id that is looked up in the inventory and sent to the purchase flow.
     */
    static final String SKU_UNLOCK = "sku_unlock";

    // request code for the purchase flow
    static final int RC_REQUEST = 10001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent i = getIntent();

        // A missing extra defaults to false, which gives the plain Cancel behaviour.
        exitFromApp = i.getBooleanExtra("EXITFROMAPP", false);
        if (exitFromApp)
            cancelTag = "Exit";
        else
            cancelTag = "Cancel";

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Donate and Remove Ads");
        alertDialog.setMessage("Please donate and remove ads to help us develop more valuable Islamic Applications for you.");
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton("Remove", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Passing null is fine because onUpgradeClick never reads its view argument.
                onUpgradeClick(null);
                dialog.cancel();
            }
        });
        alertDialog.setNegativeButton(cancelTag, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                onCancelClick(null);
                dialog.cancel();
            }
        }).setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The listener returns true for every key, so the dialog consumes all key events.
                // Only Back has an effect: it finishes the activity and dismisses the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    RemoveAdsActivity.this.finish();
                    dialog.dismiss();
                }
                return true;
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Any cancel of the dialog ends the activity.
                RemoveAdsActivity.this.finish();
            }
        });

        final AlertDialog alertDialog1 = alertDialog.create();

        // The dialog appears before billing setup starts, so Remove can be tapped while
        // inappbuillingsetup is still false.
        alertDialog1.show();

        String base64Encoded = getValue();
        mHelper = new IabHelper(this, base64Encoded);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    // There was a problem.
                    complain("Problem setting up in-app billing: " + result);
                    // On failure, inappbuillingsetup stays false, so onUpgradeClick never launches
                    // a purchase.
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                // The flag is set before the inventory query, so a purchase can be launched while
                // the query is still running.
                inappbuillingsetup = true;
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Runs once for the query started in setup. If the unlock item is owned, savePurchase
        // stores it and closes the activity.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

            /*
             * Check for items we own.
             */

            // Do we have the unlock upgrade?
            Purchase premiumUpgrade = inventory.getPurchase(SKU_UNLOCK);
            // A purchase counts only when it is present and verifyDeveloperPayload accepts it. A
            // null purchase for SKU_UNLOCK leaves isUpgrade false.
            isUpgrade = ((premiumUpgrade != null) && verifyDeveloperPayload(premiumUpgrade));
            Log.d(TAG, "Kalmas " + (isUpgrade ? "Locked" : "Unlocked"));

            if (isUpgrade) {
                showToast("Already Purchased");
                savePurchase();
            }

        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Runs when the flow launched with RC_REQUEST returns through onActivityResult. inPurchase
        // is cleared on every return path so the Remove button works again.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            if (mHelper == null) {
                inPurchase = false;
                return;
            }

            if (result.isFailure()) {
                inPurchase = false;
                complain("Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                inPurchase = false;
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(TAG, "Purchase successful.");

            // Only the unlock SKU sets isUpgrade and saves the purchase. Any other SKU only clears
            // inPurchase.
            if (purchase.getSku().equals(SKU_UNLOCK)) {
                Log.d(TAG, "Purchased.");

                isUpgrade = true;
                showToast("Purchase Successful");
                savePurchase();
            }
            inPurchase = false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        inActivityProcess = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Once onDestroy has disposed the helper, results are dropped here without reaching the
        // superclass.
        if (mHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * Reads the payload but returns true for any purchase, so both listeners treat every purchase
     * they receive as verified.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "Destroying helper.");

        // Nulling the helper is what the listeners' mHelper == null checks detect, so billing
        // callbacks that arrive after destruction return early.
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }

    void complain(String message) {
        // Errors are written to the log only. The user sees no message for them.
        Log.e(TAG, "****Error: " + message);
    }

    public void showToast(String msg) {
        Context context = RemoveAdsActivity.this;
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void onUpgradeClick(View view) {
        // The whole method is a no-op while a purchase flow is running, which prevents a second
        // flow from launching.
        if (!inPurchase) {
            if (isUpgrade) {
                complain("No need! You're subscribed");
                return;
            } else {
                if (inappbuillingsetup) {
                    inPurchase = true;
                    // The outcome arrives later through onActivityResult with request code
                    // RC_REQUEST and is passed on to mPurchaseFinishedListener.
                    mHelper.launchPurchaseFlow(this, SKU_UNLOCK, RC_REQUEST, mPurchaseFinishedListener, "");

                } else {
                    complain("In-app builling not setup");
                }

            }

        }
    }

    public void savePurchase() {
        // Creates the application-wide PurchasePreferences on first use. It then marks the
        // purchase both in memory on GlobalClass and in stored preferences.
        if (((GlobalClass) getApplication()).purchasePref == null)
            ((GlobalClass) getApplication()).purchasePref = new PurchasePreferences(RemoveAdsActivity.this);

        ((GlobalClass) getApplication()).isPurchase = true;
        ((GlobalClass) getApplication()).purchasePref.setPurchased(true);

        // The caller receives RESULT_OK with an empty intent, and this screen closes.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    public void onCancelClick(View view) {
        if (exitFromApp) {
            // In exit mode the main screen is also asked to finish. Otherwise only this screen
            // closes.
            MainActivity.finishActivity();
            finish();
        } else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a purchase flow is running.
        if (!inPurchase) {
            super.onBackPressed();
            setResult(Activity.RESULT_CANCELED, new Intent());
        }
    }


    //Decryption
    private String getValue() {
        // Decrypts the embedded byte array with AES under a fixed 16-character ASCII key and
        // returns the resulting text. If the cipher throws, it returns an empty string.
        try {
            encrypt("EXAMPLE_KEY_0000", getString(R.string.inapp_purchase_key));
            byte[] inp = new byte[]{29, -39, -49, 44, 58, 28, -121, -70, 94, 70, -3, 34, -50, -14, 29, -95,
                    -15, 125, 90, -58, 16, -18, -17, -118, 16, 83, 99, 7, -21, 59, 57, -101, 74,
                    91, 83, 123, -54, -127, -17, 75, 82, -44, 29, 60, -111, -105, 17, -86, -115,
                    56, 95, -107,
                    -5, -110, -1, 3, 23, 112, 58, 45, 96, 47, 120, -90, -74, -14, 15, 78,
                    12, 122, 41, 15, -117, 102, -7, 63, 110, 65, 91, -29, -122, 58, -84, -111,
                    -15, 15, 121, -36, -104, -116, 7, -28, 14, -19, -60, 16, 15, -57, 15, 33,
                    107, -24,
                    118, -85, 2, 47, -43, -67, 125, -60, -100, 69, -49, 118, -80, 104, -79, 98,
                    -23, 40, -45, 120, -62, 33, 15, 119, 97, 93, 30, -74, -116, -12, -98, 44, 101,
                    -70, -79, 89, 38, -114, -66, -56, -123, -65, 101, 27, 44, 118, -34, 40, -25,
                    70, -53, -118, 20, 48, 90, -19, 101, -75, -16, 78, 103, 26, 32, 59, -6,
                    90, -68, 18, 30, -49, -42, 124, -67, 123, 50, 47, -30, -37, -103, -56, -6,
                    -108, 5, -16,
                    -7, -84, -115, 65, 69, -96, -93, 96, 58, -94, -122, 124, -18, -35, 86,
                    124, -25, -105, 111, -121, 106, -26, 19, -128, 116, -102, -55, -41, -127, 53,
                    -52, 28, 95, -94, 68, -35, -12, -22, 44, -76, -67, 87, 71, -94, 124, 82,
                    -119, -84, 120, -58, 64, 64, 113, 17, -83, 71, 106, -11, 124, -35, -10, 44,
                    -2, -44,
                    -81, 31, 119, 123, -110, -42, -19, 72, 25, 122, -64, -11, 119, 29, -96, -119,
                    43, 23, 97, -10, -97, 52, -77, -94, 78, 47, 9, -50, -23, -34, 86, -79,
                    106, 28, 89, -62, -81, 12, -101, 8, -4, 22, -96, -123, -59, 39, -31, 51,
                    63, -27, -18, -11, 13, -101,
                    21, 73, -49, 74, 102, -48, 103, 53, -49, -16, 111, 68, -12, -55, -112, -59,
                    44, 55, -60, 55, -37, 48, -39, 105, 42, 98, -55, 78, 79, -53, 1, 84,
                    80, -47, 3, 127,
                    -62, -100, -125, 25, -111, 125, 65, -37, -31, 44, 59, -17, 77, 86, 86, 62,
                    104, -32, 57, 33, -123, 94, -18, -22, 93, 50, 2, 26, -42, 88, 52, 98,
                    -78, -78, 115, 61,
                    44, -66, 93, -101, -72, -29, 43, -96, 83, 7, 10, -11, -53, -32, -62, 76, 0,
                    33, 38, -98, -68, 43, -33, 0,
            };

            return decrypt("EXAMPLE_KEY_0000", inp);

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Encrypts ASCII text with AES/CBC/PKCS5Padding, using the ASCII bytes of keyStr as the key
     * and an all-zero IV. A key that is not exactly 16 bytes returns null instead of throwing.
     */
    private byte[] encrypt(String keyStr, String data) throws GeneralSecurityException {
        byte[] keyBytes = keyStr.getBytes(Charset.forName("US-ASCII"));
        if (keyBytes.length != 16)
            return null;
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(new byte[16]); // use zero as IV
        // With a fixed IV, the same key and plaintext always produce the same ciphertext.
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return cipher.doFinal(data.getBytes(Charset.forName("US-ASCII")));
    }

    /**
     * Must use the same key, mode and zero IV as encrypt. A wrong key length returns an empty
     * string. A padding mismatch throws GeneralSecurityException, which getValue catches.
     */
    private String decrypt(String keyStr, byte[] encrypted) throws GeneralSecurityException {
        byte[] keyBytes = keyStr.getBytes(Charset.forName("US-ASCII"));
        if (keyBytes.length != 16)
            return "";
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(new byte[16]); // use zero as IV
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        byte[] decrypted = cipher.doFinal(encrypted);
        // Bytes outside ASCII decode to replacement characters instead of raising an error.
        return new String(decrypted, Charset.forName("US-ASCII"));
    }
}
