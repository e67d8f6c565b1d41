/*
 * Lets the user pick one of ten bundled frame images for the photo chosen on the previous screen.
 * The photo path arrives as "sel_img_path", a horizontal Gallery shows the drawables in photoIds,
 * and SelectionListener writes the highlighted position into the static selectedFramePosition. The
 * select button forwards the path and that position to FramesAttachActivity and finishes this
 * screen. Both values are static, so they keep their last values across instances of the activity.
 */
package com.draladex.photoframes;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.trendx.appsgear.ganeshphotoframes.R;

import config.AdsConfig;

public class GalleryImagesActivity extends BaseActivity {

    /**
     * The position sent as "sel_frame_img" is an index into this array, e.g. position 2 means
     * photo03, so the order of entries matters.
     */
    public static final Integer[] photoIds = {
            R.drawable.photo01, R.drawable.photo02,
            R.drawable.photo03, R.drawable.photo04,
            R.drawable.photo05, R.drawable.photo06,
            R.drawable.photo07, R.drawable.photo08,
            R.drawable.photo09, R.drawable.photo10};
    /**
     * Static, so before any selection event arrives it holds whatever an earlier instance left, 0
     * on first use.
     */
    public static int selectedFramePosition = 0;
    public static String selectedImagePath = null;
    public ImageView selectButton;

    public GalleryImagesActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_images_gallery);

        if (isConnected()) {
            AdsConfig.showAds.booleanValue();
        }

        Intent intent = this.getIntent();
        // Overwritten on each launch; a missing extra stores null, and that null is forwarded as
        // is.
        selectedImagePath = intent.getStringExtra("sel_img_path");
        selectButton = this.findViewById(R.id.btnSelect);
        final Gallery listGallery = this.findViewById(R.id.listGallery);
        listGallery.setAdapter(new GalleryImagesActivity.GalleryAdapter(this));
        listGallery.setOnItemSelectedListener(new SelectionListener());

        final GalleryImagesActivity activity = this;
        selectButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                activity.startActivity((new Intent(
                        activity, FramesAttachActivity.class))
                        .putExtra("sel_img_path", selectedImagePath)
                        .putExtra("sel_frame_img", selectedFramePosition));
                // Finishing drops the frame picker from the back stack, so going back from the
                // next screen does not return here.
                activity.finish();
            }
        });
    }

    public final class GalleryAdapter extends BaseAdapter {
        public final Context context;

        public int getCount() {
            // Fixed at 10 to match the ten entries of photoIds; getView indexes the array directly
            // with positions 0 to 9, so the count and the array must change together.
            return 10;
        }

        public Object getItem(int pos) {
            // The position itself serves as both the item and its id.
            return pos;
        }

        public long getItemId(int pos) {
            return pos;
        }

        /**
         * Builds a fresh ImageView on every call rather than reusing the view argument, and Glide
         * loads the drawable for pos into it with DiskCacheStrategy.ALL.
         */
        public View getView(int pos, View view, ViewGroup parent) {
            Context ctx = this.context;
            ImageView imageView = new ImageView(ctx);
            RequestManager requestManager = Glide.with(ctx);
            Integer photoId = GalleryImagesActivity.photoIds[pos];
            RequestBuilder<Drawable> request = requestManager.load(photoId);
            request.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Padding is left 10, top 30, right 30, bottom 10 pixels.
            imageView.setPadding(10, 30, 30, 10);

            return imageView;
        }

        public GalleryAdapter(Context context) {
            this.context = context;
            GalleryImagesActivity.this.obtainStyledAttributes(
                    R.styleable.Gallery).recycle();
        }
    }
}
