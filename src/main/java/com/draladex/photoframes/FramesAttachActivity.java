/*
 * Shows a photo chosen elsewhere inside one of ten decorative frames, and lets the user change the
 * frame, apply effects, and save, share or set the result as wallpaper. onCreate reads the photo
 * path and the starting frame index from the launching intent. It loads the photo twice through
 * Glide, once into the static loadedBitmap via SourceBitmapTarget and once into the draggable
 * image view, and gives every button a ButtonClickListener that dispatches on which view was
 * clicked. The frame choice passes through the static selectedFrame, which
 * GallerySelectionListener also writes. Saving goes through SaveTask and SaveFrameRunnable, which
 * reach these fields through the listener's outerActivity(). Each static filter builds a new
 * bitmap and leaves its source untouched, and captureLayout snapshots the framed layout for saving
 * and sharing.
 */
package com.draladex.photoframes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.trendx.appsgear.ganeshphotoframes.R;

import base.BaseActivity;
import base.WallpaperCancelListener;
import base.WallpaperConfirmListener;

import config.AppConfig;

import gesture.MoveTouchListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Random;

/**
 * Most state is kept in public instance fields so that helper classes in the package can read and
 * replace it. The static fields are shared by every instance and outlive the activity that set
 * them.
 */
public class FramesAttachActivity extends BaseActivity {

    public TextView textOnFrame = null;
    public static Bitmap cachedBitmap1 = null;
    public static Bitmap cachedBitmap10 = null;
    public static Bitmap cachedBitmap2 = null;
    public static Bitmap cachedBitmap3 = null;
    public static Bitmap cachedBitmap4 = null;
    public static Bitmap cachedBitmap5 = null;
    public static Bitmap cachedBitmap6 = null;
    public static Bitmap cachedBitmap7 = null;
    public static Bitmap cachedBitmap8 = null;
    public static Bitmap cachedBitmap9 = null;
    /**
     * Null until Glide delivers the decoded photo to SourceBitmapTarget. Because the load is
     * asynchronous, code that runs right after onCreate may still see null or the bitmap from an
     * earlier instance.
     */
    public static Bitmap loadedBitmap;
    /**
     * Index into frameDrawableIds, written by GallerySelectionListener and by gallery item clicks
     * and read by the dialog's OK button. Being static, it keeps the last pick across dialogs and
     * activity instances.
     */
    public static int selectedFrame = 0;
    public static String selectedImagePath;
    public AlertDialog.Builder frameDialogBuilder;
    public ImageView shareButton, effectsButton, framesButton, wallButton, moveImage, frameImage, saveButton;
    public FrameLayout mainFrame;
    /**
     * Pixel size of the default display, read once in onCreate; EffectBitmapAdapter sizes each
     * item to half of each.
     */
    public int screenWidth, screenHeight;
    /**
     * Filled by SaveFrameRunnable with the captured layout just before it is compressed to JPEG.
     */
    public Bitmap frameBitmap = null;
    public Bitmap frameCapture= null;
    public AlertDialog frameDialog;
    public AlertDialog wallpaperDialog;
    public Dialog unusedDialog;
    public Bitmap unusedBitmap;
    public ProgressDialog effectsProgress, saveProgress;
    /**
     * Set by SaveFrameRunnable to the millisecond timestamp plus ".jpg" of the last save.
     */
    public String savedFileName;
    /**
     * Ten drawables, so every index used with this array (intent extra, selectedFrame, adapter
     * position) must be 0 to 9.
     */
    public static final Integer[] frameDrawableIds = new Integer[]{
            R.drawable.photo01, R.drawable.photo02, R.drawable.photo03,
            R.drawable.photo04, R.drawable.photo05, R.drawable.photo06,
            R.drawable.photo07, R.drawable.photo08, R.drawable.photo09,
            R.drawable.photo10};
    public Bitmap[] effectBitmaps;

