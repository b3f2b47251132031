/*
 * Scanner view that turns a decoded code into navigation and closes its host activity. resultBack
 * passes each scan to handleQrcode, which returns numeric text as the activity result and stores
 * the text in a static QR field picked by the saved "qrmode" preference. The overrides set
 * high-frequency scanning, black-edge code support and a 16:9 preview, and toParse decodes an
 * image file by path.
 */
package com.fenletro.app.zxing.nbzxing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.ailiwean.core.Result
import com.ailiwean.core.view.style1.NBZxingView
import com.ailiwean.core.zxing.ScanTypeConfig
import com.google.android.cameraview.AspectRatio
import com.melvidor.gps365.R
import com.melvidor.gps365.MelviDorApplication
import com.melvidor.gps365.menuact.ChatActivity
import com.melvidor.gps365.startact.LoginActivity
import com.melvidor.gps365.startact.WelcomeActivity
import com.melvidor.gps365.titleact.AddDeviceActivity
import com.melvidor.gps365.util.Config
import com.melvidor.gps365.util.UIUtils

class CusScanView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : NBZxingView(context, attributeSet, defStyleAttr) {
    /**
     * Results arriving through this file callback are dropped; only resultBack leads to handling.
     */
    override fun resultBackFile(content: com.ailiwean.core.zxing.core.Result?) {}
    override fun resultBack(content: Result) {
        handleQrcode(content)
    }

    // 针对所获结果进行不同的处理及二次开发
    private fun handleQrcode(content: Result?) {
        if (content != null) {
            // The view must sit in an AppCompatActivity, or this cast throws.
            val activity = context as AppCompatActivity
            //imei或二维码
            val result = content.text
            // Only all-numeric text is returned under the "result" key; other text shows the
            // toast, yet the storing and finishing below still run.
            if (ChatActivity.isNumeric(content.text)) {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putString("result", content.text)
                intent.putExtras(bundle)
                activity.setResult(AppCompatActivity.RESULT_OK, intent)
            } else {
                Toast.makeText(context, UIUtils.getString(R.string.scan_fail), Toast.LENGTH_SHORT).show()
            }
            val sharedPreferenceUtil = MelviDorApplication.getSharedPreferenceUtil()
            val qr_mode=sharedPreferenceUtil.getString("qrmode")
            // An empty or "1" qrmode clears ZX_LOCSIZE, opens WelcomeActivity and keeps the text
            // in LoginActivity.QR; any other value uses AddDeviceActivity.QR.
            if (qr_mode == "" || qr_mode == "1") {
                sharedPreferenceUtil.remove( Config.ZX_LOCSIZE)
                activity.startActivity(Intent(activity, WelcomeActivity::class.java))
                LoginActivity.QR=result
            } else {
                AddDeviceActivity.QR=result
            }

            // Finishing hands back any result set above and ends scanning after one code.
            activity.finish()
        }
    }

    override fun configScanType(): ScanTypeConfig {
        return ScanTypeConfig.HIGH_FREQUENCY
    }

    fun toParse(string: String) {
        parseFile(string)
    }


    override fun isSupportBlackEdgeQrScan(): Boolean {
        return true
    }

    override fun provideAspectRatio(): AspectRatio {
        return AspectRatio.of(16, 9)
    }
}
