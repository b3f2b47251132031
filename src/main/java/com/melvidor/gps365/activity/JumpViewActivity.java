/*
 * Inflates the image layout with its label and picture, but runs no countdown; the routing in
 * onCreate picks the next screen at once or after a one-second delay. Tapping the label finishes
 * the activity, tapping the image opens a web page in the browser, and back finishes it. During
 * the delay, handler1 holds the pending route, which onDestroy clears along with the dialog and
 * the ActivityCollector entry.
 */
package com.melvidor.gps365.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.melvidor.gps365.titleact.AgentTreeActivity;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.vip.ReplyActivity;
import com.melvidor.gps365.widget.MProgressDilog;

/**
 * Routing screen. It always starts another activity and finishes (for "TEMP" one second after
 * onCreate), so this page is never left open.
 */
public class JumpViewActivity extends BaseActivity {
	private ImageView iview;
	TextView tViewTime;
	private Handler handler1 = new Handler();
	int time = 3;// 跳过延迟时间
	/**
	 * Sets a Bitmap received as message.obj on iview; because it is created on the main thread,
	 * messages are handled there.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message message)
		{
			Bitmap bit = (Bitmap)message.obj;
			iview.setImageBitmap(bit);
		}
	};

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
		tViewTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoNext();
			}
		});
		iview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				http();
			}
		});
		// The new dialog is dismissed at once so it starts hidden; only the "TEMP" branch shows
		// it.
		mProgressDilog = new MProgressDilog(this);
		if (this.mProgressDilog != null) {
			this.mProgressDilog.dissmissProgressDilog();
		}
		// When REPLY is "TEMP", a progress dialog shows for one second before ReplyActivity opens.
		if (Config.REPLY.equals("TEMP")) {
			mProgressDilog.showProgressDilog(null);
			// The route is posted through handler1 so that removeCallbacksAndMessages in onDestroy
			// can drop it if the activity is destroyed within that second.
			handler1.postDelayed(() -> {
				Config.REPLY = "TEMP";
				startActivityWithAnim(new Intent(this, ReplyActivity.class));
				finish();
			}, 1000);
		}else
		{
			// There is no delay in this branch: the next screen starts and this one finishes
			// inside onCreate.
			startActivityWithAnim(new Intent(this, AgentTreeActivity.class));
			finish();

		}

	}

	private void http() {
		Uri uri =  Uri.parse("http://www.gps-vendor.example");
		Intent it  =new Intent(Intent.ACTION_VIEW,uri);
        startActivity(it);
	}

	/**
	 * Finishes with a fade; a pending "TEMP" route in handler1 is cleared later by onDestroy.
	 */
	private void GoNext() {// 关闭当前页面
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		this.finish();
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes through GoNext; other keys are not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GoNext();
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed so it does not outlive the activity, a pending route is dropped,
		// and this activity is removed from ActivityCollector.
		if (mProgressDilog != null) {
			mProgressDilog.dissmissProgressDilog();
		}
		handler1.removeCallbacksAndMessages(null);
		ActivityCollector.removeActivity(this);
	}
}
