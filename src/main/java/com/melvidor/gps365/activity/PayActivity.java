package com.melvidor.gps365.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.titleact.DeviceListActivity;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;

/**
 * Shows a web page with card details for the ICCID of MelviDorApplication.currentDevice, and puts
 * that ICCID on the clipboard.
 */
public class PayActivity extends BaseActivity {
	private DeviceInfo device;
	private WebView mWebView;
	String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
		setContentView(R.layout.pay);
		try {
			device = MelviDorApplication.currentDevice;
		} catch (Exception e) {
			return;
		}
		mWebView = findViewById(R.id.mWebView);
		@SuppressWarnings("unused")
		TextView tvTitle = findViewById(R.id.tvvTitle);
		TextView tViewBack = findViewById(R.id.tViewBack);
		tViewBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Dismissed right after creation and again after display, so no progress dialog stays
		// visible on this screen.
		this.mProgressDilog = new MProgressDilog(this);
		if (mProgressDilog != null) {
			mProgressDilog.dissmissProgressDilog();
		}

		TextView tvv = (TextView) findViewById(R.id.tvvTitle);
		// The title uses the device imei, while the page and the clipboard use its iccid.
		tvv.setText(device.imei);
		display();

	}

	public void lodurl(final WebView view, final String url) {
		// 线程未启动
		new Thread(new Runnable() {
			@Override
			public void run() {

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Every destroy of this screen, including leaving with back, starts
			// DeviceListActivity; a failure to start it is ignored.
			Intent intent = new Intent(mContext, DeviceListActivity.class);
			startActivityWithAnim(intent);
		} catch (Exception e) {

		}

	}

	@SuppressWarnings("deprecation")
	private void copy(String qun) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText("text",qun);
		cmb.setPrimaryClip(clipData);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void display() {
		try {
			copy(device.iccid.toString());// 复制iccid
			// For example, an iccid of 123 yields a URL ending in "cardInfo=123".
			url = "http://cmp.zdm2m.com/tWxHyCardInfoController.do?tWxHyCardPackageInfoh5&cardInfo="
					+ device.iccid;

			WebSettings mWebSettings = mWebView.getSettings();
			mWebSettings.setPluginState(WebSettings.PluginState.ON);
			mWebSettings.setJavaScriptEnabled(true);
			mWebSettings.setDisplayZoomControls(true);
			mWebSettings.setSupportZoom(true);
			mWebSettings.setBuiltInZoomControls(true);
			mWebSettings.setDomStorageEnabled(true);
			mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);// 滚动条风格
			// 响应内部跳转
			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					lodurl(view, url);
					if (url.startsWith("weixin://")) {
						Intent t = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						try {
							// If no app handles the scheme, the link is dropped and the page stays
							// as it is.
							startActivity(t);
						} catch (ActivityNotFoundException e) {
							// No app handles this scheme on this device.
						}
						return true;
					} else {
						return false;
					}

				}
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
				}
			});
			mWebView.loadUrl(url);

		} catch (Exception e) {
			// Any exception while building or loading the page shows a no-connection toast; the
			// dialog is still dismissed afterwards.
			Toast.makeText(getApplicationContext(),UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
		}
		if (mProgressDilog != null) {
			mProgressDilog.dissmissProgressDilog();
		}
	}

	/**
	 * Returns false for a null context, for no active network, or for any exception.
	 */
	private boolean isNetworkConnected(Context context) {
		if (context != null) {
			try {
				ConnectivityManager mConnectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
				if (mNetworkInfo != null) {
					return mNetworkInfo.isAvailable();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the WebView history and leaves the screen only when there is no
		// history left.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onBackCallback() {
		// The title bar back action follows the same history-first rule.
		onBackPressed();
	}
}
