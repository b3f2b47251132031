/*
 * Shows and changes the on/off settings of the selected tracker and the app's own push alerts.
 * onCreate fetches the device's settings and decodes them into shared Config flags. It then hides
 * or shows rows by device model string, sets the toggles, and only after that attaches the click
 * handlers. Device handlers check Config.state, put the wanted value in a one-slot array and send
 * a numbered request through SubmitReq, changeVibStatus or send_Spd. Config is updated from those
 * arrays only when the server answers with success. The push toggle goes through initPushStatus
 * and SubmitToken instead, and the three device senders share a 500 ms debounce on Config.logTime.
 */
package com.melvidor.gps365.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import android.widget.ToggleButton
import com.baidu.android.pushservice.PushManager
import com.melvidor.gps365.R
import com.melvidor.gps365.MelviDorApplication
import com.melvidor.gps365.base.Tcp
import com.melvidor.gps365.bean.DeviceInfo
import com.melvidor.gps365.databinding.ActivityConsoleBinding
import com.melvidor.gps365.startact.BaseActivity
import com.melvidor.gps365.startact.LoginActivity
import com.melvidor.gps365.util.ActivityCollector
import com.melvidor.gps365.util.CommonUtils
import com.melvidor.gps365.util.Config
import com.melvidor.gps365.util.DeviceHelper
import com.melvidor.gps365.util.DeviceStatusStringUtils
import com.melvidor.gps365.util.FileUtils
import com.melvidor.gps365.util.IOUtils
import com.melvidor.gps365.util.MapUtil
import com.melvidor.gps365.util.NetUtil
import com.melvidor.gps365.util.UIUtils
import com.melvidor.gps365.widget.MProgressDilog
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Locale

/**
 * The device flags this screen reads and writes (setmot, setled, setsound, setrec, setcall,
 * setspd) are fields of Config rather than of the activity. The push choice is kept in
 * preferenceUtil under Config.ZX_ALERT_MODE: 1 when turned on here, 2 when turned off.
 */
class ConsoleActivity : BaseActivity<ActivityConsoleBinding>() {
    /**
     * Filled from the "userName" preference inside SubmitToken just before it is placed in the
     * token URL; nothing else here reads it.
     */
    private var userName: String = ""
    /**
     * Looked up only when push is switched off, and then used to cancel pending notifications.
     */
    private var notificationManager: NotificationManager? = null
    private lateinit var tbVibStatus: ToggleButton
    private lateinit var tbLedStatus: ToggleButton
    private lateinit var tbPushStatus: ToggleButton
    private lateinit var tbRecStatus: ToggleButton
    private lateinit var tbCallStatus: ToggleButton
    private lateinit var tbSpkStatus: ToggleButton
    /**
     * Third member of the recording group with tbRecStatus and tbCallStatus. It stands for setrec
     * and setcall both being 1, and the handlers switch the other two backgrounds off when it is
     * turned on.
     */
    private lateinit var tbRecTF: ToggleButton
    /**
     * These rows are shown or hidden from the device model string once the settings response
     * arrives; their layout defaults apply until then.
     */
    private lateinit var tfStatus: LinearLayout
    private lateinit var spkStatus: LinearLayout
    private lateinit var callStatus: LinearLayout
    private lateinit var recStatus: LinearLayout
    /**
     * tvr and tvs are found by the same ids as llr and lls, so each pair is one view. Hiding lls
     * or llr for a model therefore also hides the controls that carry the shutdown_msg and
     * restart_msg confirmations.
     */
    private lateinit var tvr: View
    private lateinit var tvs: View
    private lateinit var lls: LinearLayout
    private lateinit var llr: LinearLayout
    private lateinit var llled: LinearLayout
    private lateinit var spdStatus: LinearLayout

    /**
     * Appended as tel= to request 43 only when it is not empty; it starts empty.
     */
    private var soundCall: String = ""

