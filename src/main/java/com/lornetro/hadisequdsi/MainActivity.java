/*
 * Runs the main screen: a navigation drawer whose rows swap fragments into the content frame or
 * open dialogs and other screens, plus a banner ad that is hidden for purchasers. onCreate wires
 * up the toolbar, drawer, alarm state and ad view. It then shows the hadith list without a
 * back-stack entry, so the back-stack count is zero on the home screen. The rate, settings, share
 * and remove-ads actions share the inActivityProcess flag so a second one cannot open; dialog
 * dismissal and onResume clear it. Back presses on the home screen run an exit sequence driven by
 * a stored counter and the rated flag in PurchasePreferences.
 */
package com.lornetro.hadisequdsi;

import ads.AnalyticSingaltonClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hadisequdsi.AboutActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lornetro.database.DBManager;
import com.lornetro.hadithnawawi.R;

/**
 * The activity is also the drawer list's click listener, so onItemClick receives each tapped row
 * position, header included.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    GlobalClass mGlobalClass;

    Context context = this;

    /**
     * Set in onCreate so the static finishActivity can reach the most recently created instance.
     */
    public static MainActivity activity;

    int pos;


    Resources resources;
    /**
     * Drawer labels. Drawer row n shows titles[n - 1] because row 0 is the header, so position 1
     * is "List of Hadith" and position 9 is "Share App".
     */
    String[] titles = {"List of Hadith", "Introduction", "Bookmarks", "Settings", "Remove Ads", "Disclaimer", "About Us", "Rate Us", "Share App"};
    ListView listview;

    public DrawerAdapter draweradapter;
    public Toolbar toolbar;
    SettingsSharedPref sharedprefs;
    DBManager db;

    LinearLayout linearlayout;

    int Selected;

    Bundle bundle;

    ImageButton imgshare, imglike;

    /**
     * Icons parallel to titles and indexed the same way, so both arrays must keep the same length
     * and order.
     */
    public static int[] images = {R.drawable.home, R.drawable.introduction, R.drawable.bookmark, R.drawable.settings, R.drawable.removeadds, R.drawable.disclaimer, R.drawable.aboutus, R.drawable.rateus, R.drawable.share};

    /**
     * Drawer row to highlight. -1 matches no row, so nothing is highlighted until an item sets it.
     */
    public static int DrawerSelection = -1;
    /**
     * Set when a dialog or outside screen is launched and cleared on dismiss, cancel or onResume,
     * so repeated taps cannot open a second one.
     */
    boolean inActivityProcess = false;
    PurchasePreferences mPurchasePreferences;

    AlarmCalss alarmCalss;

    TextView textviewmain;

    /**
     * Compared against the tapped drawer row; tapping the row equal to this value only closes the
     * drawer.
     */
    public static int index = 1;

    /**
     * The chosen index is what gets stored, so this order fixes the meaning: 0 is On and 1 is Off.
     */
    String[] alarmOptions = {"On", "Off"};
    AdView adview;

    AlertDialog.Builder builder;

    ActionBarDrawerToggle actionBarDrawerToggle;

    private DrawerLayout drawerlayout;

    FragmentManager fm;
    FragmentTransaction ft;
    Fragment fr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        // The cast relies on the application object being a GlobalClass; its isPurchase flag and
        // font are read later.
        mGlobalClass = (GlobalClass) context.getApplicationContext();
        resources = getResources();

        alarmCalss = new AlarmCalss(context);
        bundle = new Bundle();
        toolbar = findViewById(R.id.toolbar);

        linearlayout = findViewById(R.id.linearlayout);
        textviewmain = findViewById(R.id.textViewMain);


        sharedprefs = new SettingsSharedPref(context);

        // Stored value 0 means "On", since it is an index into alarmOptions, where "On" comes
        // first. The alarm is rescheduled or cancelled on every launch to match the setting.
        Selected = sharedprefs.getAlarm();

        if (Selected == 0) {
            alarmCalss.setAlarm();

        } else {
            alarmCalss.cancelAlarm();

        }
        toolbar.setTitle(R.string.toolbarTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);


        drawerlayout = findViewById(R.id.drawerlayout);

        listview = findViewById(R.id.listview);
        draweradapter = new DrawerAdapter(context, R.layout.custom);
        listview.setAdapter(draweradapter);
        listview.setOnItemClickListener(this);


        mPurchasePreferences = new PurchasePreferences(context);
        db = new DBManager(context);


        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("Home Screen");


        /*initialize adds*/
        initializeAdds();

        // A caller can pass a hadith position to open it directly. The default -1 applies when the
        // extra is absent, so only values of 0 and above launch ViewPagerActivity on top of this
        // screen.
        int intentpos = getIntent().getIntExtra("position", -1);


        if (intentpos > -1) {
            Intent intent = new Intent(context, ViewPagerActivity.class);
            intent.putExtra("pos", intentpos);
            startActivity(intent);

        }


        // Ties the toolbar's navigation icon to the drawer; syncState below draws the icon for the
        // drawer's current open or closed state.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.On, R.string.Of) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {

            }
        };
        drawerlayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        // Committed without addToBackStack, so the home list is the base and the back-stack count
        // stays 0 here, which onBackPressed uses to detect the home screen.
        fr = new ListViewFragment();
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, fr);
        ft.commit();

    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; the exit sequence runs only when no fragment is on the
        // back stack.
        if (drawerlayout.isDrawerOpen(Gravity.START)) {
            drawerlayout.closeDrawer(Gravity.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            /*Setting For exit*/
            mPurchasePreferences = new PurchasePreferences(context);
            // Example for an unpurchased user who never rated: count 0 shows the rate dialog and
            // stores 1. The next back press sees 1, stores 2 and opens RemoveAdsActivity; the next
            // sees 2, resets to 0 and opens it again; then the rate dialog returns. Once rated,
            // unpurchased users always get RemoveAdsActivity while count cycles 0, 1, 2.
            int count = mPurchasePreferences.getExitCount();
            boolean purchaed = ((GlobalClass) getApplication()).isPurchase;
            if (!purchaed && (count != 0 || mPurchasePreferences.getRateUs())) {
                if (count < 2) {
                    mPurchasePreferences.setExitCount((count + 1));
                } else {
                    mPurchasePreferences.setExitCount(0);
                }

                Intent intent = new Intent(MainActivity.this, RemoveAdsActivity.class);
                // Marks this launch of RemoveAdsActivity as coming from a back press on the home
                // screen.
                intent.putExtra("EXITFROMAPP", true);
                startActivity(intent);
            } else if ((count == 0 && !mPurchasePreferences.getRateUs()) || (purchaed && !mPurchasePreferences.getRateUs())) {
                mPurchasePreferences.setExitCount((count + 1));
                rateUs(true);
            } else {
                super.onBackPressed();
            }
        } else {
            // With drawer fragments on the back stack, back pops the latest one instead of
            // starting the exit sequence.
            super.onBackPressed();
        }
    }

    /**
     * When isFromExit is true, choosing "Later" finishes this activity, so the exit that
     * triggered the dialog still completes. A drawer tap passes false.
     */
    private void rateUs(final boolean isFromExit) {

        // Skipped while another guarded dialog or launch is pending.
        if (!inActivityProcess) {
            inActivityProcess = true;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle("Rate Us");
            dialogBuilder.setMessage("We value your feedback, please let us know what do you feel about this app.");
            dialogBuilder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Marked as rated before launching, so the flag is stored even if no
                            // app can open the link.
                            mPurchasePreferences.setRateUs();
                            try {
                                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                                // The market scheme needs a store app. If startActivity throws,
                                // the web URL is tried, and if that also throws, a toast is shown.
                                rateIntent.setData(Uri.parse("market://details?id="
                                        + "com.lornetro.hadithnawawi"));
                                startActivity(rateIntent);
                            } catch (Exception e) {
                                try {
                                    Uri uri = Uri
                                            .parse("https://market.android.com/details?id="
                                                    + "com.lornetro.hadithnawawi");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                    if (isFromExit) {
                                        ((Activity)context).finish();
                                    }
                                } catch (Exception ex) {
                                    Toast.makeText(context, "No Application Found to open link",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    });

            dialogBuilder.setNegativeButton("Later",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // When shown from a back press, choosing Later finishes this activity,
                            // so the exit still completes; a drawer tap passes false and stays.
                            if (isFromExit) {
                                ((Activity) context).finish();
                            }

                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {

                    // Cancelling with back or an outside tap clears the flag so the dialog can be
                    // shown again.
                    inActivityProcess = false;
                }
            });

            AlertDialog alert = dialogBuilder.create();
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Also runs after either button, since a button click dismisses the dialog.
                    inActivityProcess = false;
                }
            });
            alert.show();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Selecting the home item closes this activity; other items fall through to the
                // default handling.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the header and has no case, so tapping it only closes the drawer.
        drawerlayout.closeDrawer(Gravity.START);
        if (index != position) {

            switch (position) {
                case 1: {
                    Fragment fragment = new ListViewFragment();
                    fm = getSupportFragmentManager();
                    ft = fm.beginTransaction();
                    ft.replace(R.id.content_frame, fragment);
                    // Each drawer fragment goes on the back stack, so back returns to the previous
                    // screen instead of starting the exit sequence.
                    ft.addToBackStack(null);
                    ft.commit();


                    toolbar.setTitle("List of hadith");
                    DrawerSelection = 1;
                    draweradapter.notifyDataSetChanged();
                    drawerlayout.closeDrawer(Gravity.START);
                    sendEvent("Home Click");
                    break;
                }
                case 2: {

                    Fragment fragment = new IntroductionActivity();
                    fm = getSupportFragmentManager();
                    ft = fm.beginTransaction();
                    ft.replace(R.id.content_frame, fragment);
                    // Case 2 passes both texts plus the row position; case 6 builds the same
                    // fragment with only the disclaimer text and position 6.
                    String str = resources.getString(R.string.introduction);
                    String dstr = resources.getString(R.string.disclaimer);
                    bundle = new Bundle();
                    bundle.putString("intro", str);
                    bundle.putString("disclaimer", dstr);
                    bundle.putInt("pos", position);
                    fragment.setArguments(bundle);
                    ft.addToBackStack(null);
                    ft.commit();
                    if (position == 2) {
                        toolbar.setTitle("Introduction");

                    } else if (position == 6) {
                        toolbar.setTitle("Disclaimer");
                    }

                    DrawerSelection = 2;
                    draweradapter.notifyDataSetChanged();
                    sendEvent("introduction Click");

                    break;
                }
                case 3: {
                    Fragment fragment = new BookmarkFragment();
                    fm = getSupportFragmentManager();
                    ft = fm.beginTransaction();
                    ft.replace(R.id.content_frame, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                    toolbar.setTitle("Bookmarks");
                    DrawerSelection = 3;
                    draweradapter.notifyDataSetChanged();
                    sendEvent("Bookmark Click");
                    break;
                }
                case 4:
                    // Settings opens the notification dialog rather than a fragment, so
                    // DrawerSelection is left as it was.
                    AlarmSettings();
                    draweradapter.notifyDataSetChanged();
                    sendEvent("Setting  Click");
                    break;
                case 5:
                    if (!inActivityProcess) {
                        inActivityProcess = true;
                        // The guard flag is cleared in onResume once this screen comes back to the
                        // foreground.
                        Intent intent = new Intent(this, RemoveAdsActivity.class);
                        startActivity(intent);

                        draweradapter.notifyDataSetChanged();
                    }
                    sendEvent("RemoveAdds Click");

                    break;

                case 6: {
                    Fragment fragment = new IntroductionActivity();
                    fm = getSupportFragmentManager();
                    ft = fm.beginTransaction();
                    ft.replace(R.id.content_frame, fragment);
                    String str1 = resources.getString(R.string.disclaimer);
                    bundle = new Bundle();
                    bundle.putString("disclaimer", str1);
                    bundle.putInt("pos", position);
                    fragment.setArguments(bundle);


                    ft.addToBackStack(null);
                    ft.commit();
                    toolbar.setTitle("Disclaimer");
                    DrawerSelection = 6;
                    draweradapter.notifyDataSetChanged();
                    sendEvent("Disclaimer Click");
                    break;
                }

                /*About Us*/
                case 7:
                    // About Us is a separate activity, yet the title and highlight are still
                    // updated for when the user returns.
                    startActivity(new Intent(this, AboutActivity.class));
                    toolbar.setTitle("About Us");
                    DrawerSelection = 7;
                    draweradapter.notifyDataSetChanged();
                    sendEvent("About Us Click");
                    break;

                /*Rate Us*/
                case 8:
                    // Passing false keeps this activity open when Later is chosen.
                    rateUs(false);
                    draweradapter.notifyDataSetChanged();
                    sendEvent("Rate Us Click");
                    break;

                /*share us*/

                case 9:
                    shareapp();
                    draweradapter.notifyDataSetChanged();
                    sendEvent("Share Apps Click");
                    break;


            }

        }
    }


    /**
     * Builds drawer rows from titles and images. Position 0 shows the header layout; every other
     * position shows the footer row with a label, an icon and the background chosen by
     * DrawerSelection.
     */
    public class DrawerAdapter extends ArrayAdapter<String> {
        Context adaptercontext;
        int Resourcelayout;
        TextView Adaptertextview;
        RelativeLayout relativelayout, relativeLayout2;
        ImageView imageview;

        public DrawerAdapter(Context context, int resource) {
            // getCount extends the list past the titles array by one to make room for the header
            // row.
            super(context, resource, titles);

            adaptercontext = context;
            Resourcelayout = resource;

        }

        // One extra row for the drawer header at position 0
        @Override
        public int getCount() {
            return titles.length + 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = ((Activity) adaptercontext).getLayoutInflater();
            // A new row is inflated on every call; convertView is not reused.
            View rowView = inflater.inflate(Resourcelayout, parent, false);
            Adaptertextview = rowView.findViewById(R.id.textViewName);
            relativelayout = rowView.findViewById(R.id.relative_layout);
            relativeLayout2 = rowView.findViewById(R.id.footer);

            imageview = rowView.findViewById(R.id.imageViewIcon);

            if (position == 0) {
                relativelayout.setVisibility(View.VISIBLE);
                relativeLayout2.setVisibility(View.GONE);

            } else {
                relativelayout.setVisibility(View.GONE);
                relativeLayout2.setVisibility(View.VISIBLE);
                // Subtracting 1 skips the header, so position 3 shows titles[2], "Bookmarks".
                Adaptertextview.setText(titles[position - 1]);

                imageview.setImageResource(images[position - 1]);

            }
            // Each notifyDataSetChanged call after DrawerSelection changes reruns this check for
            // every row.
            if (DrawerSelection == position) {

                relativeLayout2.setBackgroundResource(R.drawable.drawercolorselector);
            } else {

                relativeLayout2.setBackgroundResource(R.drawable.drawerplainselector);

            }

            mGlobalClass = (GlobalClass) getApplication();

            Adaptertextview.setTypeface((mGlobalClass.Regularfont));
            return rowView;
        }

    }


    public void AlarmSettings() {

        if (!inActivityProcess) {
            inActivityProcess = true;
            // Re-read from storage so the dialog opens on the saved choice even if an earlier
            // Cancel left another value in Selected.
            Selected = sharedprefs.getAlarm();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Notifications");


            builder.setSingleChoiceItems(alarmOptions, Selected, new DialogInterface.OnClickListener() {


                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only records the tap; nothing is saved until Ok is pressed.
                    Selected = which;
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    inActivityProcess = false;
                }
            });
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    inActivityProcess = false;
                    // Saving and rescheduling happen together so the stored choice and the alarm
                    // agree, the same rule onCreate applies at launch.
                    sharedprefs.setAlarm(Selected);

                    if (Selected == 0) {
                        alarmCalss.setAlarm();

                    } else {
                        alarmCalss.cancelAlarm();


                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    inActivityProcess = false;
                }
            });
            alert.show();

        }
    }

    private void shareapp() {
        if (!inActivityProcess) {
            // No dialog clears this flag here; onResume clears it once the chooser is closed and
            // this screen resumes.
            inActivityProcess = true;

            sendAnalyticsData("ShareApp");
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));
            startActivity(Intent.createChooser(i, "Share via"));
        }
    }


    public void onClickAdImage(View v) {
    }

    private void initializeAdds() {
        adview = findViewById(R.id.adView);
        adview.setVisibility(View.GONE);

        // The banner is shown only when a network is up; the listener set next hides it when a
        // load fails and shows it when one succeeds.
        if (isNetworkConnected())
            adview.setVisibility(View.VISIBLE);
        else
            adview.setVisibility(View.GONE);
        setAdsListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Purchasers never start the ad refresh in onResume, so there is nothing to pause.
        if (!mGlobalClass.isPurchase)
            stopAdsCall();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroyAds sets adview to null, so no ad method can run on this instance afterwards.
        if (!mGlobalClass.isPurchase)
            destroyAds();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which yields false.
        if (networkInfo != null && networkInfo.isConnected()
                && networkInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    /*******
     * Taking care of the Ads display on the view and its regular refresh
     *****************/
    private int timerValue = 3000, networkRefreshTime = 10000;
    /**
     * Created on the UI thread, so posted runnables touch the ad view on that thread.
     */
    private final Handler adsHandler = new Handler();
    private Runnable sendUpdatesAdsToUI = new Runnable() {
        public void run() {
            Log.v(LOG_TAG, "Recall");
            updateUIAds();
        }
    };

    private final static String LOG_TAG = "Ads";

    /**
     * With a connection, one ad load is requested and no retry is posted. Without one, a retry is
     * posted after networkRefreshTime and repeats until a connection appears or stopAdsCall
     * removes it.
     */
    private final void updateUIAds() {
        // check is network connected or not
        if (isNetworkConnected()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);
        } else {
            // timerValue starts at 3000 but is overwritten here before every delay, so each retry
            // waits 10000 ms.
            timerValue = networkRefreshTime;
            adsHandler.removeCallbacks(sendUpdatesAdsToUI);
            adsHandler.postDelayed(sendUpdatesAdsToUI, timerValue);
        }
    }

    /**
     * call to resume
     */
    public void startAdsCall() {
        Log.i(LOG_TAG, "Starts");
        if (isNetworkConnected()) {
            adview.setVisibility(View.VISIBLE);
        } else {
            adview.setVisibility(View.GONE);
        }
        adview.resume();
        // Removing callbacks before posting keeps at most one refresh pending even if this runs
        // repeatedly; the 0 delay runs the first load on the next pass of the message loop.
        adsHandler.removeCallbacks(sendUpdatesAdsToUI);
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0);
    }

    /**
     * call to stop
     */
    public void stopAdsCall() {
        Log.e(LOG_TAG, "Ends");
        // Removes pending retries so no load is attempted while the activity is paused.
        adsHandler.removeCallbacks(sendUpdatesAdsToUI);
        adview.pause();
    }

    /**
     * call to destroy
     */
    public void destroyAds() {
        Log.e(LOG_TAG, "Destroy");
        adview.destroy();
        adview = null;
    }

    private void setAdsListener() {
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d(LOG_TAG, "onAdClosed");

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(LOG_TAG, "onAdFailedToLoad: " + getErrorReason(errorCode));
                // A failed load hides the banner; onAdLoaded shows it again when a later load
                // succeeds.
                adview.setVisibility(View.GONE);

            }

            @Override
            public void onAdLeftApplication() {
                Log.d(LOG_TAG, "onAdLeftApplication");

            }

            @Override
            public void onAdOpened() {
                Log.d(LOG_TAG, "onAdOpened");

            }

            @Override
            public void onAdLoaded() {
                Log.d(LOG_TAG, "onAdLoaded");
                adview.setVisibility(View.VISIBLE);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from another screen or dialog re-enables the drawer actions guarded by
        // inActivityProcess.
        inActivityProcess = false;
        drawerlayout.closeDrawers();
        // Purchasers get the banner hidden and no refresh loop.
        if (mGlobalClass.isPurchase) {
            adview.setVisibility(View.GONE);
        } else {
            startAdsCall();
        }
    }

    private void sendAnalyticsData(String action) {
        // Share events are sent under their own "Share" category, apart from the drawer events.
        AnalyticSingaltonClass.getInstance(this).sendEventAnalytics("Share", action);
    }

    /**
     * Lets other screens close the main screen through the stored instance; does nothing if no
     * instance has been created.
     */
    public static void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Turns the four known AdRequest error codes into text for logging; any other code gives an
     * empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }

    private void sendEvent(String action) {
        // Every drawer tap is reported under the "Drawer Item" category, with the action naming
        // the row.
        AnalyticSingaltonClass.getInstance(this).sendEventAnalytics("Drawer Item", action);
    }


}