    /**
     * Window setup must come before setContentView.
     */
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frame_attach);
        // loadContent runs here only when both checks pass, but refreshView calls it with no
        // check.
        if (canLoad() && AppConfig.enabled) {
            loadContent();
        }
        Display display = getWindowManager().getDefaultDisplay();
        this.screenWidth = display.getWidth();
        this.screenHeight = display.getHeight();
        this.shareButton =  findViewById(R.id.btnShare);
        textOnFrame =  findViewById(R.id.textonframe);
        this.framesButton = findViewById(R.id.btnFrames);
        this.effectsButton =  findViewById(R.id.btnEffects);
        this.wallButton =  findViewById(R.id.btnSetWall);
        this.moveImage =  findViewById(R.id.moveImageView);
        this.mainFrame = findViewById(R.id.mainframe);
        this.frameImage = findViewById(R.id.frameImageView);
        this.moveImage.setOnTouchListener(new MoveTouchListener());
        // Stored statically, so it stays set after this activity instance ends.
        selectedImagePath = getIntent().getStringExtra("sel_img_path");
        // The extra defaults to 0; any value outside 0..9 throws ArrayIndexOutOfBoundsException
        // here. selectedFrame is not updated from it.
        this.frameImage.setBackgroundResource(frameDrawableIds[getIntent().getIntExtra("sel_frame_img", 0)]);
        // Load the selected image as a bitmap into the static source bitmap
        RequestManager bitmapManager = Glide.with(this);
        RequestBuilder<Bitmap> bitmapRequest = bitmapManager.asBitmap().load(selectedImagePath);
        RequestBuilder<Bitmap> optionsRequest = bitmapRequest.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
        // Asynchronous: onCreate returns before SourceBitmapTarget receives the bitmap.
        optionsRequest.into(new SourceBitmapTarget());
        // Show the selected image in the movable view
        RequestManager drawableManager = Glide.with(this);
        RequestBuilder<Drawable> drawableRequest = drawableManager.load(selectedImagePath);
        // A separate request for the same path, used only for display in the movable view,
        // independent of the bitmap request above.
        drawableRequest.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(this.moveImage);
        this.saveButton =  findViewById(R.id.btnSave);
        // Each button gets its own listener, which tells the buttons apart by reference, so these
        // fields must be assigned before any click; saveButton is assigned just above for that
        // reason.
        this.effectsButton.setOnClickListener(new ButtonClickListener());
        this.framesButton.setOnClickListener(new ButtonClickListener());
        this.shareButton.setOnClickListener(new ButtonClickListener());
        this.wallButton.setOnClickListener(new ButtonClickListener());
        this.saveButton.setOnClickListener(new ButtonClickListener());
        textOnFrame.setOnTouchListener(new TextTouchListener());
    }

    /**
     * Compares the clicked view by reference with the stored button fields; a view that matches
     * none of them does nothing.
     */
    public final class ButtonClickListener implements View.OnClickListener {
        public final void onClick(View v) {
            if (v == FramesAttachActivity.this.effectsButton) {
                // Message "Loading..", not indeterminate, and not cancelable, so the user cannot
                // dismiss it. Nothing in this method dismisses effectsProgress; that is left to
                // the code the thread runs.
                FramesAttachActivity.this.effectsProgress = ProgressDialog.show(FramesAttachActivity.this, "", "Loading..", false, false);
                FramesAttachActivity.this.effectsProgress.setCancelable(false);
                new Thread(new EffectsLoaderThread(FramesAttachActivity.this)).start();
            } else if (v == FramesAttachActivity.this.framesButton) {
                // Inflated with a null parent because the AlertDialog supplies the container
                // through setView.
                View layout = LayoutInflater.from(FramesAttachActivity.this).inflate(R.layout.dialog_gallery, null);
                FramesAttachActivity.this.frameDialogBuilder = new AlertDialog.Builder(FramesAttachActivity.this).setView(layout).setTitle("Select Frame ...");
                Gallery gallery = layout.findViewById(R.id.gallerydlg);
                Button Ok = layout.findViewById(R.id.seldlgframe);
                gallery.setAdapter(new FrameIdAdapter(getApplicationContext()));
                // Writes selectedFrame as the highlighted item changes, so OK applies whichever
                // frame is centred at that moment.
                gallery.setOnItemSelectedListener(new GallerySelectionListener());
                gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // A tap on an item selects it, applies it and closes the dialog at once,
                        // without waiting for OK.
                        selectedFrame = i;
                        outerActivity().frameImage.setBackgroundResource(frameDrawableIds[selectedFrame]);
                        outerActivity().frameDialog.dismiss();
                    }
                });
                Ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Applies the frame last recorded in selectedFrame by either listener.
                        outerActivity().frameImage.setBackgroundResource(frameDrawableIds[selectedFrame]);
                        outerActivity().frameDialog.dismiss();
                    }
                });

                // Assigned before show(), and both listeners read frameDialog only when clicked,
                // so their dismiss() reaches this dialog. Each opening builds a new dialog and
                // replaces the field.
                frameDialog = FramesAttachActivity.this.frameDialogBuilder.create();
                frameDialog.show();
            } else if (v == FramesAttachActivity.this.saveButton) {
                // Indeterminate and not cancelable, so the user waits until SaveFrameRunnable
                // cancels it.
                FramesAttachActivity.this.saveProgress = ProgressDialog.show(FramesAttachActivity.this, "Loading", "Please Wait...", true, false);
                // SaveTask holds this listener, and SaveFrameRunnable reaches the activity's
                // fields through its outerActivity().
                new Thread(new SaveTask(this)).start();
            } else if (v == FramesAttachActivity.this.shareButton) {
                FramesAttachActivity.this.mainFrame = findViewById(R.id.mainframe);
                Bitmap captureView = FramesAttachActivity.captureLayout(FramesAttachActivity.this.mainFrame);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Quality 100 JPEG held in memory first, then written to disk in a single call.
                captureView.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                // Fixed name in the app's private files directory, so each share overwrites the
                // previous image.
                File f = new File(FramesAttachActivity.this.getFilesDir() + File.separator + "temp.jpg");
                try {
                    // createNewFile returns false when the file already exists; FileOutputStream
                    // then truncates it, so old content is replaced either way.
                    f.createNewFile();
                    try (FileOutputStream out = new FileOutputStream(f)) {
                        out.write(byteArrayOutputStream.toByteArray());
                    }
                } catch (IOException e) {
                    // A write failure is only printed; the share intent below is still sent and
                    // points at whatever temp.jpg holds.
                    e.printStackTrace();
                }
                Intent intent1 = new Intent(Intent.ACTION_SEND);
                intent1.setType("image/*");
                // The authority must match a FileProvider declared in the manifest whose paths
                // cover getFilesDir(); otherwise getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(FramesAttachActivity.this, FramesAttachActivity.this.getPackageName() + ".provider", f);
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent1.putExtra(Intent.EXTRA_STREAM, uri);
                // Wrapping in a chooser makes the system show the app picker even when one app is
                // set as the default.
                intent1 = Intent.createChooser(intent1, "Share File");
                // Read/write access is also granted explicitly to each package that resolves
                // the chooser intent.
                for (ResolveInfo resolveInfo : FramesAttachActivity.this.getPackageManager().queryIntentActivities(intent1, PackageManager.MATCH_DEFAULT_ONLY)) {
                    FramesAttachActivity.this.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                FramesAttachActivity.this.startActivity(intent1);
            } else if (v == FramesAttachActivity.this.wallButton) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FramesAttachActivity.this);
                // Not cancelable, so the user must answer Yes or No; back and outside taps do not
                // close it.
                builder.setCancelable(false);
                builder.setMessage("Do you want this photo frame as Wallpaper?");
                builder.setPositiveButton("Yes", new WallpaperConfirmListener(FramesAttachActivity.this));
                builder.setNegativeButton("No", new WallpaperCancelListener(FramesAttachActivity.this));
                wallpaperDialog = builder.create();
                wallpaperDialog.show();
            }
        }

        /**
         * Gives the anonymous dialog listeners and SaveTask/SaveFrameRunnable access to the
         * enclosing activity.
         */
        final FramesAttachActivity outerActivity() {
            return FramesAttachActivity.this;
        }
    }

    /**
     * Feeds the frame-picker gallery; item and id are both the position, which the listeners use
     * directly as an index into frameDrawableIds.
     */
    public final class FrameIdAdapter extends BaseAdapter {
        public final Context context;

        public FrameIdAdapter(Context context) {
            this.context = context;
            // A TypedArray must be recycled after use, and this one is recycled at once without
            // reading any attribute value.
            FramesAttachActivity.this.obtainStyledAttributes(R.styleable.Gallery).recycle();
        }

        public int getCount() {
            return FramesAttachActivity.frameDrawableIds.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so each call builds a new ImageView; FIT_XY stretches the
            // frame to the view without keeping its aspect ratio.
            ImageView i = new ImageView(this.context);
            i.setImageResource(frameDrawableIds[position]);
            i.setScaleType(ImageView.ScaleType.FIT_XY);
            return i;
        }
    }

    /**
     * effectBitmaps must be filled before this adapter is attached, since getCount dereferences it.
     */
    public final class EffectBitmapAdapter extends BaseAdapter {
        public final Context context;

        public EffectBitmapAdapter(FramesAttachActivity activity) {
            this.context = activity;
        }

        public int getCount() {
            return FramesAttachActivity.this.effectBitmaps.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView i = new ImageView(this.context);
            i.setImageBitmap(FramesAttachActivity.this.effectBitmaps[position]);
            // Each item is half the screen in both directions, e.g. 540x960 on a 1080x1920
            // display.
            i.setLayoutParams(new Gallery.LayoutParams(FramesAttachActivity.this.screenWidth / 2, FramesAttachActivity.this.screenHeight / 2));
            i.setScaleType(ImageView.ScaleType.FIT_XY);
            return i;
        }
    }
    /**
     * Replaces each pixel with its luma and keeps alpha and the source config. Example: RGB (200,
     * 100, 50) gives 59.8 + 58.7 + 5.7 = 124.2, so (124, 124, 124).
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal)
    {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), bmpOriginal.getConfig());
        // The outer variable walks the columns and is passed as getPixel's x coordinate, the inner
        // one walks the rows.
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                int pixel = bmpOriginal.getPixel(y, x);
                int alpha = Color.alpha(pixel);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);

                // The weights add up to 1, so the result stays within 0..255 and no clamping is
                // needed.
                red = (int) (blue * 0.114 + (green * 0.587 + red * 0.299));
                bmpGrayscale.setPixel(y, x, Color.argb(alpha, red, red, red));
            }
        }

        return bmpGrayscale;
    }
    // Apply a brightness filter to the image to make it lighter

    public static Bitmap adjustBrightness(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();

        // Same size and config as the source; the input is only read.
        Bitmap output = Bitmap.createBitmap(width, height, src.getConfig());

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int pixel = src.getPixel(i, j);
                int alpha = Color.alpha(pixel);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);

                // Calculate perceived brightness
                int brightness = (int) (blue * 0.11 + (green * 0.59 + red * 0.3));

                // Apply brightness factor to red and green, blue keeps the plain brightness
                int factor = 10;
                // factor 10 adds 100 to red and green, capped at 255, which gives a yellow cast
                // over a grayscale image. Example: RGB (100, 100, 100) has brightness 100 and
                // becomes (200, 200, 100).
                int newRed = brightness + 10 * factor < 255 ? brightness + 10 * factor : 255;
                int newGreen = brightness + 10 * factor < 255 ? brightness + 10 * factor : 255;
                int newBlue = brightness < 255 ? brightness : 255;

                output.setPixel(i, j, Color.argb(alpha, newRed, newGreen, newBlue));
            }
        }

        return output;
    }

    // Increase the contrast of the image to make it more vivid
    public static Bitmap increaseContrast(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, src.getConfig());

        int contrastFactor = 2;
        // 2 squared, so every channel is scaled by 4 around mid-gray.
        double factor = Math.pow(contrastFactor, 2.0);


        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int pixelColor = src.getPixel(x, y);
                int alpha = Color.alpha(pixelColor);

                // Calculate contrast-adjusted values, each from its own channel
                int redValue = (int)(((((double)Color.red(pixelColor) / 255.0) - 0.5) * factor + 0.5) * 255.0);
                // Works out to 4*c - 382.5. Values below about 96 become 0 and above about 159
                // become 255.
                int greenValue = (int)(((((double)Color.green(pixelColor) / 255.0) - 0.5) * factor + 0.5) * 255.0);
                int blueValue = (int)(((((double)Color.blue(pixelColor) / 255.0) - 0.5) * factor + 0.5) * 255.0);

                // Clamp RGB values to 0-255 range
                if (redValue < 0) {
                    redValue = 0;
                } else if (redValue > 255) {
                    redValue = 255;
                }
                if (greenValue < 0) {
                    greenValue = 0;
                } else if (greenValue > 255) {
                    greenValue = 255;
                }
                if (blueValue < 0) {
                    blueValue = 0;
                } else if (blueValue > 255) {
                    blueValue = 255;
                }

                // Update the pixel color in the output bitmap
                output.setPixel(x, y, Color.argb(alpha, redValue, greenValue, blueValue));
            }
        }
        return output;
    }


    // Apply a saturation filter to the image to make the colors more vibrant
    public static Bitmap boostSaturation(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        // Always ARGB_8888, whatever the source config.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[width * height];
        float[] hsv = new float[3];
        // Row-major copy with stride width, which is why the index is y*width + x.
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                Color.colorToHSV(pixels[index], hsv);
                // Triples saturation and clamps it to 1 while hue and value stay the same: 0.2
                // becomes 0.6, 0.5 becomes 1.0, and grays (saturation 0) stay gray.
                hsv[1] *= 3;
                hsv[1] = Math.max(0, Math.min(hsv[1], 1));
                // The boosted color replaces the original, opaque.
                pixels[index] = Color.HSVToColor(hsv);
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static Bitmap addRandomColorTint(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Unseeded, so each call gives a different tint.
        Random random = new Random();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                // nextInt(255) gives 0..254 per channel, and Color.rgb sets alpha to 255.
                int randomColor = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                // OR can only turn bits on: a red of 0x40 ORed with 0x21 gives 0x61. Channels
                // never drop below the source, and alpha always becomes 0xFF.
                pixels[index] |= randomColor;
            }
        }
        // Same size and config as the input; the input bitmap is left unchanged, since only the
        // copied array is altered.
        Bitmap tinted = Bitmap.createBitmap(width, height, bitmap.getConfig());
        tinted.setPixels(pixels, 0, width, 0, 0, width, height);
        return tinted;
    }

    public static Bitmap addNoise(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Random random = new Random();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                int red = Color.red(pixels[index]);
                int green = Color.green(pixels[index]);
                int blue = Color.blue(pixels[index]);
                // A new threshold of 0..254 is drawn for each pixel.
                int threshold = random.nextInt(255);
                // Only pixels whose three channels all exceed the threshold turn white, so bright
                // pixels turn white more often. Example: (200, 150, 100) turns white at threshold
                // 90 but stays the same at 120.
                if (red > threshold && green > threshold && blue > threshold) {
                    pixels[index] = Color.rgb(255, 255, 255);
                }
            }
        }

        // RGB_565 drops alpha and stores fewer bits per channel.
        Bitmap noisyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        noisyBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return noisyBitmap;
    }
    public static Bitmap scaleToAspect(Bitmap n) {
        // Rounds each side up to a multiple of 100 before reducing the ratio, e.g. 450 becomes 500
        // and 620 becomes 700.
        int h = (int) (100 * Math.ceil((double) n.getHeight() / 100));
        int w = (int) (100 * Math.ceil((double) n.getWidth() / 100));
        // When neither side is zero, both are multiples of 100, so the gcd is at least 100; 500
        // and 700 reduce to 5:7.
        int gcd = BigInteger.valueOf(h).gcd(BigInteger.valueOf(w)).intValue();
        h /= gcd;
        w /= gcd;
        float u = 0;
        // Steps u by 0.2 until either side passes 400, so the longer side ends just above 400
        // before truncation; for 7:5, u ends near 57.2.
        while (w * u <= 400 && h * u <= 400) {
            u += 0.2f;
        }
        // Compound assignment casts back to int, truncating: 5*57.2 gives 286 and 7*57.2 gives
        // 400, so 620x450 becomes 400x286.
        h *= u;
        w *= u;
        Bitmap b = Bitmap.createScaledBitmap(n, w, h, true);
        // Draws the scaled copy onto an RGB_565 bitmap of the same size, so any alpha is lost.
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas draw = new Canvas(photo);
        draw.drawBitmap(b, 0, 0, null);
        return photo;
    }
    public static Bitmap captureLayout(FrameLayout frameLayout) {
        // The cache is built before caching is enabled, so it holds the layout's current drawing.
        frameLayout.buildDrawingCache();
        frameLayout.setDrawingCacheEnabled(true);
        // The copy is made before caching is disabled, because disabling it can release the cached
        // bitmap.
        Bitmap capture = Bitmap.createBitmap(frameLayout.getDrawingCache());
        frameLayout.setDrawingCacheEnabled(false);
        return capture;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void refreshView() {
        // Unlike onCreate, this calls loadContent without checking canLoad() or AppConfig.enabled.
        loadContent();
    }
}
