package com.draladex.photoframes;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.trendx.appsgear.ganeshphotoframes.R;

import config.AdsConfig;

import e.f_2;

import h.m_2;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import x.e_2;

/**
 * Lets the user pick one of the bundled frames for the image path in "sel_img_path", then passes
 * both on to FramesAttachActivity.
 */
public class GalleryImagesActivity extends BaseActivity {

    public static final Integer[] photoIds = {
            R.drawable.photo01, R.drawable.photo02,
            R.drawable.photo03, R.drawable.photo04,
            R.drawable.photo05, R.drawable.photo06,
            R.drawable.photo07, R.drawable.photo08,
            R.drawable.photo09, R.drawable.photo10};
    /**
     * This is static so SelectionListener can write it without a reference to the activity. It
     * keeps its last value between launches.
     */
    public static int selectedFramePosition = 0;
    public static String selectedImagePath = null;
    public ImageView selectButton;

    public GalleryImagesActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.activity_images_gallery);

        if (isConnected()) {
            AdsConfig.showAds.booleanValue();
        }

        Intent intent = this.getIntent();
        selectedImagePath = intent.getStringExtra("sel_img_path");
        selectButton = this.findViewById(R.id.btnSelect);
        final Gallery listGallery = this.findViewById(R.id.listGallery);
        listGallery.setAdapter(new GalleryImagesActivity.GalleryAdapter(this));
        listGallery.setOnItemSelectedListener(new SelectionListener());

        final GalleryImagesActivity activity = this;
        selectButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // "sel_frame_img" carries the gallery position, an index into photoIds, not a
                // drawable id.
                activity.startActivity((new Intent(
                        activity, FramesAttachActivity.class))
                        .putExtra("sel_img_path", selectedImagePath)
                        .putExtra("sel_frame_img", selectedFramePosition));
                // Finishing here keeps the picker out of the back stack behind
                // FramesAttachActivity.
                activity.finish();
            }
        });
    }

    public final class GalleryAdapter extends BaseAdapter {
        public final Context context;

        public int getCount() {
            Integer[] photoIds = GalleryImagesActivity.photoIds;
            // This is fixed at 10 to match photoIds. If the array grows, the extra frames are
            // never shown. If it shrinks, getView indexes past its end.
            return 10;
        }

        public Object getItem(int pos) {
            return pos;
        }

        public long getItemId(int pos) {
            return pos;
        }

        public View getView(int pos, View view, ViewGroup parent) {
            Context ctx = this.context;
            // A new ImageView is built on every call; the recycled view is not reused.
            ImageView imageView = new ImageView(ctx);
            RequestManager requestManager = Glide.c(ctx).b(ctx);
            Integer photoId = GalleryImagesActivity.photoIds[pos];
            RequestBuilder<Drawable> request = new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context);
            request.model = photoId;
            request.isModelSet = true;

            // Cache signature built from the app version and the current night mode
            Context requestContext = request.context;
            String packageName = requestContext.getPackageName();
            // A static map shares one version key per package. putIfAbsent keeps whichever key was
            // stored first if two calls race.
            ConcurrentHashMap versionKeys = a0.b_2.a;
            f_2 versionKey = (f_2) versionKeys.get(packageName);
            if (versionKey == null) {
                PackageInfo packageInfo;
                try {
                    packageInfo = requestContext.getPackageManager().getPackageInfo(requestContext.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    requestContext.getPackageName();
                    packageInfo = null;
                }
                // Without package info, a random UUID is used, so cached entries from an earlier
                // process will not match.
                String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                a0.d_2 newKey = new a0.d_2(version);
                versionKey = (f_2) versionKeys.putIfAbsent(packageName, newKey);
                if (versionKey == null) {
                    versionKey = newKey;
                }
            }
            // Only the night-mode bits are kept, so switching the theme changes the signature and
            // forces a fresh load.
            int nightMode = requestContext.getResources().getConfiguration().uiMode & 0x30;
            a0.a_2 signature = new a0.a_2(nightMode, versionKey);
            request.apply((e_2) new e_2().l(signature)).apply(new e_2().d(m_2.a).m()).into(imageView);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
            imageView.setLayoutParams(new Gallery.LayoutParams(-1, -2));
            imageView.setPadding(10, 30, 30, 10);

            return imageView;
        }

        public GalleryAdapter(Context context) {
            this.context = context;
            GalleryImagesActivity.this.obtainStyledAttributes(
                    styles.GalleryStyleable.attrs).recycle();
        }
    }
}
