/*
 * Gives every screen shared helpers: a connectivity check and ad gate, one interstitial slot,
 * permission checks over one fixed list, and an exit dialog built from the cached cross-app list.
 * The interstitialAd field is the shared state. loadInterstitialAd fills it, and
 * showInterstitialAd empties it before showing. A subclass overrides refreshView to act when the
 * ad closes.
 */
package base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.ViewGroup;

import com.draladex.photoframes.CrossApps;
import com.draladex.photoframes.custom.ResponseModel;
import com.google.gson.Gson;

import config.AdsConfig;
import config.ResponseStore;
import config.SyncManager;

import d0.InterstitialAd;
import d0.e_2;
import d0.g_2;

/**
 * Base of every screen: network state, ads, the permissions the photo actions need, and the exit
 * dialog.
 */
public abstract class BaseActivity extends Activity {

    /** What the camera, gallery and collection buttons need. */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public ViewGroup adContainer;
    public g_2 adView;
    public InterstitialAd interstitialAd;

    public boolean isConnected() {
        return SyncManager.isOnline(this);
    }

    public boolean canLoad() {
        // Both must hold: when offline or with ads switched off, nothing gated on this loads.
        return isConnected() && AdsConfig.showAds;
    }

    public void loadContent() {
        loadInterstitialAd();
    }

    public void loadInterstitialAd() {
        // Success stores the ad and failure clears the field, so a non-null interstitialAd always
        // means a loaded ad that has not been shown yet.
        InterstitialAd.load(this, new e_2(new e_2.a_2()), new InterstitialAd.LoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad() {
                interstitialAd = null;
            }
        });
    }

    /**
     * Shows the interstitial only if one is loaded; closing it calls refreshView.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            InterstitialAd ad = interstitialAd;
            // The field is cleared before show, so a second call while this ad is up, or before
            // the next load, does nothing.
            interstitialAd = null;
            ad.show(this, new Runnable() {
                @Override
                public void run() {
                    refreshView();
                }
            });
        }
    }

    /** Runs after an interstitial closes; a screen that has nothing to redo stays as it is. */
    public void refreshView() {
    }

    public void onImageSaved() {
        showInterstitialAd();
    }

    public boolean hasPermissions(Context context) {
        for (String permission : PERMISSIONS) {
            // Stops at the first permission not granted; the result is true only when all three
            // are granted.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void askPermissions(int requestCode) {
        // The request code comes back with the results in onRequestPermissionsResult.
        requestPermissions(PERMISSIONS, requestCode);
    }

    /**
     * Lists the cached cross-promoted apps; Exit closes the app, Cancel stays. Only a screen that
     * listens for the apps' selection shows it.
     */
    public void showExitDialog() {
        // Gson maps the cached JSON's apps array onto model.apps.
        ResponseModel model = new Gson().fromJson(ResponseStore.read(this), ResponseModel.class);
        new AlertDialog.Builder(this)
                .setTitle("More apps")
                .setView(new CrossApps(this, model.apps, (CrossApps.OnCrossAppSelectedListener) this))
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes this activity and those below it in the task with the same
                        // affinity.
                        finishAffinity();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void openAppPackage(String packageName) {
        // The package name goes after id= in a store details URI, and ACTION_VIEW lets whatever
        // app handles that scheme open it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
