/*
 * Pairs an int image id with a text description; the fields are public and also reached through
 * getters and setters.
 */
package com.melvidor.gps365.bean;

public class MenuItemBean {
    public int ivId;//图片id
    public String picDes;//图片描述

    public int getIvId() {
        return ivId;
    }

    public void setIvId(int ivId) {
        this.ivId = ivId;
    }

    public String getPicDes() {
        return picDes;
    }

    public void setPicDes(String picDes) {
        this.picDes = picDes;
    }
}
