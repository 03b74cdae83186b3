/*
 * Each test gets a fresh Robolectric application with every permission the manifest requests
 * already granted. The static state of MainActivity, GlobalClass and the billing helper is put
 * back to its starting values, and unless a subclass says otherwise the database is copied in
 * before any activity starts. Helpers start MainActivity and keep its controller, so tests can
 * pause and resume it, tap drawer rows and read the next started activity.
 */
package com.lornetro.hadisequdsi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lornetro.database.DBManager;
import com.util.IabHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The app as installed: permissions granted, the DB copied from its asset, no state left over. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    Application app;
    ActivityController<MainActivity> mainController;
    MainActivity main;

    @Before
    public void installApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Statics outlive a test in Robolectric's sandbox, as they would outlive an activity.
        MainActivity.index = 1;
        MainActivity.DrawerSelection = -1;
        GlobalClass.oddAdCount = 0;
        IabHelper.setOwnedSkus();
        IabHelper.setSalesComplete(false);
        if (copiesDatabase()) new DBManager(app).createDataBase();
    }

    /**
     * Subclasses return false to test the first launch, where the splash screen must copy the
     * database itself.
     */
    boolean copiesDatabase() {
        return true;
    }

    MainActivity startMain(Intent intent) {
        mainController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = mainController.get();
        return main;
    }

    void tapDrawerRow(int row) {
        main.listview.performItemClick(null, row, row);
        // Runs whatever the tap posted to the main looper, so its work is done before the test
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
