/*
 * Lets the user rename the current tracked device and choose one of twelve map marker icons, the
 * last of which is a custom picture taken from the gallery. Each marker button writes its index
 * into the shared DeviceInfo and MelviDorApplication.currentIcon, and changeChoice clears the
 * buttons of the other rows. Choosing marker 11 runs a chain: storage permission if needed, the
 * gallery pick (request 1), the system crop activity (request 13), then rounding, optional merging
 * with the default marker, scaling, saving and uploading the icon. The submit button validates the
 * name, sends it with the marker to the server and then reloads the device record, which replaces
 * MelviDorApplication.currentDevice and closes the screen.
 */
package com.melvidor.gps365.titleact;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.FtpUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.ImageUtil;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The device, the marker buttons and the file fields are shared by the click listeners, the
 * activity-result callbacks and the network callbacks, all of which read or change them.
 */
public class CustomNameActivity extends BaseActivity {
    /**
     * Editable device name; changeData trims it and checks it before it is sent.
     */
    EditText tvName;
    /**
     * Points at the same object as MelviDorApplication.currentDevice, so the marker and name
     * changes made here act on that shared object.
     */
    private DeviceInfo device;
    /**
     * Marker buttons rb_mark0 to rb_mark11; each button's number equals the marker value it
     * stores, and changeChoice groups them into rows 0-3, 4-7 and 8-11.
     */
    RadioButton rb_mark0;
    RadioButton rb_mark1;
    RadioButton rb_mark2;
    RadioButton rb_mark3;
    RadioButton rb_mark4;
    RadioButton rb_mark5;
    RadioButton rb_mark6;
    RadioButton rb_mark7;
    RadioButton rb_mark8;
    RadioButton rb_mark9;
    RadioButton rb_mark10;
    RadioButton rb_mark11;
    /**
     * Preview of the custom marker (marker 11), filled from the cached file, the crop result or
     * the picked image.
     */
    ImageView mark11;
    /**
     * Request code for the gallery pick; the crop step uses 13 and the storage permission request
     * uses 12.
     */
    private static final int REQUEST_SYSTEM_PIC = 1;