    /**
     * Builds the screen in one pass: view lookups, then an asynchronous settings fetch whose
     * success path does all decoding, visibility rules, toggle states and listener wiring. If the
     * fetch fails, returns an 18-character or "Err" body, or throws while parsing, none of the
     * click handlers below are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.ic_menu_onoff)
        mProgressDilog = MProgressDilog(this)
        tbPushStatus = findViewById<View>(R.id.tbPushStatus) as ToggleButton
        tbVibStatus = findViewById<View>(R.id.tbVibStatus) as ToggleButton
        tbLedStatus = findViewById<View>(R.id.tbLedStatus) as ToggleButton
        tbRecStatus = findViewById<View>(R.id.tbRecStatus) as ToggleButton
        tbRecTF = findViewById<View>(R.id.tbRecTF) as ToggleButton
        tbSpkStatus = findViewById<View>(R.id.tbspkStatus) as ToggleButton
        tbCallStatus = findViewById<View>(R.id.tbCallStatus) as ToggleButton
        recStatus = findViewById<View>(R.id.recStatus) as LinearLayout
        tfStatus = findViewById<View>(R.id.tfStatus) as LinearLayout
        callStatus = findViewById<View>(R.id.callStatus) as LinearLayout
        spkStatus = findViewById<View>(R.id.spkStatus) as LinearLayout
        spdStatus = findViewById<View>(R.id.spdStatus) as LinearLayout
        lls = findViewById<View>(R.id.lls) as LinearLayout
        llr = findViewById<View>(R.id.llr) as LinearLayout
        llled = findViewById<View>(R.id.llled) as LinearLayout
        // Same lookup as lls two lines above, kept as a plain View for the shutdown handler.
        tvs = (findViewById<View>(R.id.lls) as View)
        tvr = findViewById<View>(R.id.llr)
        // Start time of the settings request; the response callback compares against
        // Config.LogTime (capital L), a different field from the Config.logTime used by the
        // debounce in the request senders.
        Config.LogTime = (System.currentTimeMillis())
        // The device is chosen by MelviDorApplication.currentImei, and tm carries MapUtil.getzone
        // for the current context.
        val url = (Config.SERVER_URL
                + "api_setting.php?imei=" + MelviDorApplication.currentImei
                + "&tm=" + MapUtil.getzone(mContext))
        OkHttpUtils
            .get()
            .url(url)
            .addHeader("User-Agent", Config.AGENT)
            .build()
            .connTimeOut(12000)
            .readTimeOut(12000)
            .writeTimeOut(12000)
            .execute(object : StringCallback() {
                // The activity check stops work on a screen that has already closed. After it,
                // only the progress dialog is dismissed and IOUtils.ChangeIP(22) is called; no
                // toast is shown for this fetch.
                override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
                    if (!CommonUtils.isAvailableActivity(mContext as Activity)) return
                    mProgressDilog?.dissmissProgressDilog()
                    IOUtils.ChangeIP(22)
                }

                override fun onResponse(response: String?, id: Int) {
                    if (!CommonUtils.isAvailableActivity(mContext as Activity))
                        return
                    IOUtils.log(
                        applicationContext,
                        response
                    )
                    // Integer seconds since Config.LogTime. Because of the truncating division, a
                    // reply after 3999 ms gives 3 and does nothing, while one after 4000 ms gives
                    // 4 and calls IOUtils.ChangeIP(22), even though the response itself is still
                    // used.
                    if ((System.currentTimeMillis() - Config.LogTime) / 1000 > 3) {
                        IOUtils.ChangeIP(22)
                    }
                    // A body of exactly 18 characters, or one containing "Err", is treated as
                    // having no settings: only the progress dialog is dismissed.
                    if (response!!.length != 18) {
                        if (!response.contains("Err")) {
                            try {
                                // Expects a JSON array and reads its first object. A missing key
                                // makes getString throw, which jumps to the catch below with a
                                // net_error toast; anything assigned before that point stays
                                // assigned.
                                val jsonObject = JSONArray(response).getJSONObject(0)
                                val deviceInfo: DeviceInfo = getCurrentDevice()
                                // toInt throws on non-numeric text, and that is also caught below,
                                // so sec, mot, montel and devicetel must all be present and
                                // numeric where parsed for the rest to run.
                                deviceInfo.sec = (jsonObject.getString("sec")).toInt()
                                Config.setmot = (jsonObject.getString("mot")).toInt()
                                Config.montel = (jsonObject.getString("montel"))
                                Config.devicetel = (jsonObject.getString("devicetel"))
                                // speed is applied only when it is neither the text "null" nor
                                // empty, so a JSON null or blank leaves Config.setspd unchanged.
                                if (jsonObject.getString("speed") != "null" && jsonObject.getString(
                                        "speed"
                                    ) != ""
                                ) {
                                    Config.setspd = (jsonObject.getString("speed")).toInt()
                                }
                                if (jsonObject.getString("onoff") != "null" && jsonObject.getString(
                                        "onoff"
                                    ) != ""
                                ) {
                                    // onoff is read as hexadecimal, and for 0 through 15 each flag
                                    // takes one bit: 1 led, 2 sound, 4 rec, 8 call. Example "b" is
                                    // 11: odd gives led 1, listed gives sound 1, not 4 to 7 and
                                    // below 12 gives rec 0, and 11 >= 10 gives call 1. Non-hex
                                    // text throws into the catch.
                                    val lightoff =
                                        (jsonObject.getString("onoff")).toInt(16)
                                    if (lightoff == 1 || lightoff == 3 || lightoff == 5 || lightoff == 7 || lightoff == 9 || lightoff == 11 || lightoff == 13 || lightoff == 15) Config.setled =
                                        1 else Config.setled = 0
                                    if (lightoff == 2 || lightoff == 3 || lightoff == 6 || lightoff == 7 || lightoff == 10 || lightoff == 11 || lightoff >= 14) Config.setsound =
                                        1 else Config.setsound = 0
                                    if (lightoff == 4 || lightoff == 5 || lightoff == 6 || lightoff == 7 || lightoff >= 12) Config.setrec =
                                        1 else Config.setrec = 0
                                    if (lightoff == 8 || lightoff == 9 || lightoff >= 10) Config.setcall =
                                        1 else Config.setcall = 0
                                }
                                // Visibility is reset to a fixed baseline first so the model rules
                                // below only need to hide or reveal from that baseline.
                                spkStatus.visibility = View.VISIBLE
                                tfStatus.visibility = View.GONE
                                recStatus.visibility = View.GONE
                                callStatus.visibility = View.GONE
                                var deviceinfo = getCurrentDevice()
                                // Rules by model string: a leading "8" or exactly "310P" hides the
                                // speaker row, "818" models also lose lls, llr and llled, and any
                                // model containing "E" hides the speaker row as well. The rules
                                // are applied in order, so a later rule can override an earlier
                                // one.
                                if (deviceinfo.device.startsWith("8") || deviceinfo.device == "310P") spkStatus.visibility =
                                    View.GONE
                                if (deviceinfo.device.startsWith("818")) {
                                    lls.visibility = View.GONE
                                    llr.visibility = View.GONE
                                    llled.visibility = View.GONE
                                }
                                // The overspeed row appears for models "605" and "615" and for any
                                // model containing "C" or "L"; otherwise it keeps its layout
                                // visibility.
                                if (deviceinfo.device == "605" || deviceinfo.device == "615" || deviceinfo.device.contains("C") || deviceinfo.device.contains("L")) spdStatus.visibility =
                                    View.VISIBLE
                                if (deviceinfo.device.contains("C")) {
                                    tfStatus.visibility = View.GONE
                                }
                                if (deviceinfo.device.startsWith("9")) {
                                    tfStatus.visibility = View.GONE
                                }
                                if (deviceinfo.device.contains("E")) {
                                    spkStatus.visibility = View.GONE
                                }
                                // A stored mode of 2 shows push as off. Any other value, including
                                // whatever getInt returns when nothing is stored, shows it as on.
                                if (preferenceUtil.getInt(Config.ZX_ALERT_MODE) == 2) {
                                    tbPushStatus.setBackgroundResource(R.drawable.login_bg_off)
                                    tbPushStatus.isChecked = false
                                } else {
                                    tbPushStatus.setBackgroundResource(R.drawable.login_bg_on)
                                    tbPushStatus.isChecked = true
                                }
                                // Only 0 and 1 are mapped; any other setmot value leaves the
                                // toggle as the layout set it. The sound and LED blocks below
                                // follow the same rule.
                                if (Config.setmot == 0) {
                                    tbVibStatus.setBackgroundResource(R.drawable.login_bg_off)
                                    tbVibStatus.isChecked = false
                                } else if (Config.setmot == 1) {
                                    tbVibStatus.setBackgroundResource(R.drawable.login_bg_on)
                                    tbVibStatus.isChecked = true
                                }
                                if (Config.setsound == 0) {
                                    tbSpkStatus.setBackgroundResource(R.drawable.login_bg_off)
                                    tbSpkStatus.isChecked = false
                                } else if (Config.setsound == 1) {
                                    tbSpkStatus.setBackgroundResource(R.drawable.login_bg_on)
                                    tbSpkStatus.isChecked = true
                                }
                                if (Config.setled == 0) {
                                    tbLedStatus.setBackgroundResource(R.drawable.login_bg_off)
                                    tbLedStatus.isChecked = false
                                } else if (Config.setled == 1) {
                                    tbLedStatus.setBackgroundResource(R.drawable.login_bg_on)
                                    tbLedStatus.isChecked = true
                                }
                                // Maps the rec/call pair onto three exclusive toggles. rec 1 with
                                // call 1 lights only tbRecTF; rec 0 lights tbCallStatus when call
                                // is 1; rec 1 with call 0 lights only tbRecStatus. A setrec value
                                // other than 0 or 1 leaves all three untouched.
                                if (Config.setrec == 1 && Config.setcall == 1) {
                                    tbRecTF.setBackgroundResource(R.drawable.login_bg_on)
                                    tbRecTF.isChecked = true
                                    tbRecStatus.setBackgroundResource(R.drawable.login_bg_off)
                                    tbRecStatus.isChecked = false
                                    tbCallStatus.setBackgroundResource(R.drawable.login_bg_off)
                                    tbCallStatus.isChecked = false
                                } else if (Config.setrec == 0) {
                                    tbRecTF.setBackgroundResource(R.drawable.login_bg_off)
                                    tbRecTF.isChecked = false
                                    tbRecStatus.setBackgroundResource(R.drawable.login_bg_off)
                                    tbRecStatus.isChecked = false
                                    if (Config.setcall == 0) {
                                        tbCallStatus.setBackgroundResource(R.drawable.login_bg_off)
                                        tbCallStatus.isChecked = false
                                    } else {
                                        tbCallStatus.setBackgroundResource(R.drawable.login_bg_on)
                                        tbCallStatus.isChecked = true
                                    }
                                } else if (Config.setrec == 1) {
                                    tbRecTF.setBackgroundResource(R.drawable.login_bg_off)
                                    tbRecTF.isChecked = false
                                    tbRecStatus.setBackgroundResource(R.drawable.login_bg_on)
                                    tbRecStatus.isChecked = true
                                    tbCallStatus.setBackgroundResource(R.drawable.login_bg_off)
                                    tbCallStatus.isChecked = false
                                }
                                // The push toggle changes an app-side setting, so unlike the
                                // device toggles it does not check Config.state or DeviceHelper
                                // before acting.
                                tbPushStatus.setOnClickListener {
                                    if (tbPushStatus.isChecked) {
                                        tbPushStatus.setBackgroundResource(R.drawable.login_bg_on)
                                        // resumeWork is called only when push is not already
                                        // enabled, and initPushStatus below calls it again when
                                        // the network is up.
                                        if (!PushManager.isPushEnabled(mContext)) {
                                            PushManager.resumeWork(mContext)
                                        }
                                        // The preference is written before any network call, so
                                        // the stored choice changes even when initPushStatus later
                                        // reports no connection.
                                        preferenceUtil.putInt(Config.ZX_ALERT_MODE, 1)
                                        MelviDorApplication.push = (true)
                                        // Any exception from starting the Tcp service is
                                        // swallowed, so the rest of the turn-on path still runs.
                                        try {
                                            val it = Intent()
                                            it.setClass(mContext, Tcp::class.java)
                                            startService(it)
                                        } catch (e: java.lang.Exception) {
                                        }
                                        val intent = Intent()

                                        // The action and the "msg" extra both carry
                                        // Config.TOKENAPP + "PUSH_ON"; receivers must match that
                                        // prefixed action string.
                                        intent.action = Config.TOKENAPP + "PUSH_ON"
                                        intent.putExtra("msg", Config.TOKENAPP + "PUSH_ON")
                                        sendBroadcast(intent)
                                        // Registers the token with push status 1, then calls
                                        // FileUtils.writepush.
                                        initPushStatus(1)
                                        FileUtils.writepush(mContext)
                                    } else {
                                        tbPushStatus.setBackgroundResource(R.drawable.login_bg_off)
                                        if (PushManager.isPushEnabled(mContext)) {
                                            PushManager.stopWork(mContext)
                                        }
                                        // Mirror of the turn-on path: the preference becomes 2,
                                        // the flag false and the PUSH_OFF broadcast is sent before
                                        // initPushStatus(2) runs.
                                        preferenceUtil.putInt(Config.ZX_ALERT_MODE, 2)
                                        MelviDorApplication.push = (false)
                                        val intent = Intent()
                                        intent.action = Config.TOKENAPP + "PUSH_OFF"
                                        intent.putExtra("msg", Config.TOKENAPP + "PUSH_OFF")
                                        sendBroadcast(intent)
                                        initPushStatus(2)
                                        // As on the turn-on path, a failure to stop the Tcp
                                        // service is ignored.
                                        try {
                                            val I = Intent()
                                            I.setClass(mContext, Tcp::class.java)
                                            stopService(I)
                                        } catch (e: java.lang.Exception) {
                                        }
                                        // Removes the file named "key" under IOUtils.DataLoc for
                                        // this context, if present.
                                        var mf = File(IOUtils.DataLoc(mContext, "") + "/key")
                                        if (mf.exists()) mf.delete()
                                        // Cancels notification id 1 and then all notifications
                                        // from this app.
                                        notificationManager =
                                            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                        notificationManager?.cancel(1)
                                        notificationManager?.cancelAll()
                                    }
                                }

                                // Gate order shared by every device toggle: an offline device
                                // (Config.state false) shows the IMEI with the offline text, then
                                // DeviceHelper.showToastForSpecialDevice can veto. The toggle's
                                // checked state has already flipped by then, so an early return
                                // leaves the toggle flipped without a request.
                                tbVibStatus.setOnClickListener {
                                    if (!Config.state) {
                                        Toast.makeText(
                                            mContext,
                                            deviceinfo.imei + " " + DeviceStatusStringUtils.getOffline(),
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                        return@setOnClickListener
                                    }
                                    if (DeviceHelper.showToastForSpecialDevice()) {
                                        return@setOnClickListener
                                    }
                                    if (tbVibStatus.isChecked) {
                                        tbVibStatus.setBackgroundResource(R.drawable.login_bg_on)
                                        // The wanted value waits in mot[0]; Config.setmot is only
                                        // changed when the server confirms.
                                        mot[0] = 1
                                    } else {
                                        tbVibStatus.setBackgroundResource(R.drawable.login_bg_off)
                                        mot[0] = 0
                                    }
                                    // Vibration goes through its own endpoint in changeVibStatus
                                    // instead of SubmitReq's numbered requests.
                                    changeVibStatus(mot[0])
                                }
                                tbLedStatus.setOnClickListener {
                                    if (!Config.state) {
                                        Toast.makeText(
                                            mContext,
                                            deviceinfo.imei + " " + DeviceStatusStringUtils.getOffline(),
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                        return@setOnClickListener
                                    }
                                    if (DeviceHelper.showToastForSpecialDevice()) {
                                        return@setOnClickListener
                                    }
                                    if (tbLedStatus.isChecked) {
                                        tbLedStatus.setBackgroundResource(R.drawable.login_bg_on)
                                        led[0] = 1
                                    } else {
                                        tbLedStatus
                                            .setBackgroundResource(R.drawable.login_bg_off)
                                        led[0] = 0
                                    }
                                    // Request code is 44 plus the wanted state: turning the LED on
                                    // sends 45, off sends 44. SubmitReq copies led[0] into
                                    // Config.setled only for those two codes on success.
                                    SubmitReq(44 + led[0])
                                }
                                tbRecStatus.setOnClickListener {
                                    if (!Config.state) {
                                        Toast.makeText(
                                            mContext,
                                            deviceinfo.imei + " " + DeviceStatusStringUtils.getOffline(),
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                        return@setOnClickListener
                                    }
                                    if (DeviceHelper.showToastForSpecialDevice()) {
                                        return@setOnClickListener
                                    }
                                    // Turning recording on also switches call and the combined
                                    // toggle off, both visually and in their checked state.
                                    if (tbRecStatus.isChecked) {
                                        tbRecStatus.setBackgroundResource(R.drawable.login_bg_on)
                                        rec[0] = 1
                                        tbCallStatus.setBackgroundResource(R.drawable.login_bg_off)
                                        tbCallStatus.isChecked = false
                                        tbRecTF.setBackgroundResource(R.drawable.login_bg_off)
                                        tbRecTF.isChecked = false
                                        // call[0] is cleared so that a successful request 41 also
                                        // writes setcall 0, matching the exclusive display.
                                        call[0] = 0
                                    } else {
                                        tbRecStatus
                                            .setBackgroundResource(R.drawable.login_bg_off)
                                        rec[0] = 0
                                    }
                                    // Sends 41 to turn recording on and 40 to turn it off; turning
                                    // it off leaves call[0] untouched.
                                    SubmitReq(40 + rec[0])
                                }
                                tbRecTF.setOnClickListener {
                                    if (!Config.state) {
                                        Toast.makeText(
                                            mContext,
                                            deviceinfo.imei + " " + DeviceStatusStringUtils.getOffline(),
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                        return@setOnClickListener
                                    }
                                    if (DeviceHelper.showToastForSpecialDevice()) {
                                        return@setOnClickListener
                                    }
                                    // The combined toggle sets both wanted flags together. Only
                                    // the backgrounds of the other two are switched off here;
                                    // their isChecked values are not changed.
                                    if (tbRecTF.isChecked) {
                                        tbRecTF.setBackgroundResource(R.drawable.login_bg_on)
                                        tbRecStatus.setBackgroundResource(R.drawable.login_bg_off)
                                        tbCallStatus.setBackgroundResource(R.drawable.login_bg_off)
                                        rec[0] = 1
                                        call[0] = 1
                                    } else {
                                        tbRecTF.setBackgroundResource(R.drawable.login_bg_off)
                                        rec[0] = 0
                                        call[0] = 0
                                    }
                                    // Sends 53 for on and 52 for off; on success SubmitReq writes
                                    // both setcall and setrec from the arrays.
                                    SubmitReq(52 + rec[0])
                                }

                                tbCallStatus.setOnClickListener {
                                    if (!Config.state) {
                                        Toast.makeText(
                                            mContext,
                                            deviceinfo.imei + " " + DeviceStatusStringUtils.getOffline(),
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                        return@setOnClickListener
                                    }
                                    if (DeviceHelper.showToastForSpecialDevice()) {
                                        return@setOnClickListener
                                    }
                                    // Turning call on clears rec[0] locally, but SubmitReq's
                                    // success path for codes 42 and 43 only writes setcall, so
                                    // Config.setrec keeps its previous value.
                                    if (tbCallStatus.isChecked) {
                                        tbCallStatus.setBackgroundResource(R.drawable.login_bg_on)
                                        tbRecStatus.setBackgroundResource(R.drawable.login_bg_off)
                                        tbRecTF.setBackgroundResource(R.drawable.login_bg_off)
                                        call[0] = 1
                                        rec[0] = 0
                                    } else {
                                        tbCallStatus.setBackgroundResource(R.drawable.login_bg_off)
                                        call[0] = 0
                                    }
                                    // Sends 43 for on and 42 for off; request 43 also gets a tel=
                                    // parameter when soundCall is not empty.
                                    SubmitReq(42 + call[0])
                                }
                                tbSpkStatus.setOnClickListener {
                                    if (!Config.state) {
                                        Toast.makeText(
                                            mContext,
                                            deviceinfo.imei + " " + DeviceStatusStringUtils.getOffline(),
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                        return@setOnClickListener
                                    }
                                    if (DeviceHelper.showToastForSpecialDevice()) {
                                        return@setOnClickListener
                                    }
                                    if (tbSpkStatus.isChecked) {
                                        tbSpkStatus.setBackgroundResource(R.drawable.login_bg_on)
                                        sound[0] = 1
                                    } else {
                                        tbSpkStatus
                                            .setBackgroundResource(R.drawable.login_bg_off)
                                        sound[0] = 0
                                    }
                                    // Sends 51 for speaker on and 50 for off; success writes
                                    // sound[0] into Config.setsound.
                                    SubmitReq(50 + sound[0])
                                }
                                // Opens an overspeed dialog unless the app is in demo mode, in
                                // which case a demo_ns toast is shown instead.
                                spdStatus.setOnClickListener {
                                    // Declared before the buttons so their lambdas can dismiss it.
                                    // It is assigned from builder.create() further down, before
                                    // any button can be clicked.
                                    var setIP_Dialog: AlertDialog? = null
                                    if (!MelviDorApplication.demo) {
                                        val builder = AlertDialog.Builder(mContext)
                                        val en_view =
                                            View.inflate(mContext, R.layout.dialog_overspeed, null)
                                        val ok_btn = en_view.findViewById<View>(R.id.confirm) as Button
                                        val cacel_btn = en_view.findViewById<View>(R.id.cancel) as Button
                                        val et = en_view.findViewById<View>(R.id.etTime) as EditText
                                        // Prefills the current overspeed value of the device
                                        // fetched in the success path.
                                        et.setText("" + deviceinfo.overspeed)
                                        cacel_btn.setOnClickListener { setIP_Dialog?.dismiss() }
                                        ok_btn.setOnClickListener {
                                            if (!Config.state) {
                                                Toast.makeText(
                                                    mContext,
                                                    deviceinfo.imei + " " + DeviceStatusStringUtils.getOffline(),
                                                    Toast.LENGTH_SHORT
                                                )
                                                    .show()
                                                return@setOnClickListener
                                            }
                                            // Trims spaces and control characters; empty input
                                            // shows empty_error and keeps the dialog open.
                                            var msg: String = et.text.toString().trim { it <= ' ' }
                                            if (TextUtils.isEmpty(msg)) {
                                                Toast.makeText(
                                                    mContext,
                                                    UIUtils.getString(R.string.empty_error),
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                return@setOnClickListener
                                            }
                                            val mInt = msg.toInt()
                                            // Accepts 50 to 200 inclusive. Example: 45 shows
                                            // input_error, 120 is sent through send_Spd when a
                                            // network is available.
                                            if (mInt > 200 || mInt < 50) {
                                                Toast.makeText(
                                                    mContext,
                                                    UIUtils.getString(R.string.input_error),
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            } else {
                                                if (NetUtil.isNetworkConnected(
                                                        mContext
                                                    )
                                                ) {
                                                    send_Spd(mInt)
                                                } else {
                                                    Toast.makeText(
                                                        mContext,
                                                        UIUtils.getString(R.string.net_no_link),
                                                        Toast.LENGTH_SHORT
                                                    ).show()
                                                }
                                            }
                                            // Reached after the range and network outcomes, so the
                                            // dialog closes even on input_error; only the offline
                                            // and empty-input returns keep it open.
                                            setIP_Dialog?.dismiss()
                                        }
                                        builder.setView(en_view)
                                        setIP_Dialog = builder.create()
                                        setIP_Dialog.show()
                                    } else {
                                        Toast.makeText(
                                            mContext,
                                            UIUtils.getString(R.string.demo_ns),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                                // Shutdown control: the DeviceHelper check runs before the
                                // confirmation dialog, while the online check runs only after the
                                // user agrees.
                                tvs.setOnClickListener {
                                    if (DeviceHelper.showToastForSpecialDevice()) {
                                        return@setOnClickListener
                                    }
                                    AlertDialog.Builder(mContext)
                                        .setTitle(UIUtils.getString(R.string.shutdown_msg))
                                        .setMessage(UIUtils.getString(R.string.shutdown_msg1))
                                        ?.setPositiveButton(
                                            UIUtils.getString(R.string.yes)
                                        ) { dialog, which ->
                                            if (!Config.state) {
                                                Toast.makeText(
                                                    mContext,
                                                    deviceinfo.imei + " " + DeviceStatusStringUtils.getOffline(),
                                                    Toast.LENGTH_SHORT
                                                )
                                                    .show()
                                                return@setPositiveButton
                                            }
                                            if (NetUtil.isNetworkConnected(mContext)) {
                                                // Shows progress and sends request 49; the SubmitReq
                                                // callbacks dismiss the progress dialog.
                                                mProgressDilog.showProgressDilog(null)
                                                SubmitReq(49)
                                            } else {
                                                Toast.makeText(
                                                    mContext,
                                                    UIUtils.getString(R.string.net_no_link),
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        }
                                        ?.setNegativeButton(
                                            mContext.getString(R.string.no)
                                        ) { dialog, which -> dialog.dismiss() }
                                        ?.create()
                                        ?.show()
                                }
                                // Restart control, built like the shutdown one but with only a
                                // title, and it sends request 48.
                                tvr.setOnClickListener {
                                    if (DeviceHelper.showToastForSpecialDevice()) {
                                        return@setOnClickListener
                                    }
                                    AlertDialog.Builder(mContext)
                                        .setTitle(UIUtils.getString(R.string.restart_msg))
                                        ?.setPositiveButton(
                                            UIUtils.getString(R.string.yes)
                                        ) { dialog, which ->
                                            if (!Config.state) {
                                                Toast.makeText(
                                                    mContext,
                                                    deviceinfo.imei + " " + DeviceStatusStringUtils.getOffline(),
                                                    Toast.LENGTH_SHORT
                                                )
                                                    .show()
                                                return@setPositiveButton
                                            }
                                            if (NetUtil.isNetworkConnected(mContext)) {
                                                mProgressDilog.showProgressDilog(null)
                                                SubmitReq(48)
                                            } else {
                                                Toast.makeText(
                                                    mContext,
                                                    UIUtils.getString(R.string.net_no_link),
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        }
                                        ?.setNegativeButton(
                                            mContext.getString(R.string.no)
                                        ) { dialog, which -> dialog.dismiss() }
                                        ?.create()
                                        ?.show()

                                }
                            } catch (e: java.lang.Exception) {
                                // Reached when any settings key is missing or malformed. Handlers
                                // registered after the failing step are not attached.
                                Toast.makeText(
                                    mContext,
                                    UIUtils.getString(R.string.net_error),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            // Dismisses progress on every non-error branch as well, so each
                            // outcome of the fetch clears the dialog.
                            mProgressDilog?.dissmissProgressDilog()
                        } else {
                            mProgressDilog?.dissmissProgressDilog()
                        }
                    } else {
                        mProgressDilog?.dissmissProgressDilog()
                    }
                }

            })
    }

    fun ChangeIP(no: Int) {
        if (Config.SERVER_URL == "https://203.0.113.10/" || Config.SERVER_URL == Config.SERVER_URL || Config.SERVER_URL == "http://www.tracker-main.example/") Config.setServerUrl(
            "http://www.tracker-backup.example/"
        ) else if (Config.SERVER_URL == "https://203.0.113.20/" || Config.SERVER_URL == "http://203.0.113.20/" || Config.SERVER_URL == "http://www.tracker-alt.example/") Config.setServerUrl(
            "http://www.tracker-main.example/"
        ) else Config.setServerUrl("http://www.tracker-alt.example/")
    }

    /**
     * Re-applies the push state to PushManager and reports it to the server with SubmitToken.
     * Without a network it only shows net_no_link; the listener has already changed the preference
     * and the service by then.
     */
    private fun initPushStatus(status: Int) {
        if (NetUtil.isNetworkConnected(mContext)) {
            when (status) {
                1 -> {
                    PushManager.resumeWork(mContext)
                }
                else -> {
                    PushManager.stopWork(mContext)
                }
            }
            val channelId = MelviDorApplication.channelId
            // The registration name is cleaned before sending: " AB-12 34 " becomes "AB1234" by
            // trimming and removing dashes and spaces.
            SubmitToken(
                preferenceUtil.getString(Config.ZX_REGU_NAME).trim { it <= ' ' }.replace("-", "")
                    .replace(" ", ""), status
            )
        } else {
            Toast.makeText(mContext, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Registers or reports the push token. Mode 1 or 2 sends the full registration with the stored
     * alert mode, and any other mode sends only the token. The reply carries fees, feature flags
     * and banner links, which are copied into Config and preferences.
     */
    private fun SubmitToken(reguName: String, mode: Int) {
        // Restarts the Config.LogTime clock that the slow-response check in this callback reads.
        Config.LogTime = (System.currentTimeMillis())
        userName = preferenceUtil.getString("userName")
        val pushmode = preferenceUtil.getInt(Config.ZX_ALERT_MODE)
        val mloginmode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE)
        var url: String? = null
        if (mode == 1 || mode == 2) {
            // Login mode 1 sends the stored user name as imei=; any other login mode sends it as
            // login=.
            if (mloginmode == 1) { //device
                url = (Config.SERVER_URL
                        + "api_token.php?imei=" + userName + "&token="
                        + MelviDorApplication.channelId + "&name="
                        + reguName + "&push=" + pushmode
                        + "&sp=bd&a1=" + Config.a1 + "&a2="
                        + Config.a2 + "&a3=" + Config.a3 + "&tm="
                        + MapUtil.getzone(mContext))
            } else { //user login
                url = (Config.SERVER_URL
                        + "api_token.php?login=" + userName + "&token="
                        + MelviDorApplication.channelId + "&name="
                        + reguName + "&push=" + pushmode
                        + "&sp=bd&a1=" + Config.a1 + "&a2="
                        + Config.a2 + "&a3=" + Config.a3 + "&tm="
                        + MapUtil.getzone(mContext))
            }
        } else {
            // Any other mode sends only the channel id and time zone.
            url = (Config.SERVER_URL
                    + "api_token.php?token=" + MelviDorApplication.channelId + "&tm=" + MapUtil.getzone(
                mContext
            ))
        }
        IOUtils.log(applicationContext, url)


        OkHttpUtils.get()
            .url(url)
            .addHeader("User-Agent", Config.AGENT)
            .build()
            .connTimeOut(12000)
            .readTimeOut(12000)
            .writeTimeOut(12000)
            .execute(object : StringCallback() {
                // Unlike the settings fetch, a failed token call tells the user with a net_error
                // toast before calling IOUtils.ChangeIP(22).
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    if (!CommonUtils.isAvailableActivity(mContext as Activity)) return
                    Toast.makeText(mContext, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT)
                        .show()
                    mProgressDilog?.dissmissProgressDilog()
                    IOUtils.ChangeIP(22)
                }

                override fun onResponse(response: String, id: Int) {
                    if (!CommonUtils.isAvailableActivity(mContext as Activity))
                        return
                    IOUtils.log(
                        applicationContext,
                        response
                    )
                    // Same rule as the settings fetch: 4000 ms or more since Config.LogTime calls
                    // IOUtils.ChangeIP(22).
                    if ((System.currentTimeMillis() - Config.LogTime) / 1000 > 3) {
                        IOUtils.ChangeIP(22)
                    }
                    if (response.length != 18) {
                        if (!response.contains("Err")) {
                            try {
                                // Expects a JSON array whose first object holds every key below;
                                // the catch further down ignores any failure without a message.
                                val jsonObject = JSONArray(response).getJSONObject(0)
                                Config.PFPAY = jsonObject.getString("pffee")
                                preferenceUtil.putString(Config.PFPAY, Config.PFPAY)
                                Config.GGPAY = (jsonObject.getString("ggfee"))
                                preferenceUtil.putString(
                                    Config.GGPAY,
                                    Config.GGPAY
                                )
                                // Feature flags are upper-cased with the default locale before
                                // being stored, so readers should compare against upper-case text.
                                Config.VOICE = (jsonObject.getString("voice").uppercase(Locale.getDefault()))
                                preferenceUtil.putString(
                                    Config.ZX_VOICE,
                                    Config.VOICE
                                )
                                Config.HEALTH =
                                    (jsonObject.getString("health").uppercase(Locale.getDefault()))
                                preferenceUtil.putString(
                                    Config.ZX_HEALTH,
                                    Config.HEALTH
                                )
                                Config.SILENT =
                                    (jsonObject.getString("silent").uppercase(Locale.getDefault()))
                                preferenceUtil.putString(
                                    Config.ZX_SILENT,
                                    Config.SILENT
                                )
                                Config.FIND =
                                    (jsonObject.getString("find").uppercase(Locale.getDefault()))
                                preferenceUtil.putString(
                                    Config.ZX_FIND,
                                    Config.FIND
                                )
                                Config.SUP =
                                    (jsonObject.getString("contact").uppercase(Locale.getDefault()))
                                preferenceUtil.putString(
                                    Config.ZX_SUP,
                                    Config.SUP
                                )
                                Config.ALARM =
                                    (jsonObject.getString("alarm").uppercase(Locale.getDefault()))
                                preferenceUtil.putString(
                                    Config.ZX_ALARM,
                                    Config.ALARM
                                )
                                Config.S1 = (jsonObject.getString("s1"))
                                Config.S2 = (jsonObject.getString("s2"))
                                Config.S3 = (jsonObject.getString("s3"))
                                Config.B1 = (jsonObject.getString("b1"))
                                Config.B2 = (jsonObject.getString("b2"))
                                Config.B3 = (jsonObject.getString("b3"))
                                preferenceUtil.putString(
                                    Config.S1,
                                    Config.S1
                                )
                                preferenceUtil.putString(
                                    Config.S2,
                                    Config.S2
                                )
                                preferenceUtil.putString(
                                    Config.S3,
                                    Config.S3
                                )
                                preferenceUtil.putString(
                                    Config.B1,
                                    Config.B1
                                )
                                preferenceUtil.putString(
                                    Config.B2,
                                    Config.B2
                                )
                                preferenceUtil.putString(
                                    Config.B3,
                                    Config.B3
                                )
                                // Keeps the text after "/adv/". Example: "x/adv/a.png" gives index
                                // 1, plus 5 is 6, leaving "a.png". If "/adv/" is absent, indexOf
                                // is -1 and the result drops the first 4 characters; a string
                                // shorter than 4 characters throws into the catch.
                                Config.ADV1 =
                                    (Config.S1.substring(Config.S1.indexOf("/adv/") + 5))
                                Config.ADV2 =
                                    (Config.S2.substring(Config.S2.indexOf("/adv/") + 5))
                                Config.ADV3 =
                                    (Config.S3.substring(Config.S3.indexOf("/adv/") + 5))
                                preferenceUtil.putString(Config.ADV1, Config.ADV1)
                                preferenceUtil.putString(Config.ADV2, Config.ADV2)
                                preferenceUtil.putString(Config.ADV3, Config.ADV3)
                            } catch (e: java.lang.Exception) {
                            }
                            val index = response.indexOf("UPDATEAPP")
                            // For modes other than 3, success means the raw body contains "http"
                            // or "Y" anywhere, not only in a specific field.
                            if (mode.equals(3) == false) {
                                if (response.indexOf("http") > -1 || response.indexOf("Y") > -1) {
                                    Toast.makeText(
                                        mContext,
                                        UIUtils.getString(R.string.success_send),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else Toast.makeText(
                                    mContext,
                                    UIUtils.getString(R.string.send_fail),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else if (mode.equals(3) == true) {
                                // Mode 3 closes every collected activity and opens LoginActivity
                                // with an empty user name.
                                ActivityCollector.finishAll()
                                val intent =
                                    Intent(mContext, LoginActivity::class.java)
                                intent.putExtra("userName", "")
                                startActivityWithAnim(intent)
                                finish()
                            }

                            mProgressDilog?.dissmissProgressDilog()
                        } else {
                            mProgressDilog?.dissmissProgressDilog()
                        }
                    } else {
                        mProgressDilog?.dissmissProgressDilog()
                    }
                }

            })
    }

    /**
     * Sends the wanted vibration state and, on a "Y" result, copies it into Config.setmot.
     */
    private fun changeVibStatus(mot: Int) {
        // Shared debounce with SubmitReq and send_Spd: any of them called within 500 ms of the
        // last Config.logTime stamp returns silently. Example: an LED click 300 ms after a
        // vibration click sends nothing, though the LED toggle already shows its new look.
        if (System.currentTimeMillis() - Config.logTime < 500) {
            return
        }
        Config.logTime = (System.currentTimeMillis())
        val url = (Config.SERVER_URL + "api_mot.php?imei=" + MelviDorApplication.currentImei
                + "&s=" + mot + "&tm=" + MapUtil.getzone(mContext))
        IOUtils.log(applicationContext, url)

        OkHttpUtils.get()
            .url(url)
            .addHeader("User-Agent", Config.AGENT)
            .build()
            .connTimeOut(12000)
            .readTimeOut(12000)
            .writeTimeOut(12000)
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    if (!CommonUtils.isAvailableActivity(mContext as Activity)) return
                    mProgressDilog?.dissmissProgressDilog()
                    IOUtils.ChangeIP(22)
                }

                override fun onResponse(response: String, id: Int) {
                    if (!CommonUtils.isAvailableActivity(mContext as Activity))
                        return
                    IOUtils.log(
                        applicationContext,
                        response
                    )
                    // Seconds since the Config.logTime stamp set above; 4000 ms or more calls
                    // IOUtils.ChangeIP(22).
                    if ((System.currentTimeMillis() - Config.logTime) / 1000 > 3) {
                        IOUtils.ChangeIP(22)
                    }
                    if (response.length != 18) {
                        if (!response.contains("Err")) {
                            try {
                                // This endpoint replies with a single JSON object, unlike the
                                // array read by the settings and token calls.
                                val jsonObject = JSONObject(response)
                                // Only an exact "Y" in result commits the value; any other result
                                // shows setting_failed and leaves Config.setmot as it was.
                                if ("Y" == jsonObject.getString("result")) {
                                    Config.setmot = (mot)
                                    Toast.makeText(
                                        mContext,
                                        UIUtils.getString(R.string.set_success),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    Toast.makeText(
                                        mContext,
                                        UIUtils.getString(R.string.setting_failed),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } catch (e: java.lang.Exception) {
                            }
                            mProgressDilog?.dissmissProgressDilog()
                        } else {
                            // Both rejected forms, an "Err" body or an 18-character body, show
                            // setting_failed here.
                            mProgressDilog?.dissmissProgressDilog()
                            Toast.makeText(
                                mContext,
                                UIUtils.getString(R.string.setting_failed),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        mProgressDilog?.dissmissProgressDilog()
                        Toast.makeText(
                            mContext,
                            UIUtils.getString(R.string.setting_failed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            })
    }

    /**
     * One-slot holders for the wanted state of each toggle. Listeners write them before sending,
     * and the response callbacks read them to update Config only after success, so a later click
     * overwrites a pending value.
     */
    val mot = IntArray(1)
    val led = IntArray(1)
    val rec = IntArray(1)
    val call = IntArray(1)
    val sound = IntArray(1)
    /**
     * Sends numbered request typ for the current device. On a reply containing "Y" it commits the
     * matching one-slot values into Config and re-encodes them as the hex onoff string of the
     * device.
     */
    private fun SubmitReq(typ: Int) {
        if (System.currentTimeMillis() - Config.logTime < 500) {
            return
        }
        val deviceInfo: DeviceInfo = getCurrentDevice()
        Config.logTime = (System.currentTimeMillis())
        // Models "310P" and "303X" use the IMEI from index 9 on as the password, e.g. the last 6
        // characters of a 15-digit IMEI. Other models use a fixed default, and an IMEI shorter
        // than 9 characters throws.
        val pw: String = if (deviceInfo.device == "310P" || deviceInfo.device == "303X") {
            val substring = deviceInfo.imei.substring(9)
            substring
        } else "123456"
        // Request 43 with a non-empty soundCall adds tel=, typ 1 goes to the restore endpoint with
        // pw, and every other code goes to the plain request endpoint.
        val url = if (typ == 43 && soundCall != "") {
            (Config.SERVER_URL
                    + "api_req.php?imei=" + deviceInfo.imei + "&req="
                    + typ + "&tel=" + soundCall + "&tm="
                    + MapUtil.getzone(mContext))
        } else if (typ == 1) {
            (Config.SERVER_URL
                    + "api_restore.php?imei=" + deviceInfo.imei + "&pw="
                    + pw + "&tm=" + MapUtil.getzone(mContext))
        } else {
            (Config.SERVER_URL
                    + "api_req.php?imei=" + deviceInfo.imei + "&req="
                    + typ + "&tm=" + MapUtil.getzone(mContext))
        }
        IOUtils.log(applicationContext, url)

        OkHttpUtils.get()
            .url(url)
            .addHeader("User-Agent", Config.AGENT)
            .build()
            .connTimeOut(12000)
            .readTimeOut(12000)
            .writeTimeOut(12000)
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    if (!CommonUtils.isAvailableActivity(mContext as Activity)) return
                    Toast.makeText(mContext, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT)
                        .show()
                    mProgressDilog?.dissmissProgressDilog()
                    IOUtils.ChangeIP(22)
                }

                override fun onResponse(response: String, id: Int) {
                    if (!CommonUtils.isAvailableActivity(mContext as Activity))
                        return
                    IOUtils.log(
                        applicationContext,
                        response
                    )
                    // Seconds since the Config.logTime stamp in this method; 4000 ms or more calls
                    // IOUtils.ChangeIP(22).
                    if ((System.currentTimeMillis() - Config.logTime) / 1000 > 3) {
                        IOUtils.ChangeIP(22)
                    }
                    if (response.length != 18) {
                        if (!response.contains("Err")) {
                            // Success is any "Y" in the raw body, not a parsed field.
                            if (response.indexOf("Y") > -1) {
                                // Request 99 only reports success with a fixed text and changes no
                                // flags.
                                if (typ.equals(99) == true) {
                                    Toast.makeText(
                                        mContext,
                                        UIUtils.getString(R.string.success_send) + " "
                                                + UIUtils.getString(
                                            R.string.chg_pwd
                                        ) + ":111111",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    // Each code pair commits only its own flags: 44 and 45 led, 40
                                    // and 41 rec, with 41 also writing call, 42 and 43 call, 52
                                    // and 53 both rec and call, and 50 and 51 sound. Codes 48 and
                                    // 49 commit none.
                                    if (typ.equals(44) || typ
                                            .equals(45)
                                    ) Config.setled = (led[0])
                                    if (typ.equals(40) || typ
                                            .equals(41)
                                    ) Config.setrec = (rec[0])
                                    if (typ.equals(41)) Config.setcall = (call[0])
                                    if (typ.equals(42) || typ
                                            .equals(43)
                                    ) Config.setcall = (call[0])
                                    if (typ.equals(52) || typ
                                            .equals(53)
                                    ) {
                                        Config.setcall = (call[0])
                                        Config.setrec = (rec[0])
                                    }
                                    if (typ.equals(50) || typ
                                            .equals(51)
                                    ) Config.setsound = (sound[0])
                                    // Rebuilds the hex form decoded in onCreate. Example: led 1,
                                    // sound 0, rec 1 and call 1 give 1 + 12 = 13, stored as "d";
                                    // decoding "d" again gives the same four flags.
                                    var onoff = 0
                                    if (Config.setled == 1) onoff += 1
                                    if (Config.setsound == 1) onoff += 2
                                    if (Config.setrec == 1 && Config.setcall == 0) onoff += 4 else if (Config.setrec == 0 && Config.setcall == 1) onoff += 8 else if (Config.setrec == 1 && Config.setcall == 1) onoff += 12
                                    deviceInfo.onoff = (onoff.toString(16))

                                    Toast.makeText(
                                        mContext,
                                        UIUtils.getString(R.string.success_send),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                // A body without "Y" shows net_error rather than a setting-failed
                                // message.
                                Toast.makeText(
                                    mContext, UIUtils.getString(R.string.net_error),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            mProgressDilog?.dissmissProgressDilog()
                        } else {
                            mProgressDilog?.dissmissProgressDilog()
                        }
                    } else {
                        mProgressDilog?.dissmissProgressDilog()
                    }
                }

            })
    }

    /**
     * Sends the overspeed value chosen in the dialog, already range-checked to 50 to 200 by the
     * caller.
     */
    private fun send_Spd(postTime: Int) {
        if (System.currentTimeMillis() - Config.logTime < 500) {
            return
        }
        Config.logTime = (System.currentTimeMillis())
        val url = (Config.SERVER_URL + "api_spd.php?imei=" + MelviDorApplication.currentImei
                + "&spd=" + postTime + "&tm=" + MapUtil.getzone(mContext))
        IOUtils.log(applicationContext, url)

        OkHttpUtils.get()
            .url(url)
            .addHeader("User-Agent", Config.AGENT)
            .build()
            .connTimeOut(12000)
            .readTimeOut(12000)
            .writeTimeOut(12000)
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    if (!CommonUtils.isAvailableActivity(mContext as Activity)) return
                    IOUtils.ChangeIP(22)
                    mProgressDilog?.dissmissProgressDilog()
                }

                override fun onResponse(response: String, id: Int) {
                    if (!CommonUtils.isAvailableActivity(mContext as Activity))
                        return
                    IOUtils.log(
                        applicationContext,
                        response
                    )
                    // Uses >= 3 instead of > 3, so here a reply after 3000 ms already calls
                    // IOUtils.ChangeIP(22).
                    if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3) {
                        IOUtils.ChangeIP(22)
                    }
                    if (response.length != 18) {
                        if (!response.contains("Err")) {
                            try {
                                // Success is an exact "Y" in result; the stored overspeed of the
                                // device is not changed here in either case.
                                val jsonObject = JSONObject(response)
                                if ("Y" == jsonObject
                                        .getString("result")
                                ) {
                                    Toast.makeText(
                                        mContext,
                                        UIUtils.getString(R.string.set_success),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    Toast.makeText(
                                        mContext,
                                        UIUtils.getString(R.string.setting_failed),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } catch (e: java.lang.Exception) {
                                // Unlike changeVibStatus, a malformed body here shows
                                // setting_failed.
                                Toast.makeText(
                                    mContext,
                                    UIUtils.getString(R.string.setting_failed),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            mProgressDilog?.dissmissProgressDilog()
                        } else {
                            mProgressDilog?.dissmissProgressDilog()
                            Toast.makeText(
                                mContext,
                                UIUtils.getString(R.string.setting_failed),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        mProgressDilog?.dissmissProgressDilog()
                        Toast.makeText(
                            mContext,
                            UIUtils.getString(R.string.setting_failed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }
}
