/*
 * Startup screen that gates entry on a stored privacy consent and then waits before opening
 * MainActivity. On first run the privacy layout with a link to the privacy URL is shown, and the
 * start button records "privacycheck" and starts LoadTask, which later launches start directly.
 * LoadTask sleeps five seconds on a pool thread, then on the main thread opens MainActivity either
 * through OpenMainRunnable, when adsInitialized is set, or directly. An interstitial is also
 * loaded at creation when connected with ads on.
 */
package com.draladex.photoframes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.trendx.appsgear.ganeshphotoframes.R;
import com.wang.avi.AVLoadingIndicatorView;

import config.AdsConfig;

public class SplashScreen extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public TextView privacyText;
    public LinearLayout privacyLayout;
    public Button startButton;
    public AVLoadingIndicatorView loadingIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Window window = getWindow();
            // Keeps the display awake during the wait; any failure is only logged, so the layout
            // still loads.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_splash);

        if (isConnected()) if (AdsConfig.showAds) loadInterstitialAd();

        privacyText = findViewById(R.id.txtPrivacy);
        startButton = findViewById(R.id.getstart);
        privacyLayout = findViewById(R.id.privacyLayout);
        loadingIndicator = findViewById(R.id.avi);

        loadingIndicator.setVisibility(View.VISIBLE);

        privacyLayout.setVisibility(View.GONE);
        privacyText.setClickable(true);

        // LinkMovementMethod makes the anchor in the HTML text open the privacy URL when tapped.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "<a href='" + getResources().getString(R.string.privacy_url) + "'> Privacy Policy</a>";
        privacyText.setText(Html.fromHtml("By continuing I agree to the " + text));

        SharedPreferences preferences = getSharedPreferences("nagole_preferences", MODE_PRIVATE);
        // Same as reading with a default of false: a missing key means consent has not been given
        // yet.
        boolean privacycheck = preferences.contains("privacycheck") ? preferences.getBoolean("privacycheck", false) : false;
        if (privacycheck == false) {
            privacyLayout.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.GONE);

        } else {
            loadingIndicator.setVisibility(View.VISIBLE);
            new LoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("nagole_preferences", MODE_PRIVATE).edit();
                editor.putBoolean("privacycheck", true);
                // apply writes to disk in the background, but the in-memory preferences hold the
                // flag at once, so the next launch skips the consent layout.
                editor.apply();
                privacyLayout.setVisibility(View.GONE);
                loadingIndicator.setVisibility(View.VISIBLE);
                // A new LoadTask is created each time because an AsyncTask can execute only once;
                // THREAD_POOL_EXECUTOR runs it alongside other tasks instead of queuing it on the
                // serial executor.
                new LoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public final class LoadTask extends AsyncTask<Void, Void, String> {
        @Override
        public String doInBackground(Void... params) {
            try {
                // A fixed 5000 ms wait; an interrupt only cuts it short and is logged.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            // onPostExecute runs on the main thread; the flag set by InitListener only chooses
            // which route opens MainActivity.
            if (SupportApplication.adsInitialized) {
                runOnUiThread(new OpenMainRunnable(this));
            } else {
                openMainActivity();
            }
        }

        /**
         * Exposes the enclosing activity to code that holds only the task.
         */
        final SplashScreen outerActivity() {
            return SplashScreen.this;
        }
    }

    public void openMainActivity() {
        // finish removes the splash from the back stack, so back from MainActivity does not return
        // here.
        finish();
        Intent intent = new Intent(SplashScreen.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void refreshView() {
        openMainActivity();
    }

}