    /**
     * Row buttons that changeChoice checks for the two rows that do not hold the chosen marker.
     */
    RadioButton rbA, rbB, rbC;
    /**
     * Written only by handleImageBeforeKitkat.
     */
    String imagepath = "";
    /**
     * Builds the screen, shows the sections chosen by Config.CUMODE, wires the twelve marker
     * buttons and then fills them from the device in initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.device_name);
        // Created before any click can reach changeData, which calls showProgressDilog on it
        // without a null check.
        mProgressDilog = new MProgressDilog(this);

        mark11=(ImageView)findViewById(R.id.mark11);
        tvName = (EditText)findViewById(R.id.tvName);

        LinearLayout cuname = (LinearLayout) findViewById(R.id.cuname);
        LinearLayout cuicon1=(LinearLayout)findViewById(R.id.cuicon1);
        LinearLayout cuicon2=(LinearLayout)findViewById(R.id.cuicon2);
        View cuicon3=findViewById(R.id.cuicon3);

        // CUMODE 0 shows the name and all icon sections, 1 shows only the name, 2 shows only the
        // icons; any other value leaves the layout's own visibility.
        if(Config.CUMODE==0){
            cuname.setVisibility(View.VISIBLE);
            cuicon1.setVisibility(View.VISIBLE);
            cuicon2.setVisibility(View.VISIBLE);
            cuicon3.setVisibility(View.VISIBLE);
        }else if(Config.CUMODE==1){
            cuname.setVisibility(View.VISIBLE);
            cuicon1.setVisibility(View.GONE);
            cuicon2.setVisibility(View.GONE);
            cuicon3.setVisibility(View.GONE);
        }else if(Config.CUMODE==2){
            cuname.setVisibility(View.GONE);
            cuicon1.setVisibility(View.VISIBLE);
            cuicon2.setVisibility(View.VISIBLE);
            cuicon3.setVisibility(View.VISIBLE);
        }

        // Binds the @OnClick handler to btnSubmit; it must run after setContentView so the button
        // exists.
        ButterKnife.bind(this);
        try {
            device = MelviDorApplication.currentDevice;
        }catch (Exception e){
            return;
        }


        rbA = (RadioButton) findViewById(R.id.rbA);
        rbB = (RadioButton) findViewById(R.id.rbB);
        rbC = (RadioButton) findViewById(R.id.rbC);



        // Every marker listener does the same three things: stores its index in device.marker,
        // copies it to MelviDorApplication.currentIcon and clears the other rows with
        // changeChoice; the order differs between listeners but the steps do not depend on each
        // other.
        rb_mark0 = (RadioButton) findViewById(R.id.rb0);
        rb_mark0.setOnClickListener(v -> {
            changeChoice(0);
            device.marker = 0;
            MelviDorApplication.currentIcon = device.marker;
        });

        rb_mark1 = (RadioButton) findViewById(R.id.rb1);
        rb_mark1.setOnClickListener(v -> {
            device.marker = 1;
            MelviDorApplication.currentIcon = device.marker;
            changeChoice(1);
        });

        rb_mark2 = (RadioButton) findViewById(R.id.rb2);
        rb_mark2.setOnClickListener(v -> {
            device.marker = 2;
            MelviDorApplication.currentIcon = device.marker;
            changeChoice(2);
        });

        rb_mark3 = (RadioButton) findViewById(R.id.rb3);
        rb_mark3.setOnClickListener(v -> {
            device.marker = 3;
            MelviDorApplication.currentIcon = device.marker;
            changeChoice(3);
        });

        rb_mark4 = (RadioButton) findViewById(R.id.rb4);
        rb_mark4.setOnClickListener(v -> {
            device.marker = 4;
            MelviDorApplication.currentIcon = device.marker;
            changeChoice(4);
        });

        rb_mark5 = (RadioButton) findViewById(R.id.rb5);
        rb_mark5.setOnClickListener(v -> {
            device.marker = 5;
            MelviDorApplication.currentIcon = device.marker;
            changeChoice(5);
        });

        rb_mark6 = (RadioButton) findViewById(R.id.rb6);
        rb_mark6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                device.marker = 6;
                MelviDorApplication.currentIcon = device.marker;
                changeChoice(6);
            }
        });

        rb_mark7 = (RadioButton) findViewById(R.id.rb7);
        rb_mark7.setOnClickListener(v -> {
            device.marker = 7;
            MelviDorApplication.currentIcon = device.marker;
            changeChoice(7);
        });

        rb_mark8 = (RadioButton) findViewById(R.id.rb8);
        rb_mark8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                device.marker = 8;
                MelviDorApplication.currentIcon = device.marker;
                changeChoice(8);
            }
        });

        rb_mark9 = (RadioButton) findViewById(R.id.rb9);
        rb_mark9.setOnClickListener(v -> {
            device.marker = 9;
            MelviDorApplication.currentIcon = device.marker;
            changeChoice(9);
        });

        rb_mark10 = (RadioButton) findViewById(R.id.rb10);
        rb_mark10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                device.marker = 10;
                MelviDorApplication.currentIcon = device.marker;
                changeChoice(10);
            }
        });

        rb_mark11 = (RadioButton) findViewById(R.id.rb11);
        rb_mark11.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                device.marker = 11;
                MelviDorApplication.currentIcon = device.marker;
                changeChoice(11);

                // On Android 11 and later the album opens at once only with all-files access;
                // otherwise READ_EXTERNAL_STORAGE is requested with code 12 and the answer arrives
                // in onRequestPermissionsResult. Older versions open the album with no runtime
                // check here.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                    if (Environment.isExternalStorageManager()){
                        openAlbum();
                    }
                    else {
                        ActivityCompat.requestPermissions(CustomNameActivity.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},12);
                    }
                }
                else
                    openAlbum();
            }
        });

        initData();
    }
    /**
     * Handles only request 12 from the custom marker button; every other code goes to the base
     * class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        if(requestCode == 12) {
            // An empty result array comes back when the request is interrupted, so nothing is done
            // and the user must tap the marker again.
            if(grantResult.length == 0) {
                return;
            }
            if(grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            }
            else {
                // The toast shows the raw result code, which is -1 for PERMISSION_DENIED, before
                // the denial text.
                Toast.makeText(this, grantResult[0]+" "+UIUtils.getString(R.string.denied),Toast.LENGTH_SHORT).show();
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        }
    }
    /**
     * Puts the stored name into the text field and checks the marker button whose number equals
     * device.marker; a marker outside 0 to 11 leaves every button unchecked.
     */
    private void initData() {
        tvName.setText(device.name);

        switch (device.marker) {
            case 0:
                rb_mark0.setChecked(true);
                break;
            case 1:
                rb_mark1.setChecked(true);
                break;
            case 2:
                rb_mark2.setChecked(true);
                break;
            case 3:
                rb_mark3.setChecked(true);
                break;
            case 4:
                rb_mark4.setChecked(true);
                break;
            case 5:
                rb_mark5.setChecked(true);
                break;
            case 6:
                rb_mark6.setChecked(true);
                break;
            case 7:
                rb_mark7.setChecked(true);
                break;
            case 8:
                rb_mark8.setChecked(true);
                break;
            case 9:
                rb_mark9.setChecked(true);
                break;
            case 10:
                rb_mark10.setChecked(true);
                break;
            case 11:
                rb_mark11.setChecked(true);
                break;
            default:
                break;
        }


        // For a custom marker the icon is read from the cache file <imei>.ads in the "chat" data
        // folder, the same path onActivityResult writes after a crop.
        if(device.marker == 11){//如果自定义图标

            try {
                final String path = IOUtils.DataLoc(this, "chat") + "/" + device.imei + ".ads";

                if (new File(path).exists()) {
                    Bitmap bitmap = DrawableUtil.getLoacalBitmap(path);
                    mark11.setImageResource(R.drawable.nodata);
                    mark11.setImageBitmap(bitmap);
                } else {
                    // With no cache file the default marker is shown and the icon is fetched from
                    // the server as <imei>.png; the callback only saves it to the cache path, so
                    // it appears the next time this screen opens.
                    mark11.setImageResource(R.drawable.m11);
                    ImageUtil.getWebPicture(CustomNameActivity.this, Config.host("http://www.iconhost.example/") + "icon/" + device.imei + ".png", device.imei, 1, new ImageUtil.ImageCallback() {
                        @Override
                        public void onCallbackOfImage(Bitmap webbitmap) {
                            if(webbitmap != null){
                                ImageUtil.saveBitmap(webbitmap, path);
                            }
                        }
                    });
                }
            }catch (Exception e){
                // Any failure while reading or fetching falls back to the default custom marker
                // image.
                mark11.setImageResource(R.drawable.m11);
            }
        }

        // Keeps the soft keyboard closed when the screen opens, although the name field is
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * 从相册获取图片
     */
    private void openAlbum(){
        // Asks the gallery for one image from external storage; the answer comes back in
        // onActivityResult under REQUEST_SYSTEM_PIC.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent,REQUEST_SYSTEM_PIC);
    }

    /**
     * Second half of the two-step icon chain: a picked image (request 1) is sent on to cropping,
     * and the cropped bitmap (request 13) becomes the custom marker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data ends the chain silently.
        if (requestCode == REQUEST_SYSTEM_PIC && resultCode == RESULT_OK) {// 如果返回码是可以用的
            if (data!=null) {
                handleImageOnKitkat(data);//开始图片缩放帮助方法
            }
        }else if (requestCode == 13) { //得到裁剪的图片

            // The crop activity returns its bitmap inline in the "data" extra because
            // startSmallPhotoZoom asks for return-data.
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {

                Bundle extras = data.getExtras();
                Bitmap bm = extras.getParcelable("data");
                if (bm == null) {
                    return;
                }


                Bitmap bbm =  toRoundBitmap(bm);

                // The icon goes to <imei>.png in the "sent" folder; an older file is deleted first
                // so the new PNG replaces it.
                String d = IOUtils.DataLoc(CustomNameActivity.this, "sent") + "/" + device.imei + ".png";
                File rfile = new File(d);
                if (rfile.exists()) {
                    rfile.delete();
                }

                Bitmap initialMapMark;
                // Unless the isNotMergePicOfCustomName resource is true, the round picture is
                // merged onto the default m11 marker by ImageUtil.mergeBitmap; otherwise the round
                // picture is used alone.
                if(!CustomNameActivity.this.getResources().getBoolean(R.bool.isNotMergePicOfCustomName)){
                    Bitmap p11 = BitmapFactory.decodeResource(CustomNameActivity.this.getResources(), R.drawable.m11);
                    initialMapMark = ImageUtil.mergeBitmap(p11, bbm);
                } else {
                    initialMapMark = bbm;
                }
                int rw, rh;
                rw = initialMapMark.getWidth();
                rh = initialMapMark.getHeight();

                // Scales both axes to 128 pixels whatever the source size, so a non-square source
                // is stretched; a 110 x 110 crop gets a factor of 128 / 110, about 1.164, on each
                // axis.
                Matrix matrix = new Matrix();
                float scaleWidth = ((float) 128) / rw;
                float scaleHeight = ((float) 128) / rh;
                matrix.postScale(scaleWidth, scaleHeight);
                Bitmap scaledIcon = Bitmap.createBitmap(initialMapMark, 0, 0, rw, rh, matrix, true);


                try {
                    FileOutputStream fos = new FileOutputStream(rfile);
                    if (fos != null) {
                        // PNG is lossless, so the quality value 50 has no effect on the saved
                        // pixels.
                        scaledIcon.compress(Bitmap.CompressFormat.PNG, 50, fos);
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                }


                try {
                    // Records the file that SubmitPicTask uploads and myHandler later deletes.
                    nfile = new File(d);
                    // Copies the icon to the cache path initData reads: ".../sent/123.png" becomes
                    // ".../chat/123.ads", so the new icon shows later without a download.
                    String path22 = d.replace("/sent/", "/chat/");
                    path22 = path22.replace(".png", ".ads");
                    FileUtils.copyfile(rfile, new File(path22));
                    // The upload runs only when IsConnected reports "Wifi" or "GSM"; the 300 ms
                    // sleep blocks the main thread before upicon starts.
                    if (!IsConnected().equals("NULL")) {

                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                        }

                        upicon(rfile);

                    }

                    if (rfile.exists()) {
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The scaled icon is shown as the view's background, behind the nodata image
                // resource set just before it.
                Drawable dd = DrawableUtil.getDrawbleFormBitmap(this,scaledIcon);
                mark11.setImageResource(R.drawable.nodata);
                mark11.setBackground(dd);


            }
        }
    }


    //上传自定义图标
    private void upicon(File sf) {
        // Posts the icon as a multipart form with fixed userid and username fields and the file
        // itself, which is added only if it still exists.
        final File file1 = sf;
        String path = file1.getAbsolutePath();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        IOUtils.log(getApplicationContext(), "upicon " + Config.host("http://www.iconhost.example/") + "upicon.php");
        params.put("userid", "1");
        params.put("username", "365GPS");
        try {

            File pic = new File(path);
            if (pic.exists()) {
                params.put("file", pic);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        client.post(Config.host("http://www.iconhost.example/") + "upicon.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = new String(responseBody, "utf-8");
                    file1.delete();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // A failed upload is ignored and the "sent" file stays on disk.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }


    /**
     * Returns "Wifi" when the active network is Wi-Fi, "GSM" for any other connected type and
     * "NULL" otherwise; with no active network getActiveNetworkInfo returns null, the call on it
     * throws and the catch turns that into "NULL".
     */
    private String IsConnected() {
        try {
            ConnectivityManager cos = (ConnectivityManager) CustomNameActivity.this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != cos) {
                NetworkInfo info = cos.getActiveNetworkInfo();
                if (info.isConnected()) {
                    if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        return "Wifi";
                    } else {
                        return "GSM";
                    }
                } else {
                    return "NULL";
                }
            }
        } catch (Exception e) {
        }
        return "NULL";
    }
    /**
     * Works out a file path for document, content and file URIs, but the crop step is started with
     * the original uri in every case.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitkat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {//如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {//如果Uri的authority是这个那么他的格式应该是这样的：content://com.android.providers.media.documents/document/116
                // A media document id looks like "image:116"; splitting on the colon gives "116",
                // which becomes the _ID filter for the media query.
                String id = docId.split(":")[1];//解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A downloads document id is parsed as a number and appended to the public
                // downloads URI before the query.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {//如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {//如果是file类型的Uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }



        startSmallPhotoZoom(uri);
    }


    /**
     * Resolves the picked image to a path and shows and uploads it directly, without cropping or
     * rounding.
     */
    private void handleImageBeforeKitkat(Intent data) {
        Uri uri = data.getData();
        imagepath = getImagePath(uri, null);
        displayImage(imagepath);
    }

    /**
     * 通过Uri和selection来获取真实的图片路径从相册获取图片
     * @param uri
     * @param selection
     * @return
     */
    private String getImagePath(Uri uri,String selection) {
        // Returns the DATA column of the first row the resolver returns for the uri and selection,
        // or null when there is no cursor or no row; the cursor is closed in both cases.
        String path=null;
        Cursor cursor=getContentResolver().query(uri,null,selection,null,null);
        if (cursor!=null){
            if (cursor.moveToFirst()){
                path=cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();;

        }
        return path;
    }

    /**
     * 转化成圆角图片
     * @param bitmap
     * @return
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        // Cuts a centred square from the bitmap and masks it with a rounded rectangle whose radius
        // is half the side, so the result is a circle. For 200 x 100, roundPx is 50, clip is 50,
        // the source rect is (50,0,150,100) and the output is 100 x 100.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;
        if (width <= height) {
            // width / 2 is integer division before the float store, so an odd side of 101 gives a
            // radius of 50.
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            // Also integer division: for 201 x 100 clip is 50, so the source is 101 wide and is
            // squeezed into the 100-pixel target.
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // Starts from a fully transparent canvas so everything outside the mask stays transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // 画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the photo's pixels only where the grey rounded rectangle was drawn; the
        // grey supplies only the alpha, so its colour never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }


    /**
     * Asks the system crop activity for a square (1:1) crop returned inline as a 110 x 110 bitmap;
     * the result comes back under request 13.
     */
    public void startSmallPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 110);
        intent.putExtra("outputY", 110);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 13);
    }

    /**
     * 根据图片路径显示压缩
     * @param imagepath
     */
    private void displayImage(String imagepath){

        // A null path does nothing; otherwise the full-size image is written as a PNG to the
        // "sent" folder, copied under the same .png name into "chat", uploaded when online and
        // shown.
        if (imagepath != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagepath);

            String d = IOUtils.DataLoc(CustomNameActivity.this, "sent") + "/" + device.imei + ".png";
            File file = new File(d);
            if (file.exists()) {
                file.delete();
            }

            try {
                FileOutputStream fos = new FileOutputStream(file);
                if (fos != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
            }


            try {
                nfile = new File(d);
                String path = d.replace("/sent/", "/chat/");
                FileUtils.copyfile(file, new File(path));
                if (!IsConnected().equals("NULL")) {

                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                    }

                    upicon(file);
                }

                if (file.exists()) {
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            Drawable dd = DrawableUtil.getDrawbleFormBitmap(this,bitmap);
            mark11.setImageResource(R.drawable.nodata);
            mark11.setBackground(dd);

        }
    }

    /**
     * Runs on the thread that builds the activity, the main thread, and handles the result
     * messages from SubmitPicTask: it deletes and clears nfile, and for type "2" shows the failure
     * toast and clears the preview.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            try {
                if(nfile.exists()){
                    nfile.delete();}
            } catch (Exception e) {
            }
            nfile=null;

            Bundle b = msg.getData();
            if (b.getString("type").equals("1")) {

            } else if (b.getString("type").equals("2")) {
                Toast.makeText(CustomNameActivity.this, UIUtils.getString(R.string.fail_send), Toast.LENGTH_SHORT).show();
                mark11.setImageResource(R.drawable.nodata);
                mark11.setImageBitmap(null);
            }

            // The progress dialog is dismissed for both result types.
            if (mProgressDilog!=null){
                mProgressDilog.dissmissProgressDilog();
            }
            super.handleMessage(msg);
        }

    };
    /**
     * File waiting to be sent; set after an icon is written and reset to null by myHandler.
     */
    File nfile;

    /**
     * Sends nfile by FTP in the background and reports through myHandler with type "1" for success
     * or "2" for failure.
     */
    private class SubmitPicTask extends AsyncTask<String, Integer, String> {
        @Override
        public String doInBackground(String... params) {

            // Takes the part after "/sent/", which is six characters long: ".../sent/123.png"
            // gives "123.png".
            String fileName = nfile.toString().substring(nfile.toString().indexOf("/sent/")+6);

            try {
                boolean connect = FtpUtil.upload(device.imei, fileName, nfile);
                if (connect) {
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


            // The fixed result string is passed to onPostExecute, which does nothing with it.
            return "{\"result\":\"Y\"}";
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onPostExecute(String result) {


        }
    }

    /**
     * Unchecks every child of the group; each child must be a RadioButton or the cast throws.
     */
    public void selecNone(RadioGroup rg){
        //遍历获取RadioGroup容器中的每个RadioButton
        for (int i = 0; i < rg.getChildCount(); i++) {
                RadioButton rb = (RadioButton) rg.getChildAt(i);
                rb.setChecked(false);
        }
    }

    /**
     * Submitting needs an available network and a non-demo session; it always calls changeData in
     * mode 1.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btnSubmit})
    public void onClick(View v) {
        int x = v.getId();
        if (x == R.id.btnSubmit) {
            if (isNetworkConnected(CustomNameActivity.this)){
                if (!MelviDorApplication.demo) {
                    changeData(1);
                } else {
                    Toast.makeText(this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the progress dialog, checks the trimmed name and sends it with the marker; every
     * rejected input dismisses the dialog again before returning.
     */
    private void changeData(int mode) {
        mProgressDilog.showProgressDilog(null);
        final String setName = tvName.getText().toString().trim();

        //过滤特殊字符
        Pattern  p  =  Pattern.compile( "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？ ]" ) ;
        // The pattern lists ASCII and full-width punctuation and the space character; one match
        // anywhere rejects the name, so "My Car" fails on its space.
        Matcher  m  =  p.matcher(setName) ;
        boolean find = m.find();
        if (find){
            Toast.makeText(this, UIUtils.getString(R.string.spec_error), Toast.LENGTH_SHORT).show();
            if (mProgressDilog!=null){
                mProgressDilog.dissmissProgressDilog();
            }
            return;
        }

        // After trimming the name must be 1 to 12 characters long, counted as UTF-16 units by
        // String.length.
        if (setName.length() > 12 || setName.length() < 1) {
            Toast.makeText(this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
            if (mProgressDilog!=null){
                mProgressDilog.dissmissProgressDilog();
            }
            return;
        }

        String url = null;
        if(mode == 1){

            if (setName.length() < 1) {
                if (mProgressDilog !=null){
                    mProgressDilog.dissmissProgressDilog();
                }
                Toast.makeText(this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                return;
            }
            String mk = String.valueOf(device.marker);


            // The name and the marker number are URL-encoded; for name "Car1" with marker 3 the
            // query carries n=Car1 and m=3, plus the IMEI and the time zone from MapUtil.getzone.
            url = Config.SERVER_URL + "api_ac.php?imei=" + device.imei + "&n=" + URLEncoder.encode(setName)
                    +"&m="+URLEncoder.encode(mk)+"&tm="+MapUtil.getzone(this);
        }


        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    // On a network error the dialog is closed and an error toast shown; the device
                    // record is not reloaded.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IOUtils.ChangeIP(95);
                        if (mProgressDilog !=null){
                            mProgressDilog.dissmissProgressDilog();
                        }
                        Toast.makeText(CustomNameActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(getApplicationContext(), response);
                        // Any "Y" in the body counts as success: the new name is stored in the
                        // device and in MelviDorApplication.currentName.
                        if (response.indexOf("Y") > -1) {
                            Toast.makeText(CustomNameActivity.this,UIUtils.getString(R.string.set_success), Toast.LENGTH_SHORT).show();
                            device.name = setName;
                            MelviDorApplication.currentName = device.name;

                            String path= IOUtils.DataLoc(getBaseContext(), "chat");;
                            // 得到该路径文件夹下所有的文件
                            File fileAll = new File(path);
                            File[] files = fileAll.listFiles();

                            // Deletes each file in the "chat" folder whose path contains ".jpg"
                            // and whose name is longer than six characters; the .ads icon caches
                            // are not matched.
                            for (int i = 0, len = files.length; i < len; i++) {
                                File f = files[i];

                                if (f.toString().indexOf(".jpg") > -1 && f.getName().length() > 6) {
                                    f.delete();
                                }
                            }
                        } else if (response.indexOf("name") > -1) {

                        } else {
                            Toast.makeText(CustomNameActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                        }
                        if (mProgressDilog !=null){
                            mProgressDilog.dissmissProgressDilog();
                        }

                        // Every server response, success or not, is followed by a reload of the
                        // device record.
                        initDiveceInfo();
                    }
                });
    }

    /**
     * Reloads the device record and closes the screen; a call less than two whole seconds after
     * Config.logTime is skipped, so 1999 ms gives 1 and returns, while 2000 ms gives 2 and runs.
     */
    private void initDiveceInfo() {
        if ((System.currentTimeMillis() - Config.logTime) / 1000 < 2)
            return;
        // Stamps the start time that the throttle above and the slow-response check below both
        // read.
        Config.logTime = System.currentTimeMillis();
        String password = preferenceUtil.getString("passWord");
        String url = Config.SERVER_URL + "api_ilist.php?imei=" + device.imei + "&pw=" + password + "&exp=1&tm="+MapUtil.getzone(this);

        // the password is masked before the URL goes to the log
        IOUtils.log(getApplicationContext(), "initDiveceInfo cn "+url.replace("&pw=" + password + "&", "&pw=***&"));
        OkHttpUtils.get()
                .url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback(){

                    // On a request error only the dialog is closed; the screen stays open.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IOUtils.log(getApplicationContext(), "initDiveceInfo cn onError");
                        IOUtils.ChangeIP(96);
                        if (mProgressDilog!=null){
                            mProgressDilog.dissmissProgressDilog();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(getApplicationContext(),"res:"+response);

                        // A response that arrives three seconds or more after the request began
                        // also calls IOUtils.ChangeIP.
                        if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3){
                            IOUtils.ChangeIP(22);
                        }

                        if (mProgressDilog!=null){
                            mProgressDilog.dissmissProgressDilog();
                        }
                        // An 18-character body or one containing "Err" leaves the screen open; any
                        // other body is read as a JSON array whose first element replaces
                        // MelviDorApplication.currentDevice.
                        if (response.length() == 18) {

                        } else {
                            if (response.contains("Err")) {

                            } else {
                                try {
                                    JSONArray arr = new JSONArray(response);
                                    JSONObject obk = arr.getJSONObject(0);
                                    // The device field of this activity still points at the
                                    // previous object after this replacement.
                                    MelviDorApplication.currentDevice = new DeviceInfo(obk);

                                } catch (Exception e) {

                                }

                                // The screen closes even when the JSON could not be parsed.
                                CustomNameActivity.this.finish();
                            }
                        }
                    }
                });
    }

    /**
     * True only when an active network exists and reports itself available; a null context or any
     * exception gives false.
     */
    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo =mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /*--------------------------------------- 生命周期 ----------------------------------------*/

    @Override
    protected void onDestroy() {
        // The base class is destroyed first, then this activity is dropped from the shared
        // collector.
        super.onDestroy();
        ActivityCollector.removeActivity(this); // 将活动从活动管理器里移除
    }

    /**
     * Markers form rows 0-3, 4-7 and 8-11; this unchecks the buttons of the other two rows and
     * checks those rows' letter buttons, leaving the chosen row alone. For x = 5, markers 0-3 and
     * 8-11 are unchecked and rbA and rbC are checked.
     */
    private void changeChoice(int x) {
        if (x < 4) {
            rb_mark4.setChecked(false);
            rb_mark5.setChecked(false);
            rb_mark6.setChecked(false);
            rb_mark7.setChecked(false);
            rb_mark8.setChecked(false);
            rb_mark9.setChecked(false);
            rb_mark10.setChecked(false);
            rb_mark11.setChecked(false);
            rbB.setChecked(true);
            rbC.setChecked(true);
        } else if (x < 8) {
            rb_mark0.setChecked(false);
            rb_mark1.setChecked(false);
            rb_mark2.setChecked(false);
            rb_mark3.setChecked(false);
            rb_mark8.setChecked(false);
            rb_mark9.setChecked(false);
            rb_mark10.setChecked(false);
            rb_mark11.setChecked(false);
            rbA.setChecked(true);
            rbC.setChecked(true);
        } else {
            rb_mark0.setChecked(false);
            rb_mark1.setChecked(false);
            rb_mark2.setChecked(false);
            rb_mark3.setChecked(false);
            rb_mark4.setChecked(false);
            rb_mark5.setChecked(false);
            rb_mark6.setChecked(false);
            rb_mark7.setChecked(false);
            rbA.setChecked(true);
            rbB.setChecked(true);
        }
    }
}
