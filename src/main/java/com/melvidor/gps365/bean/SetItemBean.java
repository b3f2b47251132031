/*
 * Pairs an ImageView with a text string through plain getters and setters, keeping the view
 * reference itself.
 */
package com.melvidor.gps365.bean;

import android.widget.ImageView;

public class SetItemBean {
    private ImageView iv;
    private String str;  //说明

    public ImageView getIv() {
        return iv;
    }

    public void setIv(ImageView iv) {
        this.iv = iv;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

}
