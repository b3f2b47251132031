/*
 * Shows the web page passed in the INTENT_URL extra on a title-less screen, with a close image
 * that finishes the activity. onCreate sets the layout, wires the close button and hands the extra
 * to onReload. onReload configures the WebView and loads the page through mWebViewClient, so
 * followed links stay in the same view. onDestroy also calls ActivityCollector.removeActivity.
 */
package com.melvidor.gps365.titleact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.melvidor.gps365.R;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.ActivityCollector;

public class WebPreviewActivity extends BaseActivity {

    public final static String INTENT_URL = "INTENT_URL";
    private String tag = getClass().getSimpleName() + ":-------";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.web_preview);

        ImageView close = findViewById(R.id.iViewClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            Intent intent = getIntent();
            String url = intent.getStringExtra(INTENT_URL);
            onReload(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onReload(String url) {
        try {
            // A missing or empty address leaves the WebView blank.
            if (url != null && !url.isEmpty()) {
                WebView wView = (WebView) findViewById(R.id.wView);
                wView.clearCache(true);
                // Scale 1 together with overview mode and a wide viewport shows the page zoomed
                // out to its full width.
                wView.setInitialScale(1);
                wView.getSettings().setLoadWithOverviewMode(true);
                wView.getSettings().setUseWideViewPort(true);
                wView.setWebViewClient(mWebViewClient);
                wView.loadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the address in this same view and returning true keeps navigation inside the
            // WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
