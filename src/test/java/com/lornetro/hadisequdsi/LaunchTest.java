/*
 * Tests the first launch with no database copied in beforehand. The launcher intent must name
 * SplashActivity, which copies the 42-hadith database and starts MainActivity only after
 * Splash_time milliseconds. A second launch must keep bookmarks written between the two launches.
 */
package com.lornetro.hadisequdsi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.lornetro.database.DBManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class LaunchTest extends AppTestBase {

    @Override
    boolean copiesDatabase() {
        return false;
    }

    private Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void splashCopiesTheDatabaseAndOpensTheListAfterFourSeconds() {
        Activity splash = launch();
        assertEquals(42, new DBManager(app).getAllHadith().size());
        assertEquals(null, nextStarted(splash));
        // Advancing the main looper by exactly Splash_time runs the delayed start.
        ShadowLooper.idleMainLooper(SplashActivity.Splash_time, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void theNextLaunchKeepsTheBookmarks() {
        launch();
        // Marks hadith 7 as a bookmark (fav 1) between the two launches, so an overwrite by the
        // second copy would lose it.
        new DBManager(app).updateHadith(1, 7);
        launch();
        assertEquals(1, new DBManager(app).getAllfavHadith().size());
        assertEquals(7, (int) new DBManager(app).getAllfavHadith().get(0).getId());
    }
}
