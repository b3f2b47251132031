/*
 * Shows plan prices for the current device, lets the user pick a plan and a payment method, and
 * uploads a gallery picture whose file name records that choice. onCreate wires the views and
 * calls read_pay, whose server answer can block later uploads. It then lets updatePaymentOptions
 * and ChangeCurrency decide which method rows appear and fill the four plan buttons from a fee
 * string. The chosen plan label (term) and method code (pt) are shared fields, and the upload
 * button only appears and only proceeds once both are non-empty. A picked picture passes through
 * onActivityResult, the URI helpers and displayImage, which saves a copy in nfile for
 * SubmitPicTask; that task's result message reaches myHandler for cleanup and a folder upload.
 */
package com.melvidor.gps365.titleact;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.activity.ImageViewActivity;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.menuact.MineActivity;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.FtpUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.util.pFtpUtil;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import okhttp3.Call;

public class PaymentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Permissions requested together by verifyStoragePermissions; READ_EXTERNAL_STORAGE is first,
     * so onRequestPermissionsResult reads its outcome from grantResults[0].
     */
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Request code for the startup permission request made from onCreate.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 12;
    /**
     * Used both as the permission request code in myRequetPermission and as the gallery request
     * code in openAlbum. These arrive through different callbacks, so the shared value does not
     * clash.
     */
    private static final int REQUEST_SYSTEM_PIC = 1;
    Button btnPic;
    LinearLayout Lypay1, Lypay2, Lypay3, Lypay4;
    TextView pay1, pay2, pay3, pay4, tViewSelpay;
    /**
     * Taken from MelviDorApplication.currentDevice in onCreate; its imei is used in the title, the
     * server query, the picture file name and the upload call.
     */
    private DeviceInfo device;
    ImageView qrcode;
    /**
     * fee holds the plan string parsed by ChangeCurrency, term the text of the selected plan
     * button, and pt the method code set by ALIPAY ("AL"), WECHAT ("WX"), PBANK ("HS") or PPAYPAL
     * ("PP"). imagepath is only written by handleImageBeforeKitkat.
     */
    String fee = "", term = "", pt = "", imagepath = "";
    /**
     * Either "CNY" or "US"; it decides which price column ChangeCurrency shows and which currency
     * tag displayImage writes into the file name.
     */
    String Currency = "CNY";
    /**
     * Resized copy of the saved picture, named with its byte size. It is written by displayImage,
     * uploaded by SubmitPicTask, and deleted and cleared by myHandler.
     */
    File nfile;
    /**
     * Set to true when the read_pay response contains "updatetime"; afterwards the btnPic branch
     * shows a toast instead of opening the gallery.
     */
    boolean pay = false;
    /**
     * 检查是否有拍照权限，没有则申请存储和拍照权限
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Only CAMERA is checked, but both entries of PERMISSIONS_STORAGE are requested when it is
        // missing.
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise the framework rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.payment);

        pay1 = (TextView) findViewById(R.id.pay1);
        pay2 = (TextView) findViewById(R.id.pay2);
        pay3 = (TextView) findViewById(R.id.pay3);
        pay4 = (TextView) findViewById(R.id.pay4);
        tViewSelpay = (TextView) findViewById(R.id.tViewSelpay);

        qrcode = (ImageView) findViewById(R.id.qrCode);
        TextView btnpay = (TextView) findViewById(R.id.tvPay);
        TextView tvtitle = (TextView) findViewById(R.id.tvvTitle);

        TextView tvsample = (TextView) findViewById(R.id.tvsample);
        tvsample.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                sample();
            }
        });




        RadioButton mark1 = (RadioButton) findViewById(R.id.mark1);
        RadioButton mark2 = (RadioButton) findViewById(R.id.mark2);
        RadioButton mark3 = (RadioButton) findViewById(R.id.mark3);
        RadioButton mark4 = (RadioButton) findViewById(R.id.mark4);
        Lypay1 = (LinearLayout) findViewById(R.id.Lypay1);
        Lypay2 = (LinearLayout) findViewById(R.id.Lypay2);
        Lypay3 = (LinearLayout) findViewById(R.id.Lypay3);
        Lypay4 = (LinearLayout) findViewById(R.id.Lypay4);
        btnPic = (Button) findViewById(R.id.btnPic);
        // All four method rows and the upload button start invisible; updatePaymentOptions or the
        // Config.PAY branch below reveals rows, and btnPic shows only after a plan and a method
        // are both chosen.
        Lypay1.setVisibility(View.INVISIBLE);
        Lypay2.setVisibility(View.INVISIBLE);
        Lypay3.setVisibility(View.INVISIBLE);
        Lypay4.setVisibility(View.INVISIBLE);
        btnPic.setVisibility(View.INVISIBLE);



        // The dialog is created here because read_pay shows it; dismissing it at once leaves no
        // dialog visible at startup.
        mProgressDilog = new MProgressDilog(this);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            verifyStoragePermissions(this);

        }
        try {
            device = MelviDorApplication.currentDevice;
        } catch (Exception ignored) {
            return;
        }

        // Runs before the plan buttons get listeners. The request is asynchronous, so pay may turn
        // true at any later moment.
        read_pay();

        mark1.setText(UIUtils.getString(R.string.pay1));
        mark2.setText(UIUtils.getString(R.string.pay2));
        mark3.setText(UIUtils.getString(R.string.pay3));
        mark4.setText(UIUtils.getString(R.string.pay4));

        // Each mark listener unchecks the other three, so at most one method stays checked after a
        // click, and only a checked click runs the method handler.
        mark1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mark1.isChecked()) {
                    mark2.setChecked(false);
                    mark3.setChecked(false);
                    mark4.setChecked(false);
                    ALIPAY();
                }
            }
        });
        mark2.setOnClickListener(v -> {

            if (mark2.isChecked()) {
                mark1.setChecked(false);
                mark3.setChecked(false);
                mark4.setChecked(false);
                WECHAT();
            }
        });
        mark3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mark3.isChecked()) {
                    mark1.setChecked(false);
                    mark2.setChecked(false);
                    mark4.setChecked(false);
                    PBANK();
                }
            }
        });

        mark4.setOnClickListener(v -> {
            if (mark4.isChecked()) {
                mark1.setChecked(false);
                mark2.setChecked(false);
                mark3.setChecked(false);
                PPAYPAL();
            }
        });

        // Binds the @OnClick annotation on onClick to the back arrow, btnPic and tViewSelpay;
        // those views get no other listener here.
        ButterKnife.bind(this);
        tvtitle.setText(device.imei);
        btnpay.setOnClickListener(v -> ChangeCurrency(1));
        // Each plan button grays the other three, highlights itself in red and copies its own
        // two-line text into term. This happens before updatePaymentOptions rewrites the button
        // texts through ChangeCurrency, so term keeps the text shown at the moment of the click.
        pay1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                PaymentActivity.this.pay2.setBackgroundResource(R.drawable.graybt);
                PaymentActivity.this.pay3.setBackgroundResource(R.drawable.graybt);
                PaymentActivity.this.pay4.setBackgroundResource(R.drawable.graybt);
                PaymentActivity.this.pay2.setTextColor(Color.BLACK);
                PaymentActivity.this.pay3.setTextColor(Color.BLACK);
                PaymentActivity.this.pay4.setTextColor(Color.BLACK);
                PaymentActivity.this.pay1.setBackgroundResource(R.drawable.redbt);
                PaymentActivity.this.pay1.setTextColor(Color.RED);
                PaymentActivity.this.term = PaymentActivity.this.pay1.getText()
                        .toString();

                updatePaymentOptions();

                // Reveals the upload button only when a method was already picked; the method
                // handlers do the same check in the other direction, so either order works.
                if (!PaymentActivity.this.pt.equals("")) {
                    btnPic.setVisibility(View.VISIBLE);

                }

            }
        });
        pay2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                PaymentActivity.this.pay1.setBackgroundResource(R.drawable.graybt);
                PaymentActivity.this.pay3.setBackgroundResource(R.drawable.graybt);
                PaymentActivity.this.pay4.setBackgroundResource(R.drawable.graybt);
                PaymentActivity.this.pay1.setTextColor(Color.BLACK);
                PaymentActivity.this.pay3.setTextColor(Color.BLACK);
                PaymentActivity.this.pay4.setTextColor(Color.BLACK);
                PaymentActivity.this.pay2.setBackgroundResource(R.drawable.redbt);
                PaymentActivity.this.pay2.setTextColor(Color.RED);
                PaymentActivity.this.term = PaymentActivity.this.pay2.getText()
                        .toString();
                updatePaymentOptions();

                if (!PaymentActivity.this.pt.equals("")) {
                    btnPic.setVisibility(View.VISIBLE);

                }

            }
        });
        pay3.setOnClickListener(v -> {

            pay1.setBackgroundResource(R.drawable.graybt);
            pay2.setBackgroundResource(R.drawable.graybt);
            pay4.setBackgroundResource(R.drawable.graybt);
            pay1.setTextColor(Color.BLACK);
            pay2.setTextColor(Color.BLACK);
            pay4.setTextColor(Color.BLACK);
            pay3.setBackgroundResource(R.drawable.redbt);
            pay3.setTextColor(Color.RED);
            term = pay3.getText()
                    .toString();
            updatePaymentOptions();

            if (!pt.equals("")) {
                btnPic.setVisibility(View.VISIBLE);

            }
        });

        pay4.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                PaymentActivity.this.pay1.setBackgroundResource(R.drawable.graybt);
                PaymentActivity.this.pay2.setBackgroundResource(R.drawable.graybt);
                PaymentActivity.this.pay3.setBackgroundResource(R.drawable.graybt);
                PaymentActivity.this.pay1.setTextColor(Color.BLACK);
                PaymentActivity.this.pay2.setTextColor(Color.BLACK);
                PaymentActivity.this.pay3.setTextColor(Color.BLACK);
                PaymentActivity.this.pay4.setBackgroundResource(R.drawable.redbt);
                PaymentActivity.this.pay4.setTextColor(Color.RED);
                PaymentActivity.this.term = PaymentActivity.this.pay4.getText()
                        .toString();
                updatePaymentOptions();
                if (!PaymentActivity.this.pt.equals("")) {
                    btnPic.setVisibility(View.VISIBLE);

                }
            }
        });


        // For the "GG" setting only rows 3 and 4 are shown with US prices. The simulated click on
        // pay2 then preselects the second plan, which also runs updatePaymentOptions again.
        if (Config.PAY.equals("GG")) {
            Lypay1.setVisibility(View.GONE);
            Lypay2.setVisibility(View.GONE);
            Lypay3.setVisibility(View.VISIBLE);
            Lypay4.setVisibility(View.VISIBLE);
            ChangeCurrency(2);
            pay2.performClick();

        } else {
            updatePaymentOptions();
        }

        try {
            // Keeps the screen on while this page is open; a failure here is ignored.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception ignored) {
        }

    }

    @Override
    protected void onBackCallback() {
        // Back handling from the base class always leads to MineActivity and closes this page.
        GoNext();
    }

    private void sample() {
        try {
            Intent intent = new Intent(this, ImageViewActivity.class);
            // ImageViewActivity receives the literal "sample" in the "bannerurl" extra instead of
            // a URL.
            intent.putExtra("bannerurl", "sample");
            startActivity(intent);

        } catch (Exception ignored) {
        }
    }

    /**
     * Chooses which method rows are visible and which currency the prices use. Config.PAY "GG"
     * gives rows 3 and 4 with US prices. Otherwise, CountryZipCode "CN" gives rows 1 and 2 in CNY,
     * ZONE 8 gives all four in CNY, and anything else gives rows 3 and 4 in US. Every branch ends
     * in ChangeCurrency, so the plan texts are rebuilt on each call.
     */
    private void updatePaymentOptions() {

        if (Config.PAY.equals("GG")) {
            Lypay1.setVisibility(View.GONE);
            Lypay2.setVisibility(View.GONE);
            Lypay3.setVisibility(View.VISIBLE);
            Lypay4.setVisibility(View.VISIBLE);
            ChangeCurrency(2);
        } else {
            if(Config.CountryZipCode.equals("CN")) {
                Lypay1.setVisibility(View.VISIBLE);
                Lypay2.setVisibility(View.VISIBLE);
                Lypay3.setVisibility(View.GONE);
                Lypay4.setVisibility(View.GONE);
                ChangeCurrency(1);
            }else if(Config.ZONE==8){
                Lypay1.setVisibility(View.VISIBLE);
                Lypay2.setVisibility(View.VISIBLE);
                Lypay3.setVisibility(View.VISIBLE);
                Lypay4.setVisibility(View.VISIBLE);
                ChangeCurrency(1);
            }else {
                Lypay1.setVisibility(View.GONE);
                Lypay2.setVisibility(View.GONE);
                Lypay3.setVisibility(View.VISIBLE);
                Lypay4.setVisibility(View.VISIBLE);
                ChangeCurrency(2);
            }

        }

    }

    private void GoNext() {
        Intent intent = new Intent(this, MineActivity.class);
        startActivityWithAnim(intent);
        finish();
    }

    /**
     * Returns true only when getPackageInfo finds the package mapped to type. A missing package
     * throws, which is caught and leaves packageInfo null. A type other than the four listed also
     * returns false.
     */
    public static boolean isInstallWeChart(Context context, String type) {
        PackageInfo packageInfo = null;
        try {
            if (type.equals("QQ")) {
                packageInfo = context.getPackageManager().getPackageInfo(
                        "com.tencent.mobileqq", 0);
            } else if (type.equals("WECHAT")) {
                packageInfo = context.getPackageManager().getPackageInfo(
                        "com.tencent.mm", 0);
            } else if (type.equals("ALIPAY")) {
                packageInfo = context.getPackageManager().getPackageInfo(
                        "com.eg.android.AlipayGphone", 0);
            } else if (type.equals("PAYPAL")) {
                packageInfo = context.getPackageManager().getPackageInfo(
                        "com.paypal.merchant.sdkprivate", 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    private void copy(String s) {

        // Puts s on the clipboard as plain text labelled "text", then shows s followed by the
        // Copied message so the user sees what can be pasted.
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", s);
        myClipboard.setPrimaryClip(myClip);
        Toast.makeText(this, s + "\n" + UIUtils.getString(R.string.Copied),
                Toast.LENGTH_SHORT).show();

    }

    @Override
    @OnClick({R.id.iv_Back, R.id.btnPic, R.id.tViewSelpay})
    public void onClick(View view) {
        // Handles the ButterKnife-bound views; the tvPay case is not listed in @OnClick, and
        // btnpay gets its own lambda in onCreate.
        switch (view.getId()) {

            case R.id.tViewSelpay:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle(UIUtils.getString(R.string.renew_title));
                String[] items = {UIUtils.getString(R.string.pay1),
                        UIUtils.getString(R.string.pay2),
                        UIUtils.getString(R.string.pay3),
                        UIUtils.getString(R.string.pay4)};
                // No item is preselected (-1). The item index 0 to 3 is shifted to 1 to 4 and
                // mapped to the same handlers the radio buttons use, so choosing "pay2" here is
                // equal to checking mark2. The dialog closes after any choice.
                builder2.setSingleChoiceItems(items, -1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {

                                switch (item + 1) {
                                    case 1:
                                        tViewSelpay.setText(UIUtils.getString(R.string.pay1));
                                        ALIPAY();
                                        break;


                                    case 2:
                                        tViewSelpay.setText(UIUtils.getString(R.string.pay2));
                                        WECHAT();
                                        break;

                                    case 3:
                                        tViewSelpay.setText(UIUtils.getString(R.string.pay3));
                                        PBANK();
                                        break;

                                    case 4:
                                        tViewSelpay.setText(UIUtils.getString(R.string.pay4));
                                        PPAYPAL();
                                        break;

                                }
                                dialog.cancel();
                            }
                        }).show();
                break;

            case R.id.iv_Back:

                Intent goHome = new Intent(this, BaseContentActivity.class);
                startActivityWithAnim(goHome);
                finish();
                break;

            case R.id.btnPic:
                // Checks run in this order: a method chosen (pt), storage read permission, a plan
                // chosen (term), then the pay flag. If permission is missing, myRequetPermission
                // asks for it, and openAlbum is reached through onRequestPermissionsResult
                // instead.
                if (!pt.equals("")) {
                    if (myRequetPermission()) {
                        if (!term.equals("")) {
                            if (!pay) {
                                openAlbum();
                            } else {
                                Toast.makeText(this,
                                        UIUtils.getString(R.string.alert_type_73),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this,
                                    UIUtils.getString(R.string.input_error),
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(this, UIUtils.getString(R.string.input_error),
                            Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.tvPay:
                ChangeCurrency(1);
                break;
        }

    }

    /**
     * Returns true when READ_EXTERNAL_STORAGE is already granted. Otherwise it starts the request
     * with REQUEST_SYSTEM_PIC and returns false, leaving the grant to onRequestPermissionsResult.
     */
    private Boolean myRequetPermission() {
        Boolean result = true;

        if (ActivityCompat.checkSelfPermission(PaymentActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(PaymentActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_SYSTEM_PIC);
            result = false;
        }


        return result;
    }




    /**
     * Sets method code "HS", shows the image resource also used by PPAYPAL, and copies the pay3
     * label text to the clipboard; no other app is opened.
     */
    private void PBANK() {
        pt = "HS";
        if (!term.equals("")) {
            btnPic.setVisibility(View.VISIBLE);
        }
        qrcode.setVisibility(View.VISIBLE);
        qrcode.setImageResource(R.drawable.ppal);
        copy(UIUtils.getString(R.string.pay3));

    }

    /**
     * Copies a fixed payee string, then launches the package by its launch intent as a fresh task.
     * If that package is not installed, getLaunchIntentForPackage returns null and the exception
     * from setFlags is swallowed, so only the image and clipboard change.
     */
    private void PPAYPAL() {
        pt = "PP";
        if (!term.equals("")) {
            btnPic.setVisibility(View.VISIBLE);
        }
        qrcode.setVisibility(View.VISIBLE);
        qrcode.setImageResource(R.drawable.ppal);
        try {
            copy("payee@payee.example");
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.paypal.merchant.sdkprivate");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception ignored) {
        }


    }

    /**
     * Sets method code "WX" and shows its picture; the clipboard copy and app launch happen only
     * when isInstallWeChart confirms the package.
     */
    private void WECHAT() {
        pt = "WX";
        if (!term.equals("")) {
            btnPic.setVisibility(View.VISIBLE);
        }
        qrcode.setVisibility(View.VISIBLE);
        qrcode.setImageResource(R.drawable.wepay);
        try {
            if (isInstallWeChart(this, "WECHAT")) {
                copy("10000000000");
                Intent intent = getPackageManager().getLaunchIntentForPackage(
                        "com.tencent.mm");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } catch (Exception ignored) {
        }


    }

    /**
     * Sets method code "AL"; when the package is installed it copies a fixed number and opens a
     * fixed URI with ACTION_VIEW in a new, cleared task.
     */
    private void ALIPAY() {
        pt = "AL";
        if (!term.equals("")) {
            btnPic.setVisibility(View.VISIBLE);
        }
        qrcode.setVisibility(View.VISIBLE);
        qrcode.setImageResource(R.drawable.ali);
        try {
            if (isInstallWeChart(this, "ALIPAY")) {
                copy("10000000000");
                Uri uri = Uri
                        .parse("alipayqr://platformapi/startapp?saId=10000007&qrcode=https%3a%2f%2fqr.alipay.com%2fPAYMENT_CODE");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Returns true only when an active network exists and reports isAvailable; a null context, no
     * active network or any exception gives false.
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
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the shared ActivityCollector list.
        ActivityCollector.removeActivity(this);

    }


    private void openAlbum() {
        // Opens the system picker on external images; the choice returns to onActivityResult with
        // REQUEST_SYSTEM_PIC.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_SYSTEM_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data continues; a cancelled picker does nothing. API 19 is
        // the level where document URIs appear, which selects the handler.
        if (requestCode == REQUEST_SYSTEM_PIC && resultCode == RESULT_OK && data != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                // 4.4及以上系统使用这个方法处理图片
                handleImageOnKitkat(data);
            } else {
                // 4.4以下系统使用这个方法处理图片
                handleImageBeforeKitkat(data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode)
        {
            // Result of myRequetPermission's request: a grant continues straight to the gallery,
            // while a denial closes the page.
            case REQUEST_SYSTEM_PIC:
                if( grantResults.length > 0&& grantResults[0] == PackageManager.PERMISSION_GRANTED )
                {
                    openAlbum();
                }
                else
                {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;

            case REQUEST_EXTERNAL_STORAGE:

                if(requestCode==REQUEST_EXTERNAL_STORAGE){
                    // Only the first result is read, which is READ_EXTERNAL_STORAGE because of the
                    // array order in PERMISSIONS_STORAGE. A denial closes the page; the CAMERA
                    // result is not examined.
                    int res=grantResults[0];
                    if(res==PackageManager.PERMISSION_GRANTED){
                        return;
                    }else if(res==PackageManager.PERMISSION_DENIED){


                        Toast.makeText(this, UIUtils.getString(R.string.denied), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                break;
        }

    }

    /**
     * Queries the server for this device's payment state using the IMEI and the time zone from
     * MapUtil.getzone. The call is queued asynchronously, so the dismiss at the end runs before
     * any answer arrives.
     */
    private void read_pay() {
        mProgressDilog.showProgressDilog(null);
        // Stores the start time in the shared Config.logTime so onResponse can measure the round
        // trip.
        Config.logTime = System.currentTimeMillis();
        String Url = Config.SERVER_URL + "api_getpay.php?" + "pw=PASSWORD&imei='" + device.imei
                + "&tm=" + MapUtil.getzone(this);
        IOUtils.log(getApplicationContext(), Url);
        OkHttpUtils.get()
                .url(Url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.RTIMEOUT)
                .readTimeOut(Config.RTIMEOUT)
                .writeTimeOut(Config.RTIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request also calls ChangeIP with the same argument as a slow
                        // answer.
                        IOUtils.ChangeIP(22);
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        IOUtils.log(getApplicationContext(), response);
                        // Elapsed whole seconds since read_pay started; for example 4200 ms
                        // divides to 4, which is over 3, while 3900 ms gives 3 and does not
                        // trigger ChangeIP.
                        long out = (System.currentTimeMillis() - Config.logTime) / 1000;
                        // a slow answer makes the app switch to another server
                        if (out > 3L) {
                            IOUtils.ChangeIP(22);
                        }
                        // A response containing "NULL" leaves pay unchanged; otherwise one
                        // containing "updatetime" sets pay and shows the same alert_type_73
                        // message that btnPic shows later.
                        if (response.indexOf("NULL") < 0) {
                            if (response.indexOf("updatetime") > -1
                                    && !response.equals("")) {
                                try {

                                    pay = true;
                                    Toast.makeText(PaymentActivity.this,
                                            UIUtils.getString(R.string.alert_type_73),
                                            Toast.LENGTH_SHORT).show();

                                } catch (Exception ignored) {
                                }
                            }
                        }

                    }
                });

        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }

    }

    /**
     * Turns the picker URI into a file path. Media-document IDs have the form type colon number,
     * so an ID such as "image:42" yields the selection "_id=42" against the external images table.
     * Download documents use a numeric ID appended to the public downloads URI. Plain content URIs
     * are queried directly and file URIs give their path. Any other form leaves the path null, so
     * displayImage does nothing. The result stays local and is not stored in imagepath.
     */
    private void handleImageOnKitkat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }
        displayImage(imagePath); // 根据图片路径显示图片
    }

    /**
     * Before API 19 the picker URI is queried directly; the path is kept in the imagepath field.
     */
    private void handleImageBeforeKitkat(Intent data) {

        Uri uri = data.getData();
        imagepath = getImagePath(uri, null);

        displayImage(imagepath);

    }

    /**
     * Returns the DATA column of the first row matching selection, or null when the query returns
     * no cursor or no rows; the cursor is closed in both found and empty cases.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    private void displayImage(String imagePath) {
        if (imagePath != null) {
            mProgressDilog.showProgressDilog(null);
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

            // Large pictures are shrunk before saving. A 2000x1500 image has both sides over 1000
            // and becomes 1200x900 at 0.6. An 800x1200 image fails the first test but has both
            // sides over 700, giving 560x840 at 0.7. A 1500x600 image keeps its size because one
            // side is too small.
            if (bitmap.getWidth() > 1000 && bitmap.getHeight() > 1000) {
                float max = 0.6f;
                Matrix matrix = new Matrix();
                matrix.setScale(max, max);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
            } else if (bitmap.getWidth() > 700 && bitmap.getHeight() > 700) {
                float max = 0.7f;
                Matrix matrix = new Matrix();
                matrix.setScale(max, max);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
            }

            String filename = "";

            // Builds "count@price" from the selected plan text. Plan texts have the form count, mm
            // label, newline, currency, space, price, so for a term like "3<mm>\nCNY 18" the part
            // before the mm label is "3" and the part after the first space is "18", giving
            // "3@18". The ff label is used for plans whose count is 888 or more.
            if (term.indexOf(UIUtils.getString(R.string.mm)) > -1) {
                filename = term.substring(0, term.indexOf(UIUtils.getString(R.string.mm))) + "@" + term.substring(term.indexOf(" ") + 1);
            } else if (term.indexOf(UIUtils.getString(R.string.ff)) > -1) {
                filename = term.substring(0, term.indexOf(UIUtils.getString(R.string.ff))) + "@" + term.substring(term.indexOf(" ") + 1);
            }

            File picFile;
            // The final name is "a", the upper-cased PAY setting, "paym@", then method, currency,
            // plan, the IMEI and the 14-digit time from gettime. For example, method WX in CNY
            // gives "...paym@WX@CNY@3@18#<imei>#<time>.jpg" in the "sent" data folder.
            if (Currency.equals("CNY")) {

                filename = pt + "@" + "CNY" + "@" + filename;
                picFile = new File(IOUtils.DataLoc(this, "sent") + "/a" + Config.PAY.toUpperCase() + "paym@" + filename + "#" + device.imei + "#" + gettime() + ".jpg");

            } else {

                filename = pt + "@" + "US" + "@" + filename;
                picFile = new File(IOUtils.DataLoc(this, "sent") + "/a" + Config.PAY.toUpperCase() + "paym@" + filename + "#" + device.imei + "#" + gettime() + ".jpg");

            }

            // Removes an older file with the same name so the stream below starts from an empty
            // file.
            if (picFile.exists()) {
                picFile.delete();
            }

            try {
                FileOutputStream out = new FileOutputStream(picFile);
                // JPEG quality 50; write errors are ignored, so the copy below may see a partial
                // or missing file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                out.flush();
                out.close();
            } catch (IOException ignored) {
            }

            qrcode.setImageBitmap(bitmap);
            qrcode.setVisibility(View.VISIBLE);
            // The size is read after the file is written and inserted before the extension, for
            // example "...#<time>.jpg" becoming "...#<time>#53120.jpg". replace changes every
            // ".jpg" occurrence in the path.
            filename = picFile.toString().replace(".jpg", "#" + picFile.length() + ".jpg");
            nfile = new File(filename);

            // The size-tagged copy is what gets uploaded. The first file is deleted right after
            // the task starts, and the copy is deleted later by myHandler.
            FileUtils.copyfile(picFile, nfile);

            new SubmitPicTask().execute();


            if (picFile.exists()) {
                picFile.delete();
            }
        }
    }

    private void ftpupdir(String dir) {
        pFtpUtil ftp = null;
        try {
            int cc = 0;

            String host = Config.SERVER_URL.replace("http://", "").replace("/", "");
            if (Config.LOCAL_HOST != null) {
                ftp = new pFtpUtil(Config.LOCAL_HOST.split(":")[0], 2108, "pay", "FTP_PASSWORD");
            } else if (host.equals("203.0.113.1")
                    || host.equals("203.0.113.2") || host.equals("203.0.113.3")) {
                ftp = new pFtpUtil(host, 2108, "pay", "FTP_PASSWORD");

            }

            ftp.ftpLogin();

            File imPath = new File(IOUtils.DataLoc(this, "") + "/" + dir + "/");
            File[] files = imPath.listFiles();
            // Counts folder entries one by one; only a count above zero triggers the upload.
            for (File file : files) {
                cc += 1;
            }

            if (cc > 0) {
                ftp.uploadDirectory(IOUtils.DataLoc(this, "") + "/" + dir, "/");
            }

            ftp.ftpLogOut();
        } catch (Exception ignored) {
        }
    }

    /**
     * Cuts or pads in to exactly tot characters. figure 2 adds zeros on the left and figure 1 on
     * the right. For example DIG("5",2,2) gives "05", DIG("5",3,1) gives "500", and
     * DIG("12345",4,2) gives "1234". Any other figure value returns a shorter input unchanged.
     */
    private static String DIG(String in, int tot, int figure) {
        String out = in;
        try {
            if (in.length() >= tot) {
                out = in.substring(0, tot);
            } else {
                out = in;
                int n = out.length();

                for (int i = n; i < tot; i++) {
                    if (figure == 1) {
                        out += "0";
                    } else if (figure == 2) {
                        out = "0" + out;
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return out;
    }

    /**
     * Returns year, month, day, hour, minute and second as a 14-digit string of four plus five
     * two-digit fields. The month is shifted by one because Calendar months count from 0, so the
     * third month yields "03".
     */
    public static String gettime() {

        GregorianCalendar today = new GregorianCalendar();
        today.setTimeZone(TimeZone.getTimeZone("TIME_ZONE_GREENWICH"));
        String date = null;

        try {
            int mon = today.get(GregorianCalendar.MONTH) + 1;
            date = DIG(String.valueOf(today.get(GregorianCalendar.YEAR)), 4, 2)
                    + DIG(String.valueOf(mon), 2, 2)
                    + DIG(String.valueOf(today.get(GregorianCalendar.DAY_OF_MONTH)), 2,
                    2)
                    + DIG(String.valueOf(today.get(GregorianCalendar.HOUR_OF_DAY)), 2, 2)
                    + DIG(String.valueOf(today.get(GregorianCalendar.MINUTE)), 2, 2)
                    + DIG(String.valueOf(today.get(GregorianCalendar.SECOND)), 2, 2);

        } catch (Exception ignored) {
        }

        return date;
    }

    /**
     * Runs on the thread that created the activity and receives the upload result from
     * SubmitPicTask. It always deletes and clears nfile first. Type "1" reports success, hides the
     * picture and closes the page. Type "2" only reports failure. Both then push anything left in
     * the "sent" folder by FTP and dismiss the progress dialog.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {

            try {
                if (nfile.exists()) {
                    nfile.delete();
                }
            } catch (Exception ignored) {
            }

            nfile = null;

            Bundle b = msg.getData();
            if (b.getString("type").equals("1")) {
                Toast.makeText(PaymentActivity.this,
                        UIUtils.getString(R.string.success_send), Toast.LENGTH_SHORT)
                        .show();
                qrcode.setVisibility(View.INVISIBLE);
                finish();

            } else if (b.getString("type").equals("2")) {
                Toast.makeText(PaymentActivity.this,
                        UIUtils.getString(R.string.fail_send), Toast.LENGTH_SHORT).show();

            }
            ftpupdir("sent");

            if (mProgressDilog != null) {
                mProgressDilog.dissmissProgressDilog();
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Selects the currency (1 for CNY, anything else for US) and fills the four plan buttons from
     * a fee string. The fee string comes from Config.GGPAY or Config.PFPAY, or from a built-in
     * default when that setting is empty. Entries are separated by ";" and each holds count@CNY
     * price@US price.
     */
    private void ChangeCurrency(int cur) {
        if (cur == 1) {
            Currency = "CNY";

        } else {
            Currency = "US";

        }


        try{
            if (Config.PAY.equals("GG")) {
                if (!Config.GGPAY.equals("")) {
                    fee = Config.GGPAY;
                } else {
                    fee = "3@100@12.99;6@150@19.99;12@200@29.99;;";
                }
            } else {

                if (!Config.PFPAY.equals("")) {
                    fee = Config.PFPAY;
                } else {
                    fee = "1@10@1;3@18@2;6@50@5;888@100@2;";
                }

            }
        }catch (Exception ignored){

        }



        // With the default "1@10@1;3@18@2;6@50@5;888@100@2;", split drops the trailing empty part
        // and gives four entries. The first becomes "1<mm>", then newline, "<CNY> 10" in CNY or
        // "<US> 1" in US. The fourth has count 888, so it shows the ff label instead of a count.
        if (fee.indexOf(";") > -1) {
            String[] arr = fee.split(";");
            if (arr.length > 0) {
                String[] f1 = new String[0], f2 = new String[0], f3 = new String[0], f4 = new String[0];
                String ss1 = "";
                String ss2 = "";
                String ss3 = "";
                String ss4 = "";
                try {
                    // Each entry is parsed separately; a missing or non-numeric entry hides only
                    // its own button and leaves its parts array empty.
                    f1 = arr[0].split("@");

                    if (Integer.valueOf(f1[0]) <= 12) {
                        ss1 = f1[0] + UIUtils.getString(R.string.mm);
                    } else if (Integer.valueOf(f1[0]) < 888) {
                        ss1 = f1[0] + UIUtils.getString(R.string.mm);
                    } else {
                        ss1 = UIUtils.getString(R.string.ff);
                    }

                } catch (Exception ignored) {
                    pay1.setVisibility(View.GONE);
                }
                try {
                    f2 = arr[1].split("@");

                    if (Integer.valueOf(f2[0]) <= 12) {
                        ss2 = f2[0] + UIUtils.getString(R.string.mm);
                    } else if (Integer.valueOf(f2[0]) < 888) {
                        ss2 = f2[0] + UIUtils.getString(R.string.mm);
                    } else {
                        ss2 = UIUtils.getString(R.string.ff);
                    }

                } catch (Exception ignored) {
                    pay2.setVisibility(View.GONE);
                }

                try {
                    f3 = arr[2].split("@");

                    if (Integer.valueOf(f3[0]) <= 12) {
                        ss3 = f3[0] + UIUtils.getString(R.string.mm);
                    } else if (Integer.valueOf(f3[0]) < 888) {
                        ss3 = f3[0] + UIUtils.getString(R.string.mm);
                    } else {
                        ss3 = UIUtils.getString(R.string.ff);
                    }

                } catch (Exception ignored) {
                    pay3.setVisibility(View.GONE);
                }
                try {
                    f4 = arr[3].split("@");

                    if (Integer.valueOf(f4[0]) <= 12) {
                        ss4 = f4[0] + UIUtils.getString(R.string.mm);
                    } else if (Integer.valueOf(f4[0]) < 888) {
                        ss4 = f4[0] + UIUtils.getString(R.string.mm);
                    } else {
                        ss4 = UIUtils.getString(R.string.ff);
                    }
                } catch (Exception ignored) {
                    pay4.setVisibility(View.GONE);
                }

                try {

                    if (Currency.equals("CNY")) {
                        pay1.setText(ss1 + "\n" + UIUtils.getString(R.string.CNY) + " "
                                + f1[1]);
                        pay2.setText(ss2 + "\n" + UIUtils.getString(R.string.CNY) + " "
                                + f2[1]);
                        pay3.setText(ss3 + "\n" + UIUtils.getString(R.string.CNY) + " "
                                + f3[1]);
                        pay4.setText(ss4 + "\n" + UIUtils.getString(R.string.CNY) + " "
                                + f4[1]);

                    } else {
                        pay1.setText(ss1 + "\n" + UIUtils.getString(R.string.US) + " "
                                + f1[2]);
                        pay2.setText(ss2 + "\n" + UIUtils.getString(R.string.US) + " "
                                + f2[2]);
                        pay3.setText(ss3 + "\n" + UIUtils.getString(R.string.US) + " "
                                + f3[2]);
                        pay4.setText(ss4 + "\n" + UIUtils.getString(R.string.US) + " "
                                + f4[2]);

                    }
                } catch (Exception ignored) {

                }

            } else {
                // A fee string without any ";" clears all four plan texts.
                pay1.setText("");
                pay2.setText("");
                pay3.setText("");
                pay4.setText("");

            }
        }
    }

    /**
     * Uploads nfile off the main thread and reports the outcome to myHandler as a Bundle with
     * "type" "1" for success or "2" for failure. The returned string is not used, since
     * onPostExecute is empty.
     */
    private class SubmitPicTask extends AsyncTask<String, Integer, String> {

        protected String doInBackground(String... params) {

            // Keeps only the part after "/sent/", whose 6 characters are skipped, so the upload
            // uses the bare file name built in displayImage.
            String filename = nfile.toString().substring(
                    nfile.toString().indexOf("/sent/") + 6);

            // If the upload throws, no message is posted, so myHandler's cleanup and dialog
            // dismissal do not run for this attempt.
            try {
                boolean isOk = FtpUtil.upload(device.imei, filename, nfile);

                if (isOk) {
                    Message message = new Message();
                    Bundle b = new Bundle();
                    b.putString("type", "1");
                    message.setData(b);
                    myHandler.sendMessage(message);

                } else {
                    Message message = new Message();
                    Bundle b = new Bundle();
                    b.putString("type", "2");
                    message.setData(b);
                    myHandler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            return "{\"result\":\"Y\"}";
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }


}
