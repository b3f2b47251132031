package com.melvidor.gps365.menuact;

import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;
import com.melvidor.gps365.adapter.ItemChatAdapter;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.ItemChatInfo;
import com.melvidor.gps365.listener.OnFtpAudioActivitiyListener;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.FtpUtil;
import com.melvidor.gps365.util.IOUtils;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class ChatActivity extends BaseActivity implements View.OnClickListener, OnFtpAudioActivitiyListener, Serializable {

    private ItemChatAdapter itemChatAdapter;
    private ListView listView;
    private DeviceInfo device;
    private ArrayList<ItemChatInfo> itemChatInfoList;
    String md5;

    long diffTimeInMillis;

    File sharefile;

    private int scrolledX, scrolledY;

    public static boolean dl_fin = false;
    String nshare = "";
    private MediaPlayer mediaPlayer;

    private void share_voice(final String name, final int no) {
        IOUtils.log(getApplicationContext(), " share_voice no:" + no);
        mProgressDilog.showProgressDilog(null);
        try {

            String[] s = nshare.split("@@@");
            String[] an = s[0].split("#");

            sharefile = new File(IOUtils.DataLoc(ChatActivity.this, "chat") + "/" + s[0]);

            IOUtils.log(getApplicationContext(), " share_voice no:" + no + " " + sharefile.toString());
            if (!sharefile.exists()) {

                IOUtils.log(getApplicationContext(), " share_voice 1 " + sharefile.toString());
                // age of the file in days, from the date in its name
                try {
                    String[] parts = s[0].split("#");
                    if (parts.length > 0) {
                        if (!parts[2].equals("") && !parts[2].equals("null") && !parts[2].equals(null)) {
                            Calendar cal_ent = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                            Calendar cal_org = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                            try {
                                int y = Integer.valueOf(parts[2].substring(0, 4));
                                int m = Integer.valueOf(parts[2].substring(4, 6));
                                int d = Integer.valueOf(parts[2].substring(6, 8));
                                cal_org.set(Calendar.YEAR, y);
                                cal_org.set(Calendar.MONTH, m - 1);
                                cal_org.set(Calendar.DAY_OF_MONTH, d);

                                diffTimeInMillis = (cal_ent.getTimeInMillis() - cal_org.getTimeInMillis()) / 1000 / 60 / 60 / 24;
                            } catch (Exception ex) {
                                IOUtils.log(getApplicationContext(), "Chat Exception e56");
                            }
                        }
                    }
                } catch (Exception ee) {
                    IOUtils.log(getApplicationContext(), "Chat Exception e57");
                }

                dl_fin = false;
                String sender = s[1].substring(s[1].indexOf("@") + 1);
                int droid_ver = Integer.valueOf(an[3].replace(".amr", ""));
                String ver = sender.substring(sender.indexOf("_") + 1);
                if (Build.MANUFACTURER.equals("HUAWEI")) {

                    if (Integer.valueOf(ver) == 43 && droid_ver == 30596) {
                        FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 30 && droid_ver == 21258) {
                        FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 14 && droid_ver == 10156) {
                        FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 10 && droid_ver == 7384) {
                        FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 1);
                    } else {

                        if (Build.VERSION.SDK_INT >= 29) {
                            if (Integer.valueOf(ver) != 14 && droid_ver == 10156) {
                                FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) != 43 && droid_ver == 30596) {
                                FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) == 43 && droid_ver != 30596) {
                                FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) != 10 && droid_ver == 7384) {
                                FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 2);
                            } else {
                                FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 1);
                            }
                        } else {
                            FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 1);
                        }
                    }
                } else {
                    FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 1);
                }


                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if ((mProgressDilog != null)) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        if (sharefile.exists()) {

                            IOUtils.log(getApplicationContext(), " Timer 12");
                            shareaudio(sharefile, 12);

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "File not found " + sharefile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }, 3 * 1000);
            } else {
                if ((mProgressDilog != null)) {
                    mProgressDilog.dissmissProgressDilog();
                }
                shareaudio(sharefile, 13);
            }

        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e59");
            if ((mProgressDilog != null)) {
                mProgressDilog.dissmissProgressDilog();
            }
        }
        nshare = "";
    }

    private void share_voice(final ItemChatInfo ici, int no) {
        IOUtils.log(getApplicationContext(), " share_voice no:" + no);
        mProgressDilog.showProgressDilog(null);

        try {
            String[] an = ici.content.split("#");

            sharefile = new File(IOUtils.DataLoc(ChatActivity.this, "chat") + "/" + ici.content);

            if (!sharefile.exists()) {

                // age of the file in days, from the date in its name
                try {
                    String[] parts = ici.content.split("#");
                    if (parts.length > 0) {
                        if (!parts[2].equals("") && !parts[2].equals("null") && !parts[2].equals(null)) {
                            Calendar cal_ent = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                            Calendar cal_org = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                            try {
                                int y = Integer.valueOf(parts[2].substring(0, 4));
                                int m = Integer.valueOf(parts[2].substring(4, 6));
                                int d = Integer.valueOf(parts[2].substring(6, 8));
                                cal_org.set(Calendar.YEAR, y);
                                cal_org.set(Calendar.MONTH, m - 1);
                                cal_org.set(Calendar.DAY_OF_MONTH, d);

                                diffTimeInMillis = (cal_ent.getTimeInMillis() - cal_org.getTimeInMillis()) / 1000 / 60 / 60 / 24;
                            } catch (Exception ex) {
                                IOUtils.log(getApplicationContext(), "Chat Exception e60");
                            }
                        }
                    }
                } catch (Exception ee) {
                    IOUtils.log(getApplicationContext(), "Chat Exception e61");
                }

                dl_fin = false;
                String sender = ici.senderName.substring(ici.senderName.indexOf("@") + 1);
                int droid_ver = Integer.valueOf(an[3].replace(".amr", ""));
                String ver = sender.substring(sender.indexOf("_") + 1);
                if (Build.MANUFACTURER.equals("HUAWEI")) {

                    if (Integer.valueOf(ver) == 43 && droid_ver == 30596) {
                        FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 30 && droid_ver == 21258) {
                        FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 14 && droid_ver == 10156) {
                        FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 10 && droid_ver == 7384) {
                        FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                    } else {

                        if (Build.VERSION.SDK_INT >= 29) {
                            if (Integer.valueOf(ver) != 14 && droid_ver == 10156) {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) != 43 && droid_ver == 30596) {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) == 43 && droid_ver != 30596) {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) != 10 && droid_ver == 7384) {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 2);
                            } else {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                            }
                        } else {
                            FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                        }
                    }
                } else {
                    FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                }


                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if ((mProgressDilog != null)) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        if (sharefile.exists()) {
                            IOUtils.log(getApplicationContext(), " Timer 12");
                            shareaudio(sharefile, 12);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "File not found " + sharefile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }, 3 * 1000);
            } else {
                if ((mProgressDilog != null)) {
                    mProgressDilog.dissmissProgressDilog();
                }
                IOUtils.log(getApplicationContext(), " Timer 13");
                shareaudio(sharefile, 13);
            }

        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), " Timer 13 Exception e");
            if ((mProgressDilog != null)) {
                mProgressDilog.dissmissProgressDilog();
            }
        }

    }

    private void share_voice(final int aa) {
        IOUtils.log(getApplicationContext(), " Timer share_voice");
        mProgressDilog.showProgressDilog(null);

        try {
            ItemChatInfo ici = itemChatInfoList.get(aa);
            String[] an = ici.content.split("#");

            sharefile = new File(IOUtils.DataLoc(ChatActivity.this, "chat") + "/" + ici.content);

            if (!sharefile.exists()) {

                // age of the file in days, from the date in its name
                try {
                    String[] parts = ici.content.split("#");
                    if (parts.length > 0) {
                        if (!parts[2].equals("") && !parts[2].equals("null") && !parts[2].equals(null)) {
                            Calendar cal_ent = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                            Calendar cal_org = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                            try {
                                int y = Integer.valueOf(parts[2].substring(0, 4));
                                int m = Integer.valueOf(parts[2].substring(4, 6));
                                int d = Integer.valueOf(parts[2].substring(6, 8));
                                cal_org.set(Calendar.YEAR, y);
                                cal_org.set(Calendar.MONTH, m - 1);
                                cal_org.set(Calendar.DAY_OF_MONTH, d);

                                diffTimeInMillis = (cal_ent.getTimeInMillis() - cal_org.getTimeInMillis()) / 1000 / 60 / 60 / 24;
                            } catch (Exception ex) {
                                IOUtils.log(getApplicationContext(), "Chat Exception e63");
                            }
                        }
                    }
                } catch (Exception ee) {
                    IOUtils.log(getApplicationContext(), "Chat Exception e64");
                }
                dl_fin = false;
                String sender = ici.senderName.substring(ici.senderName.indexOf("@") + 1);
                int droid_ver = Integer.valueOf(an[3].replace(".amr", ""));
                String ver = sender.substring(sender.indexOf("_") + 1);
                if (Build.MANUFACTURER.equals("HUAWEI")) {


                    if (Integer.valueOf(ver) == 43 && droid_ver == 30596) {
                        FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 30 && droid_ver == 21258) {
                        FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 14 && droid_ver == 10156) {
                        FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 10 && droid_ver == 7384) {
                        FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                    } else {

                        if (Build.VERSION.SDK_INT >= 29) {
                            if (Integer.valueOf(ver) != 14 && droid_ver == 10156) {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) != 43 && droid_ver == 30596) {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) == 43 && droid_ver != 30596) {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) != 10 && droid_ver == 7384) {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 2);
                            } else {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                            }
                        } else {
                            FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                        }
                    }
                } else {
                    FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                }

                sharefile = new File(IOUtils.DataLoc(ChatActivity.this, "chat") + "/" + ici.content);
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if ((mProgressDilog != null)) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        IOUtils.log(getApplicationContext(), " Timer 15");
                        shareaudio(sharefile, 15);
                    }
                }, 3 * 1000);
            } else {
                if ((mProgressDilog != null)) {
                    mProgressDilog.dissmissProgressDilog();
                }
                IOUtils.log(getApplicationContext(), " Timer 16");
                shareaudio(sharefile, 16);
            }
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e66");
            if ((mProgressDilog != null)) {
                mProgressDilog.dissmissProgressDilog();
            }
        }

    }

    private void del_voice(final ItemChatInfo ici) {

        String fname = ici.content;

        String input = ici.date.toString();
        SimpleDateFormat inDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
        Date date = null;
        try {
            date = inDateFormat.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outDateFormat = new SimpleDateFormat("yyyy-MM-dd H:mm:ss");
        String str_date = outDateFormat.format(date);
        str_date = DateUtil.zone2UTC(str_date);

        // drop the leading zero of the hour
        if (str_date.substring(11, 12).equals("0") || (str_date.substring(11, 12).toString() == "0")) {
            str_date = str_date.substring(0, 10) + " " + str_date.substring(12);
        }

        String del_str = ici.senderName + "@#@" + ici.content + "@#@" + str_date + "@#@;";

        try {
            String json = FileUtils.encodeWord(device.imei + Config.SELDATE);
            md5 = IOUtils.getmd5(getApplicationContext(), json);
            if (md5.indexOf(del_str) > -1) {
                md5 = md5.replace(del_str, "");

                try {
                    if (md5.length() > 10) {
                        json = FileUtils.encodeWord(device.imei + Config.SELDATE);
                        IOUtils.writemd5(getApplicationContext(), json, md5);
                    } else {
                        json = FileUtils.encodeWord(device.imei + Config.SELDATE);
                        IOUtils.delmd5(getApplicationContext(), json);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } catch (UnsupportedEncodingException e) {
            IOUtils.log(getApplicationContext(), "onCreate UnsupportedEncodingException e " + md5);
        }


        try {
            String json = FileUtils.encodeWord(device.imei);
            md5 = IOUtils.getmd5(getApplicationContext(), json);
            if (md5.indexOf(del_str) > -1) {
                md5 = md5.replace(del_str, "");

                try {
                    if (md5.length() > 10) {
                        json = FileUtils.encodeWord(device.imei);
                        IOUtils.writemd5(getApplicationContext(), json, md5);
                    } else {
                        json = FileUtils.encodeWord(device.imei);
                        IOUtils.delmd5(getApplicationContext(), json);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } catch (UnsupportedEncodingException e) {

        }
        HandleDat();

        try {
            String json = FileUtils.encodeWord(device.imei + Config.SELDATE);
            md5 = IOUtils.getmd5(getApplicationContext(), json);
        } catch (UnsupportedEncodingException e) {
            IOUtils.log(getApplicationContext(), "onCreate UnsupportedEncodingException e " + md5);
        }

        for (int i = 0; i < itemChatInfoList.size(); i++) {
            if (itemChatInfoList.get(i).content == ici.content) {
                itemChatInfoList.remove(i);
            }
        }
        if (mediaPlayer == null) {
            itemChatAdapter.notifyDataSetChanged();
        }
        Appdelmsg(str_date, fname, "1");
        try {
            String str = IOUtils.DataLoc(ChatActivity.this, "chat") + "/" + fname;
            File file = new File(str);

            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e68");
        }
        RefreshChatView();
        getXY(6);
        listView.setSelectionFromTop(scrolledX, scrolledY);

        IOUtils.log(getApplicationContext(), "del Chat 888");
    }
}
