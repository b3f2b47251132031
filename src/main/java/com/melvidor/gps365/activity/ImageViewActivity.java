/*
 * Full-screen ad screen that closes itself. With a network, it picks one of three rotating ad
 * images, or a fixed image when the "bannerurl" extra is "sample". It downloads the image on a
 * worker thread and hands the bitmap to the main thread through handler. A one-second countdown
 * finishes the screen after three ticks unless the user taps or presses back first. The "sample"
 * case hides the countdown and never starts it, and without a network the screen finishes at once.
 */
package com.melvidor.gps365.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvidor.gps365.R;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.UIUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageViewActivity extends BaseActivity {
	private ImageView iview;
	TextView tViewTime;
	private Handler handler1 = new Handler();
	/**
	 * Seconds left; each updateTimer run lowers it by one.
	 */
	int time = 3;// 跳过延迟时间

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.img);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		iview = findViewById(R.id.iview);
		iview.setBackgroundResource(R.drawable.wp);
		tViewTime = findViewById(R.id.tViewTime);

		tViewTime.setText(time + " " + UIUtils.getString(R.string.Skip));

		// 获取广告图片地址
		String bannerurl = getIntent().getStringExtra("bannerurl");// 获取跳转传过来的网址数据
		tViewTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoNext();
			}
		});
		iview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoNext();
			}
		});

		// Only checks for an active network, not that the image server answers.
		if (isNetworkConnected(this) == true) {
			// 轮换广告页 1..3
			Config.adv++;
			if (Config.adv > 3) {// 广告页数
				Config.adv = 1;
			}

			// For example, with adv at 2 the path part is "adv/bg2.jpg".
			String cc = Config.host("http://203.0.113.8/") + "adv/bg" + Config.adv + ".jpg";
			if (bannerurl.equals("sample")) {
				tViewTime.setVisibility(View.INVISIBLE);
				cc = Config.host("http://203.0.113.7/") + "adv/pp.jpg";

			} else {
				handler1.postDelayed(updateTimer, 1000);// 间隔一秒
			}

			// The download runs in the background, so the default background stays until the
			// bitmap arrives.
			setPicBitmap(iview, cc);

		} else {
			iview.setBackgroundResource(R.drawable.wp);
			GoNext();
		}
	}

	private void http() {
		Uri uri = Uri.parse("http://www.gps-vendor.example");
		Intent s = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(s);
	}

	private void GoNext() {// 关闭当前页面
		// Removing the pending tick keeps updateTimer from calling GoNext again after the screen
		// is finished.
		handler1.removeCallbacks(updateTimer);// 取消等待
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		this.finish();
	}

	/**
	 * Returns false for a null context, for no active network, or for any exception while querying
	 * ConnectivityManager.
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GoNext();
			return true;
		}
		// Keys other than back are not consumed.
		return false;
	}

	private Runnable updateTimer = new Runnable() {
		@Override
		public void run() {
			// Starting from 3, the first tick shows 2 and the second shows 1. The third reaches 0
			// and calls GoNext, about three seconds after onCreate.
			time -= 1;
			if (time <= 0) {
				GoNext();
			} else {
				tViewTime.setText(time + " " + UIUtils.getString(R.string.Skip));
				handler1.postDelayed(updateTimer, 1000);// 间隔一秒
			}
		}
	};

	// 显示图片
	public void setPicBitmap(final ImageView img, final String pic_url){

		new Thread(new Runnable() {
					@Override
					public void run(){
						HttpURLConnection con = null;
						try {
							URL url = new URL(pic_url);
						con = (HttpURLConnection)url.openConnection();
						con.setRequestMethod("GET");
						con.setConnectTimeout(10000);
						con.connect();
						int status = con.getResponseCode();
						// Only a 200 response is decoded; any other status or an exception leaves
						// the image unchanged.
						if (status==200)
						{
							InputStream is = con.getInputStream();
							Bitmap bit = BitmapFactory.decodeStream(is);
							is.close();
							Message message = handler.obtainMessage();
							message.obj = bit;
							handler.sendMessage(message);
						}

					}catch (Exception e){e.printStackTrace();}
					finally { if (con != null) con.disconnect(); }

					}
				}).start();
	}

	/**
	 * Created on the main thread, so handleMessage runs there and may touch iview, which the
	 * worker thread must not do directly.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message message)
		{
			Bitmap bit = (Bitmap)message.obj;
			iview.setImageBitmap(bit);
		}
	};

}
