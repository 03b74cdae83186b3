package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lornetro.hadithnawawi.R;

/**
 * Holds the app's interstitial ad; a new one is requested as soon as the shown one is closed.
 */
public class InterstialClass {

    private InterstitialAd mInterstitialAd;

    /**
     * Each call builds a new ad and listener and drops the previous ad; getAd gives null until the
     * first call.
     */
    public void showAdd(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loading the next ad as soon as one closes keeps an ad ready for the next show.
                requestNewInterstitial();
            }
        });
        // The first request waits for the main looper, so that no ad work runs inside the
        // Application's onCreate, where it would hold up the start.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                requestNewInterstitial();
            }
        });
    }

    private void requestNewInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public InterstitialAd getAd() {
        return mInterstitialAd;
    }
}
