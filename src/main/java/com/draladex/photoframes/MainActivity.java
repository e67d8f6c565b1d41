/*
 * Home screen with three entry points: the camera, the device gallery and the saved collection.
 * Each button first checks hasPermissions and otherwise asks with its own request code, so
 * onRequestPermissionsResult can resume the same action. A gallery pick returns with request code
 * 1 and a camera capture with DEFAULT_CODE; both end by opening GalleryImagesActivity with the
 * image path in "sel_img_path" and showing an interstitial. When connected with ads on, onCreate
 * also builds a native ad loader, loads an interstitial and may start a background sync, whose
 * stored response later decides whether back shows an exit dialog.
 */
package com.draladex.photoframes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import base.BaseActivity;
import base.NativeAdListener;
import base.NativeAdLoadedListener;

import com.google.android.gms.internal.ads.ib0;
import com.google.android.gms.internal.ads.v40;
import com.google.android.gms.internal.ads.w10;
import com.draladex.photoframes.custom.CrossAppsModel;
import com.draladex.photoframes.custom.ResponseModel;
import com.google.gson.Gson;
import com.trendx.appsgear.ganeshphotoframes.R;

import config.AdsConfig;
import config.ResponseStore;
import config.SyncManager;
import config.SyncThread;

import d0.e_2;

import java.io.File;
import java.util.Objects;

import l0.a3_2;
import l0.b3_2;
import l0.g0_2;
import l0.n_2;
import l0.o_2;
import l0.p_2;
import l0.s3;

public class MainActivity extends BaseActivity implements CrossApps.OnCrossAppSelectedListener {

    /**
     * Request code for the camera capture; it must differ from the gallery pick code 1 so
     * onActivityResult can tell the two results apart.
     */
    public static final int DEFAULT_CODE = 0;
    public ImageView cameraButton, galleryButton, collectionButton;
    /**
     * Written in onActivityResult before the runnable that forwards it is posted.
     */
    public String selectedImagePath = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        cameraButton = findViewById(R.id.btnCamera);
        collectionButton = findViewById(R.id.btnColl);
        galleryButton = findViewById(R.id.btnGall);

