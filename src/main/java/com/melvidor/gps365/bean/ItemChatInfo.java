/*
 * Represents one chat message for a device, built either from a type and content or from a
 * fastjson object. The JSON constructor decides whether the local user sent it, classes it as
 * audio, image or default by its content, parses its GMT-0 time, then calls setDate. setDate
 * derives four text forms from that Date. Code that sets date by hand must call setDate itself
 * before reading the format getters.
 */
package com.melvidor.gps365.bean;

import com.alibaba.fastjson.JSONObject;
import com.melvidor.gps365.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ItemChatInfo {
    /**
     * The JSON constructor assigns only MSG_TYPE, MSG_TYPE_AUDIO or MSG_TYPE_IMAGE.
     */
    public static final int MSG_TYPE = 0;
    //图片消息
    public static final int MSG_TYPE_IMAGE = 1;
    //语音消息
    public static final int MSG_TYPE_AUDIO = 2;
    //时间相关
    public static final int MSG_TYPE_DATE = 3;
    //文本消息
    public static final int MSG_TYPE_TEXT = 4;
    //语音||图片等
    public int msgType = MSG_TYPE;
    public String content = null;
    public Date date = null;

    public boolean isPending = false;

    public boolean isMine = true;
    public String senderName = null;
    public String DeviceName = null;

    public String urlDateFormat = null;
    public String ftpDateFormat = null;
    public String chatDateFormat = null;
    public String sqlDateFormat = null;

    public int senderType = -1;
    public int marker = 0;

    public String imei = "";
    public String msgId = "";
    public String localFilePath = "";//本地文件路径

    public ItemChatInfo() {

    }

    public ItemChatInfo(int msgType, String content) {
        this.msgType = msgType;
        this.content = content;
    }

    public ItemChatInfo(String imei, String localImei, int senderType, JSONObject jsonObject, int marker) {
        try {
            String senderName = jsonObject.getString("name");

            // Any "_@" suffix is cut from the sender name before the compare, so "12345_@x"
            // matches a localImei of "12345". Both branches keep the full name and the given
            // senderType, and only isMine differs.
            if (localImei.equals(senderName.indexOf("_@") > -1 ? senderName.substring(0, senderName.indexOf("_@")) : senderName)) {
                this.isMine = true;
                this.senderName = jsonObject.getString("name");
                this.senderType = senderType;
            } else {
                this.isMine = false;
                this.senderName = jsonObject.getString("name");
                this.senderType = senderType;
            }

            this.marker = marker;

            this.imei = imei;

            content = jsonObject.getString("msg");

            msgType = MSG_TYPE;

            // Each type needs both the extension and a "#". Audio is tested first, so content
            // holding ".amr", ".jpg" and "#" is classed as audio.
            if (content.indexOf(".amr") > -1 && content.indexOf("#") > -1) {
                msgType = MSG_TYPE_AUDIO;
            } else if (content.indexOf(".jpg") > -1 && content.indexOf("#") > -1) {
                msgType = MSG_TYPE_IMAGE;
            }

            String d = jsonObject.getString("updatetime_GMT_0");

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            try {
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                // A parse failure skips setDate, leaving date and all four format strings null.
                date = simpleDateFormat.parse(d);

                setDate();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the strings in the order url, ftp, chat, sql. With a null date the first call that
     * fails stops the rest, so the later strings stay null.
     */
    public void setDate() {
        try {
            urlDateFormat = DateUtil.getUTCDateInUrlFormat("yyyy/MM/dd HH:mm:ss", date);

            ftpDateFormat = DateUtil.getUTCDateInUrlFormat("yyyyMMddHHmmss", date);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            // Formatted in the JVM's default time zone, since no zone is set on this formatter,
            // unlike the three strings built through DateUtil.
            chatDateFormat = format.format(date);

            //yyyy-MM-dd HH:mm:ss
            sqlDateFormat = DateUtil.getUTCDateInUrlFormat("yyyy-MM-dd HH:mm:ss", date);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUrlDateFormat() {
        return urlDateFormat;
    }

    public String getFtpDateFormat() {
        return ftpDateFormat;
    }

    public String getChatDateFormat() {
        return chatDateFormat;
    }

    public String getSqlDateFormat() {
        return sqlDateFormat;
    }

    @Override
    public String toString() {
        // Covers the state and date fields only; imei, msgId, marker, senderType, localFilePath
        // and sqlDateFormat are left out.
        return "isPending=" + isPending + ",isMine=" + isMine + ",senderName=" + senderName + ",msgType=" + msgType + ",content=" + content + ",date=" + date + ",urlDateFormat=" + urlDateFormat + ",ftpDateFormat=" + ftpDateFormat + ",chatDateFormat=" + chatDateFormat;
    }
}
