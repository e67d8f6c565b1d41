/*
 * Runs MainActivity against a local HTTP server to check the whole cross-apps path: the sync
 * download, the cache, the back-button dialog built from it, a row tap opening the store page, and
 * the daily resync rule. startMain waits for any sync that MainActivity starts, so each test's
 * assertions see its finished result.
 */
package com.draladex.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;

import config.ResponseStore;
import config.SyncManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import server.CrossAppsServer;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    /**
     * Two apps, so row 1 is Weather and its package is the one that ends up in the store URI.
     */
    private static final String LIST = "{\"apps\": [{\"name\": \"Notes\", \"crossPackage\": \"com.example.notes\"},"
            + " {\"name\": \"Weather\", \"crossPackage\": \"com.example.weather\"}]}";
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            // Stopped at once, so the port is free for the next test.
            server.stop(0);
        }
    }

    private void serveList() throws Exception {
        Path list = Files.createTempFile("apps", ".json");
        Files.write(list, LIST.getBytes("UTF-8"));
        // The download succeeds only while this server runs; the failed-download test never starts
        // it.
        server = CrossAppsServer.start(8765, list);
    }

    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("nagole_preferences", Context.MODE_PRIVATE);
    }

    /** Starts MainActivity and lets the sync it may start end. */
    private static MainActivity startMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread sync = SyncManager.syncThread;
        if (sync != null) {
            // Waits up to 20 s. SyncThread clears the field in finally, so null afterwards means
            // the sync has ended, whether or not it stored anything.
            sync.join(20000);
        }
        assertNull(SyncManager.syncThread);
        return main;
    }

    @Test
    public void syncedAppsShowOnBackATapOpensTheStorePageAndExitCloses() throws Exception {
        serveList();
        MainActivity main = startMain();
        assertEquals(LIST, ResponseStore.read(main));

        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // AlertDialog places a setView view in the frame with id custom, as its first child.
        CrossApps apps = (CrossApps) ((FrameLayout) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        assertEquals(2, apps.getAdapter().getCount());
        assertEquals("Weather", apps.getAdapter().getItem(1));
        apps.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.weather", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Exit calls finishAffinity, so the test waits until the activity reports that it is
        // finishing.
        TestSupport.await(main::isFinishing);
    }

    @Test
    public void failedDownloadStoresNothingAndBackJustCloses() throws Exception {
        MainActivity main = startMain();
        // With no server the connection fails, so neither the list nor the stamp is written.
        assertNull(ResponseStore.read(main));
        assertFalse(preferences().contains("prev_sync_time"));

        main.onBackPressed();
        // With nothing cached, back shows no dialog and finishes the activity directly.
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertTrue(main.isFinishing());
    }

    @Test
    public void cachedListSyncsAgainOnlyOnceADayHasPassed() throws Exception {
        serveList();
        ResponseStore.write(RuntimeEnvironment.getApplication(), "{\"apps\": []}");
        long hourAgo = System.currentTimeMillis() - 3600000L;
        // commit writes synchronously, so MainActivity reads the new stamp when it starts.
        preferences().edit().putLong("prev_sync_time", hourAgo).commit();
        startMain();
        // An hour-old stamp (3,600,000 ms) stays unchanged, so no sync ran even though the server
        // was up.
        assertEquals(hourAgo, preferences().getLong("prev_sync_time", 0));

        long dayAgo = System.currentTimeMillis() - 86400000L;
        preferences().edit().putLong("prev_sync_time", dayAgo).commit();
        MainActivity main = startMain();
        // A stamp 86,400,000 ms (24 h) old triggers a sync: the stamp moves forward and the empty
        // cached list is replaced.
        assertTrue(preferences().getLong("prev_sync_time", 0) > dayAgo);
        assertEquals(LIST, ResponseStore.read(main));
    }
}
