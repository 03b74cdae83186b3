/*
 * Stand-in for the in-app billing helper, which talks to the store's billing service: no registry
 * serves that helper and no store can be reached here. It answers unpaid: setup succeeds, the
 * inventory owns nothing and a purchase ends in a failure result. Only a test's own call to
 * setOwnedSkus or setSalesComplete makes it own a SKU or complete a sale.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    // What the store would report; empty and refusing unless a test says otherwise.
    private static final Set<String> ownedSkus = new HashSet<String>();
    private static boolean salesComplete = false;

    boolean mSetupDone = false;

    /** No store answers here, so neither the context nor the key is used. */
    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** For tests only: the store reports these SKUs as owned (none when called without any). */
    public static void setOwnedSkus(String... skus) {
        ownedSkus.clear();
        for (String sku : skus) ownedSkus.add(sku);
    }

    /** For tests only: whether a purchase flow completes instead of failing. */
    public static void setSalesComplete(boolean complete) {
        salesComplete = complete;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        mSetupDone = true;
        if (listener != null) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
        }
    }

    /**
     * The listener runs on the caller's thread before this returns; the billing helper imitated
     * here queries on a background thread and answers later.
     */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        checkSetupDone("queryInventory");
        Inventory inventory = new Inventory();
        for (String sku : ownedSkus) {
            inventory.addPurchase(new Purchase(sku, ""));
        }
        listener.onQueryInventoryFinished(
                new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    /** No store screen can be shown, so the flow ends at once through the listener. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        checkSetupDone("launchPurchaseFlow");
        if (!salesComplete) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."), null);
            return;
        }
        ownedSkus.add(sku);
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                new Purchase(sku, extraData));
    }

    /** No store screen is ever started, so no activity result belongs to the helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        mSetupDone = false;
    }

    void checkSetupDone(String operation) {
        if (!mSetupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }
}
