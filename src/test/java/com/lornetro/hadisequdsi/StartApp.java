/*
 * Launches the app the way a launcher would. It grants the requested permissions, resolves the
 * first activity from the package's launch intent instead of naming it, and follows whichever
 * activity the splash starts after Splash_time. Each screen's window is drawn to a PNG under
 * target, and the main toolbar title and visible list rows are printed. Native graphics mode makes
 * the drawing produce real pixels.
 */
package com.lornetro.hadisequdsi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornetro.hadithnawawi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start (README): launches the app as a phone would, under Robolectric. Not part of the test
 * run; run with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // The installer grants a target-25 app what its manifest asks for.
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);

        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        // Loading the class by name follows whatever the manifest marks as the launcher.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        screenshot(splash, "target/splash.png");

        ShadowLooper.idleMainLooper(SplashActivity.Splash_time, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // Runs work MainActivity posted during setup before the screenshot is taken and the rows
        // are read.
        ShadowLooper.idleMainLooper();
        screenshot(main, "target/main.png");

        System.out.println("Title: " + ((MainActivity) main).toolbar.getTitle());
        ListView list = main.findViewById(R.id.fragmentlistview);
        // getChildCount counts only the row views laid out, so only the rows on screen are
        // printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("Row: " + ((TextView) list.getChildAt(i).findViewById(R.id.tvtext)).getText());
        }
        System.out.println("Screens: target/splash.png, target/main.png");
    }

    private static void screenshot(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(path);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
