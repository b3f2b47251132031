package com.melvidor.gps365.menuact;
import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.blankj.utilcode.util.DeviceUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.adapter.CommonAdapter;
import com.melvidor.gps365.adapter.ViewHolder;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.ItemAlertInfo;
import com.melvidor.gps365.bean.ItemChatInfo;
import com.melvidor.gps365.listener.OnFtpAudioActivitiyListener;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.UIUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Chat screen for one device. Holds push-to-talk recording state and the cached record string md5,
 * which HandleDat splits into per-day files that CheckDat lists.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, OnFtpAudioActivitiyListener , Serializable{
    private TextView recordingHint;
    private LinearLayout recordingContainer;
    private String myName;
    private String myIMEI;
    private int myType;
    private boolean chating;
    private MediaRecorder recorder;
    private File audiofile;

    private DeviceInfo device;
    String md5;
    private ItemChatInfo currItemChatInfo;

    private boolean isSend;
    // Splits the cached records into one file per day
    private  void  HandleDat(){
        // md5 must be non-null. An empty string writes nothing. If every record fails, Sdate stays
        // empty, both writes below use the bare imei key with an empty list, and md5 becomes
        // empty.
        if(md5.length()>0){
            String[] mymd5=md5.split(";");
            String Sdate="";
            String New_md5="";
            for (int i=0;i<mymd5.length;i++){
                String[] mydat=mymd5[i].split("@#@");
                try {
                    // Records are grouped by runs of equal day keys. The key is the first 10
                    // characters of the transformed time in field 2. When the day changes, the run
                    // collected so far is written under the previous day, and a new run starts
                    // with this record. The Sdate check keeps the very first record from writing
                    // an empty run.
                    if(!DateUtil.transform(mydat[2]).substring(0,10).equals(Sdate) && !Sdate.equals("")){
                        //写昨日的数据
                        IOUtils.writemd5(getApplicationContext(), FileUtils.encodeWord(device.imei+Sdate),New_md5) ;
                        New_md5=mymd5[i]+";";
                        Sdate=DateUtil.transform(mydat[2]).substring(0,10);
                    }else if(Sdate.equals("")){
                        Sdate=DateUtil.transform(mydat[2]).substring(0,10);
                        New_md5+=mymd5[i]+";";
                    }else if(DateUtil.transform(mydat[2]).substring(0,10).equals(Sdate)){
                        New_md5+=mymd5[i]+";";
                    }
                } catch (Exception e) {
                    IOUtils.log(getApplicationContext(), "Chat Exception e102b");
                }
            }
            try {
                // Example: records r1 and r2 on day D1, then r3 on day D2. The loop writes
                // "r1;r2;" under imei+D1. Here "r3;" is written under imei+D2 and again under the
                // bare imei key, and md5 becomes "r3;". Only the last run survives in md5 and
                // under the bare key.
                IOUtils.writemd5(getApplicationContext(), FileUtils.encodeWord(device.imei+Sdate),New_md5) ;
                IOUtils.writemd5(getApplicationContext(), FileUtils.encodeWord(device.imei),New_md5) ;
                md5=New_md5;
            } catch (Exception ex) {
                IOUtils.log(getApplicationContext(), "write Exception e102e");
            }
        }

    }
    // Builds the list of days that have saved chat data and drops near-empty files
    private void CheckDat(){
        try {
          // A null external directory or file listing throws a NullPointerException here or at the
          // sort, and the empty catch swallows it. Any exception ends the scan silently, leaving
          // ALLROUTER as built so far.
          String storagePath =  getExternalFilesDir("chat").getAbsolutePath();
          File file=new File(storagePath);
          File[] fileArr = file.listFiles();
          // Files are ordered by newest modification time first, so days come out in the order
          // their files were last written, not in date order.
          Arrays.sort(fileArr, new Comparator<File>() {
              @Override
              public int compare(File o1, File o2) {
                  return Long.compare(o2.lastModified(), o1.lastModified());
              }
          });


            // An empty directory leaves Config.ALLROUTER untouched. Otherwise "[" is appended to
            // whatever it already holds.
            if (fileArr.length > 0) {
                Config.ALLROUTER=Config.ALLROUTER+"[";
                for (int i=0;i<fileArr.length;i++){
                    if(fileArr[i].getName().indexOf(".dat")>-1){
                        // A file of 10 bytes or less is deleted before its name is decoded, so
                        // this cleanup also removes other devices' files.
                        if(fileArr[i].length()>10){
                            String date= fileArr[i].getName().replace(".dat","");
                           date= FileUtils.decodeWord(date);
                            if(date.startsWith(device.imei)){
                                // The decoded name is expected to be the imei followed by a day
                                // key of at least 10 characters. replace removes every occurrence
                                // of the imei, not just the prefix.
                                if(date.length()>20){
                             date=(date.replace(device.imei,""));
                                // A length over 1 means an entry already follows the "[", so a
                                // comma is needed. This assumes ALLROUTER was empty before the
                                // scan. With two days the result is [{"d":"D2"},{"d":"D1"}].
                                if(Config.ALLROUTER.length()>1){
                                    Config.ALLROUTER=Config.ALLROUTER+",{\"d\":\""+date.substring(0,10)+"\"}";
                                }else{
                                    Config.ALLROUTER=Config.ALLROUTER+"{\"d\":\""+date.substring(0,10)+"\"}";
                                }

                                }
                            }
                        }else{
                            fileArr[i].delete();
                        }
                    }
                }
                // With no accepted entry, the lone "[" is discarded and ALLROUTER becomes empty
                // rather than "[]".
                if(Config.ALLROUTER.length()>1){
                    Config.ALLROUTER=Config.ALLROUTER+"]";
                }else{
                    Config.ALLROUTER="";
                }


            }

        } catch (Exception e) {
        }
    }
    /**
     * Resolves a content Uri for an audio file. It tries an existing MediaStore row matched by
     * path first, otherwise a FileProvider Uri or a new MediaStore row. Returns null when no row
     * matches and the file does not exist.
     */
    private Uri NgetAudioContentUri(Context context, File soundFile) {
        String filePath = soundFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Audio.Media._ID },
                MediaStore.Audio.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            // The projection holds only _ID, so this index is 0.
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/audio/media");
            IOUtils.log(getApplicationContext()," baseUri "+ baseUri.toString());
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (soundFile.exists()) {
                Uri uri =null;
                if(DeviceUtils.getSDKVersionCode()>=24){
                     uri= FileProvider.getUriForFile(context, "com.melvidor.gps365.fileProvider", soundFile);
                }else{
                    // Below API 24 the file is registered in MediaStore by its path. insert may
                    // return null.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, filePath);
                    uri = context.getContentResolver().insert(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                }
                return uri;
            }

        }
        return null;
    }
    /**
     * Row adapter for alert items. Numeric message codes 1 to 82 map to alert_type strings, and
     * other text gets its leading leave or back keyword localized.
     */
    public class MsgAdapter extends CommonAdapter<ItemAlertInfo> {

        public MsgAdapter(Context context, List<ItemAlertInfo> list, int rowId) {
            super(context, list, rowId);
        }

        @Override
        public void convert(ViewHolder viewHolder, ItemAlertInfo itemAlertInfo) {
            viewHolder.setText(R.id.tvTime, DateUtil.transform(itemAlertInfo.getUpdatetime()));
            viewHolder.setText(R.id.tvImei, "["+itemAlertInfo.getImei()+"]");
            String msg="";
            try {
                // A non-numeric message throws NumberFormatException, so text alerts always take
                // the catch branch below. The default case only sees numbers outside 1 to 82, and
                // these keep their raw text.
                switch (Integer.valueOf(Integer.parseInt(itemAlertInfo.getMsg()))) {
                    case 1:
                        msg=UIUtils.getString(R.string.alert_type_1);
                        break;
                    case 2:
                        msg=UIUtils.getString(R.string.alert_type_2);
                        break;
                    case 3:
                        msg=UIUtils.getString(R.string.alert_type_3);
                        break;
                    case 4:
                        msg=UIUtils.getString(R.string.alert_type_4);
                        break;
                    case 5:
                        msg=UIUtils.getString(R.string.alert_type_5);
                        break;
                    case 6:
                        msg=UIUtils.getString(R.string.alert_type_6);
                        break;
                    case 7:
                        msg=UIUtils.getString(R.string.alert_type_7);
                        break;
                    case 8:
                        msg=UIUtils.getString(R.string.alert_type_8);
                        break;
                    case 9:
                        msg=UIUtils.getString(R.string.alert_type_9);
                        break;
                    case 10:
                        msg=UIUtils.getString(R.string.alert_type_10);
                        break;
                    case 11:
                        msg=UIUtils.getString(R.string.alert_type_11);
                        break;
                    case 12:
                        msg=UIUtils.getString(R.string.alert_type_12);
                        break;
                    case 13:
                        msg=UIUtils.getString(R.string.alert_type_13);
                        break;
                    case 14:
                        msg=UIUtils.getString(R.string.alert_type_14);
                        break;
                    case 15:
                        msg=UIUtils.getString(R.string.alert_type_15);
                        break;
                    case 16:
                        msg=UIUtils.getString(R.string.alert_type_16);
                        break;
                    case 17:
                        msg=UIUtils.getString(R.string.alert_type_17);
                        break;
                    case 18:
                        msg=UIUtils.getString(R.string.alert_type_18);
                        break;
                    case 19:
                        msg=UIUtils.getString(R.string.alert_type_19);
                        break;
                    case 20:
                        msg=UIUtils.getString(R.string.alert_type_20);
                        break;
                    case 21:
                        msg=UIUtils.getString(R.string.alert_type_21);
                        break;
                    case 22:
                        msg=UIUtils.getString(R.string.alert_type_22);
                        break;
                    case 23:
                        msg=UIUtils.getString(R.string.alert_type_23);
                        break;
                    case 24:
                        msg=UIUtils.getString(R.string.alert_type_24);
                        break;
                    case 25:
                        msg=UIUtils.getString(R.string.alert_type_25);
                        break;
                    case 26:
                        msg=UIUtils.getString(R.string.alert_type_26);
                        break;
                    case 27:
                        msg=UIUtils.getString(R.string.alert_type_27);
                        break;
                    case 28:
                        msg=UIUtils.getString(R.string.alert_type_28);
                        break;
                    case 29:
                        msg=UIUtils.getString(R.string.alert_type_29);
                        break;
                    case 30:
                        msg=UIUtils.getString(R.string.alert_type_30);
                        break;
                    case 31:
                        msg=UIUtils.getString(R.string.alert_type_31);
                        break;
                    case 32:
                        msg=UIUtils.getString(R.string.alert_type_32);
                        break;
                    case 33:
                        msg=UIUtils.getString(R.string.alert_type_33);
                        break;
                    case 34:
                        msg=UIUtils.getString(R.string.alert_type_34);
                        break;
                    case 35:
                        msg=UIUtils.getString(R.string.alert_type_35);
                        break;
                    case 36:
                        msg=UIUtils.getString(R.string.alert_type_36);
                        break;
                    case 37:
                        msg=UIUtils.getString(R.string.alert_type_37);
                        break;
                    case 38:
                        msg=UIUtils.getString(R.string.alert_type_38);
                        break;
                    case 39:
                        msg=UIUtils.getString(R.string.alert_type_39);
                        break;
                    case 40:
                        msg=UIUtils.getString(R.string.alert_type_40);
                        break;
                    case 41:
                        msg=UIUtils.getString(R.string.alert_type_41);
                        break;
                    case 42:
                        msg=UIUtils.getString(R.string.alert_type_42);
                        break;
                    case 43:
                        msg=UIUtils.getString(R.string.alert_type_43);
                        break;
                    case 44:
                        msg=UIUtils.getString(R.string.alert_type_44);
                        break;
                    case 45:
                        msg=UIUtils.getString(R.string.alert_type_45);
                        break;
                    case 46:
                        msg=UIUtils.getString(R.string.alert_type_46);
                        break;
                    case 47:
                        msg=UIUtils.getString(R.string.alert_type_47);
                        break;
                    case 48:
                        msg=UIUtils.getString(R.string.alert_type_48);
                        break;
                    case 49:
                        msg=UIUtils.getString(R.string.alert_type_49);
                        break;
                    case 50:
                        msg=UIUtils.getString(R.string.alert_type_50);
                        break;
                    case 51:
                        msg=UIUtils.getString(R.string.alert_type_51);
                        break;
                    case 52:
                        msg=UIUtils.getString(R.string.alert_type_52);
                        break;
                    case 53:
                        msg=UIUtils.getString(R.string.alert_type_53);
                        break;
                    case 54:
                        msg=UIUtils.getString(R.string.alert_type_54);
                        break;
                    case 55:
                        msg=UIUtils.getString(R.string.alert_type_55);
                        break;
                    case 56:
                        msg=UIUtils.getString(R.string.alert_type_56);
                        break;
                    case 57:
                        msg=UIUtils.getString(R.string.alert_type_57);
                        break;
                    case 58:
                        msg=UIUtils.getString(R.string.alert_type_58);
                        break;
                    case 59:
                        msg=UIUtils.getString(R.string.alert_type_59);
                        break;
                    case 60:
                        msg=UIUtils.getString(R.string.alert_type_60);
                        break;
                    case 61:
                        msg=UIUtils.getString(R.string.alert_type_61);
                        break;
                    case 62:
                        msg=UIUtils.getString(R.string.alert_type_62);
                        break;
                    case 63:
                        msg=UIUtils.getString(R.string.alert_type_63);
                        break;
                    case 64:
                        msg=UIUtils.getString(R.string.alert_type_64);
                        break;
                    case 65:
                        msg=UIUtils.getString(R.string.alert_type_65);
                        break;
                    case 66:
                        msg=UIUtils.getString(R.string.alert_type_66);
                        break;
                    case 67:
                        msg=UIUtils.getString(R.string.alert_type_67);
                        break;
                    case 68:
                        msg=UIUtils.getString(R.string.alert_type_68);
                        break;
                    case 69:
                        msg=UIUtils.getString(R.string.alert_type_69);
                        break;
                    case 70:
                        msg=UIUtils.getString(R.string.alert_type_70);
                        break;
                    case 71:
                        msg=UIUtils.getString(R.string.alert_type_71);
                        break;
                    case 72:
                        msg=UIUtils.getString(R.string.alert_type_72);
                        break;
                    case 73:
                        msg=UIUtils.getString(R.string.alert_type_73);
                        break;
                    case 74:
                        msg=UIUtils.getString(R.string.alert_type_74);
                        break;
                    case 75:
                        msg=UIUtils.getString(R.string.alert_type_75);
                        break;
                    case 76:
                        msg=UIUtils.getString(R.string.alert_type_76);
                        break;
                    case 77:
                        msg=UIUtils.getString(R.string.alert_type_77);
                        break;
                    case 78:
                        msg=UIUtils.getString(R.string.alert_type_78);
                        break;
                    case 79:
                        msg=UIUtils.getString(R.string.alert_type_79);
                        break;
                    case 80:
                        msg=UIUtils.getString(R.string.alert_type_80);
                        break;
                    case 81:
                        msg=UIUtils.getString(R.string.alert_type_81);
                        break;
                    case 82:
                        msg=UIUtils.getString(R.string.alert_type_82);
                        break;
                    default:
                        msg=itemAlertInfo.getMsg().toString().startsWith("离开")? itemAlertInfo.getMsg().toString().replace("离开",UIUtils.getString(R.string.exit)) :(
                                itemAlertInfo.getMsg().toString().startsWith("Leave")?itemAlertInfo.getMsg().toString().replace("Leave", UIUtils.getString(R.string.exit)) :
                                        (itemAlertInfo.getMsg().toString().startsWith("離開")?itemAlertInfo.getMsg().toString().replace("離開", UIUtils.getString(R.string.exit)): (
                                                itemAlertInfo.getMsg().toString().startsWith("返回")?itemAlertInfo.getMsg().toString().replace("返回", UIUtils.getString(R.string.back)):(itemAlertInfo.getMsg().toString().startsWith("Back")?itemAlertInfo.getMsg().toString().replace("Back", UIUtils.getString(R.string.back)):(itemAlertInfo.getMsg().toString().startsWith("返回")?itemAlertInfo.getMsg().toString().replace("返回", UIUtils.getString(R.string.back)):itemAlertInfo.getMsg())))
                                        ));
                        break;
                }
            }catch (Exception e){
                // Same fallback as the default case. replace changes every occurrence, not only
                // the leading one, so "Leave A, Leave B" gets the exit string twice. Example:
                // "Leave zone A" becomes the exit string followed by " zone A". getMsg must be
                // non-null here, since toString is called on it.
                msg=itemAlertInfo.getMsg().toString().startsWith("离开")? itemAlertInfo.getMsg().toString().replace("离开",UIUtils.getString(R.string.exit)) :(
                        itemAlertInfo.getMsg().toString().startsWith("Leave")?itemAlertInfo.getMsg().toString().replace("Leave", UIUtils.getString(R.string.exit)) :
                                (itemAlertInfo.getMsg().toString().startsWith("離開")?itemAlertInfo.getMsg().toString().replace("離開", UIUtils.getString(R.string.exit)): (
                                        itemAlertInfo.getMsg().toString().startsWith("返回")?itemAlertInfo.getMsg().toString().replace("返回", UIUtils.getString(R.string.back)):(itemAlertInfo.getMsg().toString().startsWith("Back")?itemAlertInfo.getMsg().toString().replace("Back", UIUtils.getString(R.string.back)):(itemAlertInfo.getMsg().toString().startsWith("返回")?itemAlertInfo.getMsg().toString().replace("返回", UIUtils.getString(R.string.back)):itemAlertInfo.getMsg())))
                                ));
                IOUtils.log(getApplicationContext(), "Chat Exception e36");
            }
            viewHolder.setText(R.id.tvMsg,msg);
        }
    }
    /**
     * Returns true only while chating is set and RECORD_AUDIO is held. A positive request also
     * asks the user, with request code 18. That answer arrives later, so this call still returns
     * false. The touch listener passes 0 and never asks.
     */
    private boolean isRecordAudioPermissionGranted(int request){
        if(!chating){
            return false;
        }
        // Runtime permissions start at API 23, and requestPermissions exists only from there on.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        int permission= ContextCompat.checkSelfPermission(ChatActivity.this,
                Manifest.permission.RECORD_AUDIO);

        if (permission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (request>0){
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},18);
        }

        return false;
    }
    /**
     * Back only finishes this activity.
     */
    @Override
    public void onBackPressed() {
        startBaseContentActivity();
    }
    private void startBaseContentActivity() {
        finish();
    }

    /**
     * Push-to-talk: pressing starts recording, sliding above the button marks the message
     * cancelled, and releasing stops it and sends it unless cancelled.
     */
    public class PressToSpeakListen implements View.OnTouchListener {
        private String chatTimeFormat;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning false on ACTION_DOWN stops this view from receiving the MOVE and
                    // UP events of the same gesture.
                    if(!isRecordAudioPermissionGranted(0)){
                        return false;
                    }
                    // Press start time. ACTION_UP treats anything under 1000 ms as an accidental
                    // tap.
                    Config.logTime = System.currentTimeMillis();
                    if (!isNetworkConnected(ChatActivity.this)) {
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        return false;
                    }

                    // A recorder left from an earlier press is stopped and released first. stop
                    // throws when recording never started or captured no data, so errors are only
                    // logged and release still runs.
                    if (recorder != null) {
                        try {
                            recorder.setOnErrorListener(null);
                            recorder.setOnInfoListener(null);
                            recorder.setPreviewDisplay(null);
                            recorder.stop();
                        } catch (IllegalStateException e) {
                            IOUtils.log(getApplicationContext(), "IllegalStateException:"+e);
                        } catch (RuntimeException e) {
                            IOUtils.log(getApplicationContext(), "RuntimeException:" + e);
                        } catch (Exception e) {
                            IOUtils.log(getApplicationContext(), "Exception:" + e);
                        }
                        recorder.release();
                        recorder = null;
                    }
                    File dir = new File(IOUtils.DataLoc(getBaseContext(), "chat"));
                    // The chat directory must already exist. Otherwise audiofile keeps its
                    // previous value, and if there is none, setOutputFile below throws.
                    if (dir.exists()) {
                        try {
                            currItemChatInfo = new ItemChatInfo();
                            currItemChatInfo.msgType = 2;
                            currItemChatInfo.date = new Date();
                            currItemChatInfo.setDate();
                            currItemChatInfo.senderName = myName;
                            currItemChatInfo.senderType = myType;
                            String fileNamePrefix = myName + "#" + myIMEI + "#" + currItemChatInfo.getFtpDateFormat();
                            // createTempFile inserts random digits between the prefix and ".amr",
                            // so recordings sharing a timestamp do not collide.
                            audiofile = File.createTempFile(fileNamePrefix, ".amr", dir);
                        } catch (Exception e) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e30");
                        }

                    }
                    // MediaRecorder requires this order: source, output format, encoder, output
                    // file, prepare, start. Any other order throws IllegalStateException.
                    recorder = new MediaRecorder();
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    recorder.setOutputFile(audiofile.getAbsolutePath());
                    try {
                        recorder.prepare();
                        recorder.start();
                        // Stops and sends the recording automatically after about 30 seconds
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (recordingContainer.getVisibility() == View.VISIBLE) {
                                    stopRecoder();
                                    recordingContainer.setVisibility(View.INVISIBLE);
                                    // isSend is set only by ACTION_MOVE. A press with no movement
                                    // uses the value from the previous gesture, which is false
                                    // before any gesture.
                                    if (isSend) {
                                        SubmitChatItemTask task = new SubmitChatItemTask(currItemChatInfo);
                                        task.execute();
                                    }
                                }
                            }
                        }, 30050);
                    } catch (Exception e) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e31");
                    }

                    updateMicStatus();
                    recordingContainer.setVisibility(View.VISIBLE);
                    recordingHint.setText(UIUtils.getString(R.string.slide_cancel_send));
                    recordingHint.setBackgroundColor(Color.TRANSPARENT);

                    break;
                case MotionEvent.ACTION_MOVE:
                    if(!isRecordAudioPermissionGranted(0)){
                        return false;
                    }
                    // Y is relative to the button, so a negative value means the finger is above
                    // its top edge.
                    if (event.getY() < 0) {
                        isSend = false;
                        recordingHint.setText(UIUtils.getString(R.string.up_cancel_send));

                    } else {
                        isSend = true;
                        recordingHint.setText(UIUtils.getString(R.string.slide_cancel_send));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    if(!isRecordAudioPermissionGranted(0)){
                        return false;
                    }
                    try {
                        // A tap under one second hides the container without stopping the
                        // recorder, and nothing is sent. The recorder stays until the next press
                        // stops and releases it.
                        if (System.currentTimeMillis() - Config.logTime < 1000) {
                            recordingContainer.setVisibility(View.INVISIBLE);
                            return false;
                        }
                        mProgressDilog.showProgressDilog(null);
                        // After an auto-stop the container is already hidden, so this guard keeps
                        // stop from running twice on the same recorder.
                        if (recordingContainer.getVisibility() == View.VISIBLE) {
                            stopRecoder();
                        }
                    } catch (Exception e) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e32");
                    }
                    try {
                        recordingContainer.setVisibility(View.INVISIBLE);
                        if (isSend) {

                            SubmitChatItemTask task = new SubmitChatItemTask(currItemChatInfo);
                            task.execute();
                        }
                    } catch (Exception e) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e32");
                    }
                    break;
                // Other actions, including ACTION_CANCEL, are not consumed and leave the recording
                // running until the timed stop.
                default:
                    return false;
            }

            // Returning true consumes the event, so the rest of the gesture keeps arriving here.
            return true;
        }
    }

}
