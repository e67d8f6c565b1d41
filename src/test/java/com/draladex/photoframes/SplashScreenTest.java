/*
 * Checks SplashScreen's first-launch consent. The privacy layout shows a Privacy Policy text.
 * Start stores "privacycheck" = true in "nagole_preferences", and after the splash's wait
 * MainActivity starts and the splash finishes. A second launch in the same test reads the stored
 * flag, hides the layout and moves on to MainActivity without a click.
 */
package com.draladex.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** Runs the splash's wait and returns what it started. */
    static Intent awaitStarted(SplashScreen splash) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so the one seen inside the
        // condition is kept in a one-element array, which the lambda can write to.
        Intent[] started = new Intent[1];
        TestSupport.await(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void consentOnFirstLaunchThenMainActivityAndLaterLaunchesSkipIt() throws Exception {
        // Robolectric creates the application before the test body runs, so its start-up has
        // already set this flag.
        assertTrue(SupportApplication.adsInitialized);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(View.VISIBLE, splash.privacyLayout.getVisibility());
        assertTrue(splash.privacyText.getText().toString().contains("Privacy Policy"));

        splash.startButton.performClick();
        assertTrue(splash.getSharedPreferences("nagole_preferences", Context.MODE_PRIVATE).getBoolean("privacycheck", false));
        Intent started = awaitStarted(splash);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Shared preferences persist within one test, so this launch is not a first one.
        SplashScreen again = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(View.GONE, again.privacyLayout.getVisibility());
        assertEquals(MainActivity.class.getName(), awaitStarted(again).getComponent().getClassName());
    }
}
