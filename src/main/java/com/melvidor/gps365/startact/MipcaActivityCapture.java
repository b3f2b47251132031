/*
 * Runs the camera barcode scanner and turns the decoded text into a numeric device code for the
 * screen that opened it. onCreate sets up CameraManager and asks for camera permission. onResume
 * opens the camera at once if the preview surface still exists; otherwise it waits for
 * surfaceCreated. initCamera opens the driver and creates the CaptureActivityHandler, and decoded
 * results arrive in handleDecode. handleDecode beeps and vibrates, normalises the text, and stores
 * it in LoginActivity.QR or AddDeviceActivity.QR depending on the stored "qrmode" preference, then
 * finishes. onPause stops the handler before closing the camera.
 */
package com.melvidor.gps365.startact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.fenletro.app.zxing.camera.CameraManager;
import com.fenletro.app.zxing.decoding.CaptureActivityHandler;
import com.fenletro.app.zxing.decoding.InactivityTimer;
import com.fenletro.app.zxing.view.ViewfinderView;
import com.melvidor.gps365.R;
import com.melvidor.gps365.menuact.ChatActivity;
import com.melvidor.gps365.titleact.AddDeviceActivity;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.UIUtils;

import java.io.IOException;
import java.util.Vector;

public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback{

	 /**
	  * Request code passed with the permission request so the callback can tell this request
	  * apart; the array holds only the camera permission.
	  */
	 private static final int REQUEST_EXTERNAL_STORAGE = 12; // 权限申请自定义码
	 private static String[] PERMISSIONS_STORAGE = {Manifest.permission.CAMERA}; // 需要申请的权限
	 
	 /**
	  * Only checks the camera permission. When it is missing, the request is started
	  * asynchronously and this method returns without waiting, so the camera may fail to open
	  * until the user grants it.
	  */
	 public static void verifyStoragePermissions(Activity activity) {  //申请权限
		    // Check if we have camera permission
		    int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
		    if (writePermission != PackageManager.PERMISSION_GRANTED) {
		        // 还没有授权，申请授权;此方法的第三个参数为自定义常量，用于在后面的回调方法中识别此次申请
		        ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
		    }
	 }
	 
      
	 /**
	  * Non-null only while decoding can run: initCamera creates it after the driver opens, and
	  * onPause quits it and sets it back to null.
	  */
	 private CaptureActivityHandler handler;
	 private ViewfinderView viewfinderView;
	 /**
	  * Set by surfaceCreated and cleared by surfaceDestroyed; onResume reads it to choose between
	  * opening the camera now or waiting for the surface callback.
	  */
	 private boolean hasSurface;
	 /**
	  * Both this field and characterSet are reset to null on every onResume and passed unchanged
	  * into a new CaptureActivityHandler.
	  */
	 private Vector<BarcodeFormat> decodeFormats;
	 private String characterSet;
	 private InactivityTimer inactivityTimer;
	 private MediaPlayer mediaPlayer;
	 /**
	  * Turned off in onResume when the ringer mode is not normal, so a silent or vibrate-only
	  * phone gets no beep.
	  */
	 private boolean playBeep;
	 /**
	  * Applied to both the left and right channels of the beep player.
	  */
	 private static final float BEEP_VOLUME = 0.10f;
	 private boolean vibrate;
	 /**
	  * Milliseconds of vibration after each decoded code.
	  */
	 private static final long VIBRATE_DURATION = 2000L;

	 
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  // A window feature has to be requested before setContentView, so these two calls cannot swap
	  // places.
	  requestWindowFeature(Window.FEATURE_NO_TITLE);
	  setContentView(R.layout.activity_capture);
	  getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	  // Must run before initCamera and onPause call CameraManager.get().
	  CameraManager.init(getApplication());
	  viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
	  // Runtime permission requests exist only from API 23 on; older systems grant the camera
	  // permission at install time.
	  if (Build.VERSION.SDK_INT >= 23) {	//系统版本不低于23时运行时申请权限
		   verifyStoragePermissions(this); 
	  }
	  hasSurface = false;
	  inactivityTimer = new InactivityTimer(this);
	 }

	@Override
	 protected void onResume() {
	  super.onResume();
	  SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
	  SurfaceHolder surfaceHolder = surfaceView.getHolder();
	  // The surface can outlive a pause, so the camera is reopened directly. Otherwise this
	  // activity registers for surface callbacks and surfaceCreated opens the camera later.
	  if (hasSurface) {
	   initCamera(surfaceHolder);
	  } else {
	   surfaceHolder.addCallback(this);
	   surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	  }
	  decodeFormats = null;
	  characterSet = null;
	  playBeep = true;
	  AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
	  if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
	   playBeep = false;
	  }
	  // Builds the player only when playBeep is still true and no player exists yet.
	  initBeepSound();
	  vibrate = true;
	 }

	 @Override
	 protected void onPause() {
	  super.onPause();
	  // The handler is stopped and dropped before the driver is closed. Nulling it lets initCamera
	  // build a new one on the next resume.
	  if (handler != null) {
	   handler.quitSynchronously();
	   handler = null;
	  }
	  CameraManager.get().closeDriver();
	 }
	 

	 @Override
	 protected void onDestroy() {
		 ActivityCollector.removeActivity(this);
		 inactivityTimer.shutdown();
		 if (mediaPlayer != null) {
			 mediaPlayer.release();
			 mediaPlayer = null;
		 }
		 super.onDestroy();
	 }
	 
	 /**
	  * Normalises the decoded text, then passes it on. Numeric text goes straight to the final
	  * check. URL text must contain "x=" and "topin". Other text longer than 21 characters goes
	  * through getFromBase64, and other text of up to 14 characters is decoded in place. Decoding
	  * keeps the first character as the head and the last as the check mark, parses the middle as
	  * hex, and appends its decimal value to the head. Any exception inside leaves resultString as
	  * it was last set and falls through to the numeric check.
	  */
	 public void handleDecode(Result obj, Bitmap barcode) {
		 inactivityTimer.onActivity();
		 playBeepSoundAndVibrate();
		 String resultString = obj.getText();
		 try{ 
			// Empty text only shows the failure toast and skips the numeric check, so an empty
			// string is what gets passed on below.
			if (resultString.equals("")) {
				Toast.makeText(MipcaActivityCapture.this, UIUtils.getString(R.string.scan_fail), Toast.LENGTH_SHORT).show();
			}else{
				
			    if(ChatActivity.isNumeric(resultString)==false){
				    
			 	  if(resultString.indexOf("http")>-1){//扫描的URL	
			 		  
		                try{
		                	
						   // The test for "topin" ignores case, but the test for "x=" does not.
						   // Everything after the first "x=" becomes the code to decode.
						   if(resultString.indexOf("x=")>-1 && resultString.toLowerCase().indexOf("topin")>-1){
			                resultString=resultString.substring(resultString.indexOf("x=")+2).trim();
			                if(resultString.length()<15){  
				               String last=resultString.substring(resultString.length()-1);//校码位
				               String head=resultString.substring(0, 1);//通信平台位
				               resultString=resultString.substring(1, resultString.length()-1);
				               // Example: "11000000000006" gives head "1", check "6", and hex
				               // middle "100000000000" = 17592186044416, so result is
				               // "117592186044416".
				               String result=head+Long.parseLong(resultString,16);//激活盒（W+14)
				               String last2=result.substring(result.length()-1);//校码位即激活盒最后一位
				               // The check mark passes when it is "A" or equals the last digit of
				               // the decoded number. In the example, "6" matches "6".
				               if(last.equals("A") ||last.equals(last2)||last=="A"||last==last2){
					                if(ChatActivity.isNumeric(result)==true && result.length()==15){
					                	if(!last.equals("A") && last!="A"){
					                	  // When the check mark is a digit, the tail from index 9
					                	  // is appended. In the example, "044416" is added, giving
					                	  // the 21-character "117592186044416044416". With "A",
					                	  // the 15 digits are kept as they are.
					                	  result=result+result.substring(9);
					                	}
					                	resultString=result;
					                }else{
					                	resultString="";
					       			    Toast.makeText(MipcaActivityCapture.this, UIUtils.getString(R.string.scan_fail), Toast.LENGTH_SHORT).show();
					                }
				               }else{
				            	   resultString="";
				       			   Toast.makeText(MipcaActivityCapture.this, UIUtils.getString(R.string.scan_fail), Toast.LENGTH_SHORT).show();
				               }	
			                }else{
			                	 resultString="";	
			       			     Toast.makeText(MipcaActivityCapture.this, UIUtils.getString(R.string.scan_fail), Toast.LENGTH_SHORT).show();
			                }
			                
		                   }else{
		        			    resultString="";	
		        			    Toast.makeText(MipcaActivityCapture.this, UIUtils.getString(R.string.scan_fail), Toast.LENGTH_SHORT).show();
		                   }
			
		                }catch(Exception w){
		                }
	                 
			  
			 }else{ //条码信息
			 	 // Codes longer than 21 characters are decoded with getFromBase64. If the decoded
			 	 // text contains "http", it is rejected.
			 	 if(resultString.length()>21){
			 		 resultString=IOUtils.getFromBase64(resultString);
				  	 if(resultString.indexOf("http")>-1){
				  		   resultString="";	
				  		   Toast.makeText(MipcaActivityCapture.this, UIUtils.getString(R.string.scan_fail), Toast.LENGTH_SHORT).show();
				  	 }
			 	 }else  try{	
			 		 if(resultString.indexOf("http")>-1){
					       resultString="";	
					       Toast.makeText(MipcaActivityCapture.this, UIUtils.getString(R.string.scan_fail), Toast.LENGTH_SHORT).show();
			 		 }else{
			 			 // Same hex decoding as the URL branch, without the "x=" prefix. Plain
			 			 // codes of 15 to 21 characters are rejected.
			 			 if(resultString.length()<=14){
							   
				               String last=resultString.substring(resultString.length()-1);//校码位
				               String head=resultString.substring(0, 1);//通信平台位
				               resultString=resultString.substring(1, resultString.length()-1);
				               resultString=head+Long.parseLong(resultString,16);//激活盒（W+14)
				               String last2=resultString.substring(resultString.length()-1);//校码位
				               if(last.equals("A") ||last.equals(last2)||last=="A"||last==last2){
					                if(ChatActivity.isNumeric(resultString)==true && resultString.length()==15){
					                	if(!last.equals("A") && last!="A"){
					                	   resultString=resultString+resultString.substring(9);
					                	}
					                }else{
					                	resultString="";
					       			    Toast.makeText(MipcaActivityCapture.this, UIUtils.getString(R.string.scan_fail), Toast.LENGTH_SHORT).show();
					                }
				               }else{
				            	   resultString="";
				       			   Toast.makeText(MipcaActivityCapture.this, UIUtils.getString(R.string.scan_fail), Toast.LENGTH_SHORT).show();
				               }
						 }else{
							 resultString="";	
			       			 Toast.makeText(MipcaActivityCapture.this, UIUtils.getString(R.string.scan_fail), Toast.LENGTH_SHORT).show();  
						 }
			 		 }
			 	 }catch(Exception e){
		   		   }
			 }
		    }
	        // Only a string that passes ChatActivity.isNumeric is returned as RESULT_OK under the
	        // extra "result". Anything else is cleared and reported as a failure.
	        if(ChatActivity.isNumeric(resultString)==true){
	    	    Intent resultIntent = new Intent();
			    Bundle bundle = new Bundle();
				bundle.putString("result", resultString);
				resultIntent.putExtras(bundle);
				this.setResult(RESULT_OK, resultIntent);
	        }else{
	        	resultString="";
	        	Toast.makeText(MipcaActivityCapture.this, UIUtils.getString(R.string.scan_fail), Toast.LENGTH_SHORT).show(); 
	        }
			}
		 }catch(Exception e){}
		 
		 // An empty or "1" qrmode means the scan was started from the first screen. The code goes
		 // to LoginActivity.QR and WelcomeActivity is reopened. Any other mode hands it to
		 // AddDeviceActivity.QR.
		 String qrmode=preferenceUtil.getString("qrmode");
		 
		 try{
			   if(qrmode.equals("") || qrmode.equals(null) || qrmode.equals("1")){//首页扫描
				   Intent localIntent = new Intent(MipcaActivityCapture.this, WelcomeActivity.class);
		           startActivity(localIntent);
		           LoginActivity.QR = resultString;
		           finish();//结束当前的activity的生命周期
		       }else{
				    AddDeviceActivity.QR = resultString;
				    finish();//结束当前的activity的生命周期
			    }
		 }catch(Exception e){}

          // Runs even if the mode lookup throws, so the scanner always closes after a decode.
          finish();
	 }

	 /**
	  * If opening fails (IOException or RuntimeException, for example when camera permission is
	  * not yet granted), it returns quietly with handler still null. No decoding runs until the
	  * next resume or surface creation tries again.
	  */
	 private void initCamera(SurfaceHolder surfaceHolder) {
	  try {
	   CameraManager.get().openDriver(surfaceHolder);
	  } catch (IOException ioe) {
	   return;
	  } catch (RuntimeException e) {
	   return;
	  }
	  if (handler == null) {
	   handler = new CaptureActivityHandler(MipcaActivityCapture.this, decodeFormats,
	     characterSet);
	  }
	 }

	 @Override
	 public void surfaceChanged(SurfaceHolder holder, int format, int width,
	   int height) {

	 }

	 @Override
	 public void surfaceCreated(SurfaceHolder holder) {
	  // The guard makes the camera open once per surface, even if the callback fires again.
	  if (!hasSurface) {
	   hasSurface = true;
	   initCamera(holder);
	  }
	 }

	 @Override
	 public void surfaceDestroyed(SurfaceHolder holder) {
	  // Clearing this makes the next onResume wait for a new surface instead of opening the camera
	  // on one that is gone.
	  hasSurface = false;

	 }

	 public ViewfinderView getViewfinderView() {
	  return viewfinderView;
	 }

	 /**
	  * Returns null while the camera is closed or failed to open, so callers must expect null.
	  */
	 public Handler getHandler() {
	  return handler;
	 }

	 public void drawViewfinder() {
	  viewfinderView.drawViewfinder();

	 }

	 /**
	  * The beep comes from the raw "beep" resource on the music stream. If setDataSource or
	  * prepare throws IOException, the player is dropped, and later scans vibrate without sound.
	  */
	 private void initBeepSound() {
	  if (playBeep && mediaPlayer == null) {
	   // Makes the hardware volume keys adjust the same stream the beep plays on.
	   setVolumeControlStream(AudioManager.STREAM_MUSIC);
	   mediaPlayer = new MediaPlayer();
	   mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	   mediaPlayer.setOnCompletionListener(beepListener);

	   AssetFileDescriptor file = getResources().openRawResourceFd(
	     R.raw.beep);
	   try {
	    mediaPlayer.setDataSource(file.getFileDescriptor(),
	      file.getStartOffset(), file.getLength());
	    file.close();
	    mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
	    // Synchronous prepare, so start() in playBeepSoundAndVibrate can be called right away.
	    mediaPlayer.prepare();
	   } catch (IOException e) {
	    mediaPlayer = null;
	   }
	  }
	 }

	 private void playBeepSoundAndVibrate() {
	  if (playBeep && mediaPlayer != null) {
	   mediaPlayer.start();
	  }
	  // vibrate is set true on every onResume, so each decode vibrates for VIBRATE_DURATION.
	  if (vibrate) {
	   Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	   vibrator.vibrate(VIBRATE_DURATION);
	  }
	 }

	 /**
	  * Rewinds the player after each beep so the next start() plays from the beginning.
	  */
	 private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
	  @Override
	  public void onCompletion(MediaPlayer mediaPlayer) {
	   mediaPlayer.seekTo(0);
	  }
	 };
	 
	 /**
	  * Back uses the same qrmode rule as handleDecode: the first-screen mode returns to
	  * WelcomeActivity, any other mode reopens AddDeviceActivity. The default back behaviour is
	  * not called.
	  */
	 @Override
	 public void onBackPressed() {
		    
		 	String qrmode=preferenceUtil.getString("qrmode");
		    if(qrmode.equals("") || qrmode.equals(null) || qrmode.equals("1")){//首页扫描
		    	Intent localIntent = new Intent(MipcaActivityCapture.this, WelcomeActivity.class);
		        startActivity(localIntent);
		        finish();//结束当前的activity的生命周期
	        }else{
			    Intent intent = new Intent(MipcaActivityCapture.this, AddDeviceActivity.class);
		        startActivity(intent);
	 	        finish();//结束当前的activity的生命周期
			 }
		    finish();
	 }
	 
}
