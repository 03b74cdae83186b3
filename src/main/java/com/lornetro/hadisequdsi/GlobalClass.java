/*
 * Application object that loads the purchase flag and two fonts at startup and, for users who have
 * not purchased, creates an interstitial ad holder and starts it. Two static helpers share a
 * counter that decides when that ad is shown, so screens call them instead of showing the ad
 * directly.
 */
package com.lornetro.hadisequdsi;

import ads.InterstialClass;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

public class GlobalClass extends Application {


    Context ctx;
    public Typeface Regularfont;
    public Typeface boldFont;
	public PurchasePreferences purchasePref;
	public boolean isPurchase = false;
	private static InterstialClass mInterstialClass;
	public static  int oddAdCount = 0;


	@Override
	public void onCreate() {
		super.onCreate();

		purchasePref = new PurchasePreferences(getApplicationContext());
		isPurchase = purchasePref.getPurchased();

		if(!isPurchase) {
			mInterstialClass = new InterstialClass();
			mInterstialClass.showAdd(this);
		}

		// Font path
		String regularFontPath = "Roboto_Regular.ttf";
		String boldFontPath = "Roboto_Bold.ttf";

		// Loading Font Face
		Regularfont = Typeface.createFromAsset(getResources().getAssets(), regularFontPath);
		// The fonts load once here and are shared through this object by the adapters and
		// fragments.
		boldFont = Typeface.createFromAsset(getResources().getAssets(),boldFontPath);
	}

	public static void showOddInterstialAd(){
		// Shows a loaded ad on the first call and then on every third. Count 0 shows and resets,
		// and the increment makes it 1, then 2, then 3, which shows again, so calls 1, 4 and 7
		// show.
		if (oddAdCount == 0 || oddAdCount == 3) {
			if(mInterstialClass.getAd().isLoaded())
				mInterstialClass.getAd().show();
			oddAdCount = 0;
		}
		oddAdCount ++;
	}

	public static void showInterstialAd(){
		// Shows only when the shared counter is even and leaves it unchanged, so its outcome
		// depends on how many times showOddInterstialAd has run.
		if (oddAdCount % 2 == 0){
			if(mInterstialClass.getAd().isLoaded())
				mInterstialClass.getAd().show();
		}
	}

}
