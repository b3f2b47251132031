/*
 * Loads the URL from the "bannerurl" extra into a WebView with JavaScript on. The chrome client
 * drives the progress bar and replaces the title with the page title.
 */
package com.melvidor.gps365.menuact;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvidor.gps365.R;
import com.melvidor.gps365.databinding.FaqBinding;
import com.melvidor.gps365.startact.BaseActivity;

/**
 * Shows the web page passed in "bannerurl" (the FAQ or the privacy page) with a progress bar;
 * the title follows the page's own title.
 */
public class FaqActivity extends BaseActivity<FaqBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown until onReceivedTitle replaces it.
        binding.tvvTitle.setText(R.string.faq);
        binding.mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.mWebView.setWebViewClient(new WebViewClient());
        binding.mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.pb.setProgress(newProgress);
                // The bar hides once the load reaches 100.
                binding.pb.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                binding.tvvTitle.setText(title);
            }
        });
        binding.mWebView.loadUrl(getIntent().getStringExtra("bannerurl"));
    }
}
