/*
 * Shows one saved image file full screen and lets the user share it or make it the wallpaper.
 * onCreate reads a file path from the "position" extra into imageFile and has Glide decode it into
 * bitmap asynchronously, and onClick then handles the two buttons. Setting the wallpaper needs
 * both imageFile and bitmap, so it is refused until the Glide callback has fired, while sharing
 * needs only imageFile. When the device is connected and ads are on, a banner view is also built
 * and added to a container that starts hidden.
 */
package com.draladex.photoframes;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import base.BannerAdListener;
import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.trendx.appsgear.ganeshphotoframes.R;

import config.AdsConfig;

import d0.e_2;
import d0.f_2;
import d0.g_2;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FullImageActivity extends BaseActivity implements View.OnClickListener {


    public ImageView frameImageView;
    public File imageFile;
    /**
     * Null until onResourceReady runs; setwallpaper scales this bitmap, which is why onClick
     * checks it first.
     */
    public Bitmap bitmap;
    public Button shareButton,wallpaperButton;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setwallpaper:
                // Both are checked because a failed or unfinished load leaves bitmap null even
                // when the path was read.
                if (imageFile != null && bitmap != null) {
                    setwallpaper();
                } else {
                    Toast.makeText(this, "Sorry, Image is not available to set wallpaper", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.share:
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    // The authority is the package name plus ".provider"; a null imageFile or a
                    // file outside the provider's configured paths makes this throw, and the catch
                    // below shows a toast instead of crashing.
                    Uri uri = FileProvider.getUriForFile(FullImageActivity.this, getPackageName() + ".provider", imageFile);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    share.putExtra(Intent.EXTRA_STREAM, uri);

                    Intent chooserIntent = Intent.createChooser(share, "Share File");

                    // Each app the package manager lists as able to handle the chooser intent is
                    // granted read and write access to the URI, on top of the flags already set on
                    // the share intent.
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivity(chooserIntent);

                } catch (Exception e) {
                    Toast.makeText(FullImageActivity.this, "Something went wrong,try again", Toast.LENGTH_LONG).show();
                }
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullimage);

        if (isConnected() && AdsConfig.showAds) {
            adContainer = findViewById(R.id.rootViewGroup);
            adContainer.setVisibility(View.GONE);
            // The banner view is given its size, the banner_ad_id unit and a BannerAdListener
            // bound to this activity before it is added to the hidden container.
            adView = new g_2(this);
            adView.setAdSize(f_2.j);
            adView.setAdUnitId(getResources().getString(R.string.banner_ad_id));
            adView.setAdListener(new BannerAdListener(this));
            adView.b(new e_2(new e_2.a_2()));
            adContainer.addView(adView);
        }


        shareButton = findViewById(R.id.share);
        wallpaperButton = findViewById(R.id.setwallpaper);
        frameImageView = findViewById(R.id.frameImageView);

        shareButton.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);

        try {
            Intent in = getIntent();
            // The "position" extra is read as a file path; missing extras or a missing key throw
            // here, and the catch only logs it, leaving imageFile and bitmap null so both buttons
            // fall back to their error paths.
            imageFile = new File(in.getExtras().getString("position"));
            Glide.with(this).asBitmap().load(imageFile).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap loaded, Transition<? super Bitmap> transition) {
                    // Storing the bitmap is what enables the wallpaper action; the view shows the
                    // same bitmap.
                    bitmap = loaded;
                    frameImageView.setImageBitmap(loaded);
                }

                // Left empty, so the bitmap field keeps its reference after Glide clears the
                // target.
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setwallpaper() {
        // The bitmap is stretched to the exact display size whatever its aspect ratio, e.g. a
        // 1000x1000 image on a 1080x2340 display becomes 1080x2340; filtering is on to smooth the
        // scaling.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, width, height, true);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        float suggestedWallpaperOffsetXStep = 1.0f;
        float suggestedWallpaperOffsetYStep = 1.0f;
        wallpaperManager.setWallpaperOffsetSteps(suggestedWallpaperOffsetXStep, suggestedWallpaperOffsetYStep);
        wallpaperManager.suggestDesiredDimensions(width, height);
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            // setBitmap may throw IOException; the success toast comes after it inside the try, so
            // on failure the error is only logged and no toast appears.
            myWallpaperManager.setBitmap(bitmap1);
            myWallpaperManager.suggestDesiredDimensions(width, height);
            Toast.makeText(getApplicationContext(), "Wallpaper Successfully Changed", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
