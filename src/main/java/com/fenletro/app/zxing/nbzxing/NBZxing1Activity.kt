/*
 * Screen hosting a CusScanView: onCreate loads the layout, ties the view's scanning to this
 * activity's lifecycle and sets the title. An image picked with Matisse under request code 1 is
 * decoded through toParse, and change flips the preview between 1:1 and 16:9 on each call.
 */
package com.fenletro.app.zxing.nbzxing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.cameraview.AspectRatio
import com.zhihu.matisse.Matisse
import com.melvidor.gps365.R

class NBZxing1Activity:AppCompatActivity() {

    companion object {
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, NBZxing1Activity::class.java))
        }
    }

    // Toggle counter for switching the preview aspect ratio
    var a = 0
    private lateinit var zxingview: CusScanView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nb_zxing1)
        zxingview = this.findViewById(R.id.zxingview1)
        zxingview.synchLifeStart(this)
        initView()
    }

    fun initView(){
        title=getString(R.string.search_qr)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //选择相册回来
            val picSelectResult = Matisse.obtainPathResult(data)
            val ZxingPicSelect = findViewById<CusScanView>(R.id.zxingview1)
            // Only the first selected path is parsed; an empty selection list would throw here.
            ZxingPicSelect.toParse(picSelectResult[0])
        }
    }

    fun change(view: View) {

        // Even counts pick 1:1 and odd counts pick 16:9, so calls with a = 0, 1, 2 give 1:1, 16:9,
        // 1:1.
        val remainder = a%2

        if(remainder==0) {
            zxingview.setAspectRatio(AspectRatio.of(1, 1))
        }else{
            zxingview.setAspectRatio(AspectRatio.of(16, 9))

        }

        a++
    }

}