        // The ad loader, the interstitial and the sync are all skipped when offline or when
        // showAds is off; the button listeners below are set in every case.
        if (isConnected()) {
            if (AdsConfig.showAds) {
                String ad_id = getResources().getString(R.string.native_ad_id);
                n_2 clientApi = p_2.f.b;
                o_2 builderCreator = new l0.j_2(clientApi, this, ad_id, new w10());
                g0_2 adLoaderBuilder = (g0_2) builderCreator.d(this, false);
                NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);
                try {
                    // Each registration step catches RemoteException on its own and only logs it,
                    // so a failure in one still lets the loader be built.
                    adLoaderBuilder.Y1(new v40(loadedListener));
                } catch (RemoteException e) {
                    ib0.f("Failed to add google native ad listener", e);
                }
                NativeAdListener adListener = new NativeAdListener();
                try {
                    adLoaderBuilder.f4(new s3(adListener));
                } catch (RemoteException e) {
                    ib0.f("Failed to set AdListener.", e);
                }
                d0.d_2 adLoader;
                try {
                    // If building fails, the catch constructs adLoader from a substitute argument,
                    // so adLoader is never null when a(...) runs below.
                    adLoader = new d0.d_2(this, adLoaderBuilder.b());
                } catch (RemoteException e) {
                    ib0.h(6);
                    adLoader = new d0.d_2(this, new a3_2(new b3_2()));
                }
                adLoader.a(new e_2(new e_2.a_2()));
                loadInterstitialAd();

                if (SyncManager.isOnline(this)) {
                    // Sync when nothing is cached yet or the last sync is more than a day old
                    boolean noCachedResponse = ResponseStore.read(this) == null;
                    boolean syncDue = false;
                    // A missing prev_sync_time counts as 0, and 0 plus one day is long past, so a
                    // sync is due; with a stored time T, a sync is due from T + 86,400,000 ms
                    // onward.
                    SharedPreferences sp = getSharedPreferences("nagole_preferences", MODE_PRIVATE);
                    if ((sp.contains("prev_sync_time")
                            ? sp.getLong("prev_sync_time", 0L)
                            : 0) + DateUtils.DAY_IN_MILLIS <= System.currentTimeMillis()) {
                        syncDue = true;
                    }
                    // A sync also runs whenever nothing is cached, regardless of time; the null
                    // check on the shared syncThread field stops a second thread from starting
                    // while the field still holds one.
                    if ((noCachedResponse || syncDue) && SyncManager.syncThread == null) {
                        SyncManager.syncThread = new SyncThread(MainActivity.this);
                        SyncManager.syncThread.start();
                    }
                }
            }
        }

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 456 ties a later permission grant back to launching the camera.
                if (hasPermissions(MainActivity.this)) {
                    launchCamera();
                } else {
                    askPermissions(456);
                }
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasPermissions(MainActivity.this)) {
                    // The pick comes back to onActivityResult with request code 1.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1);
                } else {
                    askPermissions(123);
                }
            }
        });

        collectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasPermissions(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, SavedImagesActivity.class));
                } else {
                    askPermissions(789);
                }
            }
        });
    }

    /**
     * Each code re-runs the action whose click asked for it, checking hasPermissions again rather
     * than reading grantResults; if permission is still missing, the settings dialog is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123: {
                if (hasPermissions(MainActivity.this)) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1);
                } else {
                    showPermissionDialog();
                }
                break;
            }
            case 456: {
                if (hasPermissions(MainActivity.this)) {
                    launchCamera();
                } else {
                    showPermissionDialog();
                }
                break;
            }
            case 789: {
                if (hasPermissions(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, SavedImagesActivity.class));
                } else {
                    showPermissionDialog();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCrossAppSelected(CrossAppsModel items) {
        // Opens the package named by the chosen model.
        openAppPackage(items.getCrossPackage());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is required here because the picked image's URI comes from it; the camera branch
        // below does not use data, since the capture was written to the file from getImageFile.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri fileUri = data.getData();
            Cursor cursor = null;
            try {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // The DATA column gives a filesystem path. A null cursor or a missing column
                // throws, and the catch falls back to the URI itself, which Glide loads as well.
                cursor = getContentResolver().query(fileUri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                selectedImagePath = cursor.getString(columnIndex);
            } catch (Exception e) {
                e.printStackTrace();
                selectedImagePath = fileUri.toString();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // The next screen is started and the interstitial shown in one step on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(MainActivity.this, GalleryImagesActivity.class)
                            .putExtra("sel_img_path", selectedImagePath));
                    showInterstitialAd();

                }
            });
        }

        // The camera wrote to the file launchCamera passed as EXTRA_OUTPUT, so the path is rebuilt
        // from getImageFile instead of read from the result.
        if (requestCode == DEFAULT_CODE && resultCode == RESULT_OK) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    File imageFile = getImageFile();
                    Intent intent = new Intent(MainActivity.this, GalleryImagesActivity.class);
                    // NO_HISTORY keeps GalleryImagesActivity out of the back stack once the user
                    // leaves it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.putExtra("sel_img_path", imageFile.getAbsolutePath());
                    startActivity(intent);
                    showInterstitialAd();
                }
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public File getImageFile() {
        // Directory inside the app's private files area, named after the app_name string and
        // created when absent.
        File imagesFolder = new File(getFilesDir(), getResources().getString(R.string.app_name));
        if (!imagesFolder.exists()) {
            imagesFolder.mkdirs();
        }
        // The file name is fixed, so each new capture replaces the previous image.jpg.
        return new File(imagesFolder, "image.jpg");
    }

    public void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Uses the same package-name-plus-".provider" authority as sharing in FullImageActivity;
        // the camera app writes the capture to this URI.
        Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", getImageFile());
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(cameraIntent, DEFAULT_CODE);
    }

    public void showPermissionDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.perm_title));
        // Not cancelable, so the dialog closes only through its two buttons.
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.perm_msg));
        builder.setPositiveButton(R.string.perm_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Context context = MainActivity.this;
                // Opens this app's details page in system settings, where the user can grant the
                // permissions by hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + context.getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.perm_cancel, new PermissionCancelListener());
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshView() {
        // Overrides the base hook so that it loads a new interstitial.
        loadInterstitialAd();
    }

    @Override
    public void onBackPressed() {
        try {
            // A null stored response parses to a null model, and malformed JSON throws into the
            // catch; either way the default back behavior runs.
            ResponseModel model = new Gson().fromJson(ResponseStore.read(this), ResponseModel.class);
            Objects.toString(model);
            // The exit dialog appears only when the device is online and a cached response exists.
            if (SyncManager.isOnline(this) && (model != null)) {
                showExitDialog();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.onBackPressed();
        }
    }
}
