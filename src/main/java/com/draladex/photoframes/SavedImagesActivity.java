/*
 * Reads the .jpg files of the app's Pictures folder once in onCreate, sorts them, and shows them
 * in a grid through an inner adapter that reads the same savedFiles array. A tap passes the tapped
 * file's absolute path to FullImageActivity. The list is not reloaded while the screen lives, so
 * files saved later appear only after a new onCreate.
 */
package com.draladex.photoframes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.trendx.appsgear.ganeshphotoframes.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;

/**
 * Lists the frames that Save wrote under Pictures/<app_name>/, newest first; a tap opens the full
 * image.
 */
public class SavedImagesActivity extends BaseActivity {

    public File[] savedFiles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_images);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        File[] files = folder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".jpg");
            }
        });
        // listFiles returns null when the folder is missing or unreadable; the empty array then
        // leaves the grid empty and its empty view showing.
        savedFiles = files != null ? files : new File[0];
        // Files are ordered by path string, reversed: 2000.jpg comes before 1000.jpg, so names of
        // equal length that grow over time list newest first.
        Arrays.sort(savedFiles, Collections.reverseOrder());

        GridView grid = findViewById(R.id.savedGrid);
        grid.setEmptyView(findViewById(R.id.emptyText));
        grid.setAdapter(new SavedImagesAdapter(this));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The extra called position carries the file's absolute path, not the index.
                startActivity(new Intent(SavedImagesActivity.this, FullImageActivity.class)
                        .putExtra("position", savedFiles[i].getAbsolutePath()));
            }
        });
    }

    public final class SavedImagesAdapter extends BaseAdapter {
        public final Context context;

        public SavedImagesAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return savedFiles.length;
        }

        public Object getItem(int position) {
            return savedFiles[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(this.context);
            // Each cell fills the column width and is 400 pixels tall, with the image cropped to
            // fill it.
            imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this.context).load(savedFiles[position]).into(imageView);
            return imageView;
        }
    }
}
