/*
 * Uses the Robolectric runner as a launcher script. It prints the launcher activities the manifest
 * declares, then starts SplashScreen twice in one process, so stored state such as consent carries
 * from the first start into the second. Each start taps the start button if the consent layout is
 * visible, then polls for an activity start and prints the result.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.draladex.photoframes.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start, run by the README's start command (not part of the tests): launches
 * the manifest's launcher activity twice, accepts the consent on the first start, lets the wait
 * run and prints which activity is showing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, PackageManager.MATCH_ALL)) {
            System.out.println("launcher activity: " + info.activityInfo.name);
        }
        for (int launch = 1; launch <= 2; launch++) {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            boolean consent = splash.findViewById(com.trendx.appsgear.ganeshphotoframes.R.id.privacyLayout).getVisibility() == View.VISIBLE;
            System.out.println("start " + launch + ": showing " + splash.getLocalClassName() + (consent ? ", consent shown" : ", no consent"));
            if (consent) {
                Button start = splash.findViewById(com.trendx.appsgear.ganeshphotoframes.R.id.getstart);
                System.out.println("tapping \"" + start.getText() + "\"");
                start.performClick();
            }
            Intent next = null;
            // Up to 100 rounds of 100 ms, about 10 seconds. Each round drains the main looper so
            // work posted from other threads runs, then checks for a started activity.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(splash).getNextStartedActivity();
            }
            // If nothing started in time, the splash itself is reported as still showing.
            System.out.println("after the wait: showing " + (next == null ? splash.getLocalClassName() : next.getComponent().getClassName()));
        }
    }
}
