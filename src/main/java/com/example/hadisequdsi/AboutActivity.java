/*
 * Shows the activity_about layout and reports "About Us Screen" to the shared analytics tracker
 * each time the activity is created.
 */
package com.example.hadisequdsi;

import ads.AnalyticSingaltonClass;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lornetro.hadithnawawi.R;

/**
 * The About Us page: a short text about the app.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("About Us Screen");
    }
}
