/*
 * Opens RemoveAdsActivity from drawer row 5 and presses the dialog's positive button, with the
 * billing helper's static switches set per test. By default the purchase ends in a failure result:
 * the activity finishes, nothing is stored and the banner stays. With setSalesComplete(true) the
 * purchase is saved and the banner hidden. With the SKU already owned, the activity saves the
 * purchase and finishes before any button is pressed.
 */
package com.lornetro.hadisequdsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lornetro.hadithnawawi.R;
import com.util.IabHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class RemoveAdsTest extends AppTestBase {

    private RemoveAdsActivity openFromDrawer() {
        startMain(null);
        tapDrawerRow(5);
        Intent intent = nextStarted(main);
        assertEquals(RemoveAdsActivity.class.getName(), intent.getComponent().getClassName());
        return start(RemoveAdsActivity.class, intent);
    }

    private void remove() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The helper calls its listener at once, so idling the looper is enough for the toast and
        // finish to happen.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The banner is read after MainActivity pauses and resumes, as it would on return from
     * RemoveAdsActivity.
     */
    private int banner() {
        mainController.pause().resume();
        return main.findViewById(R.id.adView).getVisibility();
    }

    @Test
    public void removeEndsUnpaidWithTheBannerStillShown() {
        RemoveAdsActivity removeAds = openFromDrawer();
        remove();
        assertTrue(removeAds.isFinishing());
        assertFalse(new PurchasePreferences(app).getPurchased());
        assertFalse(((GlobalClass) app).isPurchase);
        assertEquals(View.VISIBLE, banner());
    }

    @Test
    public void aCompletedPurchaseIsSavedAndHidesTheBanner() {
        IabHelper.setSalesComplete(true);
        RemoveAdsActivity removeAds = openFromDrawer();
        remove();
        assertEquals("Purchase Successful", ShadowToast.getTextOfLatestToast());
        assertTrue(removeAds.isFinishing());
        assertTrue(new PurchasePreferences(app).getPurchased());
        assertEquals(View.GONE, banner());
    }

    @Test
    public void anOwnedUpgradeIsSavedAtOnce() {
        IabHelper.setOwnedSkus(RemoveAdsActivity.SKU_UNLOCK);
        RemoveAdsActivity removeAds = openFromDrawer();
        assertEquals("Already Purchased", ShadowToast.getTextOfLatestToast());
        assertTrue(removeAds.isFinishing());
        assertTrue(new PurchasePreferences(app).getPurchased());
        assertEquals(View.GONE, banner());
    }
}
