/*
 * Splash screen that logs a screen view, requests storage read and write permissions, and
 * initializes the Facebook SDK on API 15 and later. When the permission check returns, whatever
 * the outcome, it sets up the database through DBManager. It then opens MainActivity after
 * Splash_time milliseconds and finishes. Back is disabled so the user cannot leave before that
 * handoff.
 */
package com.lornetro.hadisequdsi;

import ads.AnalyticSingaltonClass;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lornetro.database.DBManager;
import com.lornetro.hadithnawawi.R;

import java.io.IOException;
import java.util.List;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds (4000 means four seconds) before MainActivity opens. It is counted
     * from the permission callback, not from onCreate.
     */
    public static int Splash_time = 4000;
    ImageView splashimg;Context context;int currentapiVersion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashimg=findViewById(R.id.splashimage);
        AnalyticSingaltonClass.getInstance(SplashActivity.this).sendScreenAnalytics("Splash Screen");
        getRunTimePermission();
        // onResume and onPause compare this value. If it were left at 0, they would skip the
        // Facebook app-event calls.
        currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

    }
    public void getRunTimePermission()
    {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    // Called whether permissions are granted or denied. The report is not
                    // inspected, so the app moves on in either case.
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The database is prepared before the delayed launch is scheduled, so it
                        // is ready when MainActivity starts.
                        initializeDb();
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                startActivity(intent);
                                // Finishing removes the splash from the back stack, so Back from
                                // MainActivity does not return here.
                                finish();
                            }
                        }, Splash_time);
                    }
                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // keep the request going so the splash screen does not get stuck
                        token.continuePermissionRequest();
                    }
                }).check();
    }
    @Override
    protected void onResume() {
        if (currentapiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // activateApp here and deactivateApp in onPause form a pair that brackets the time
            // this screen is in the foreground.
            AppEventsLogger.activateApp(this);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (currentapiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            AppEventsLogger.deactivateApp(this);
        }
        super.onPause();

    }
    /**
     * Errors from createDataBase are only printed, and the splash still continues to MainActivity.
     */
    private void initializeDb() {
        DBManager dbMgr = new DBManager(this);
        try {
            dbMgr.createDataBase();
            dbMgr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        //do nothing
    }
}
