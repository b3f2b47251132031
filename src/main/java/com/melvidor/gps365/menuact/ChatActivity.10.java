package com.melvidor.gps365.menuact;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import com.melvidor.gps365.bean.ItemChatInfo;
import com.melvidor.gps365.listener.OnFtpAudioActivitiyListener;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.FtpUtil;
import com.melvidor.gps365.util.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class ChatActivity extends BaseActivity implements View.OnClickListener, OnFtpAudioActivitiyListener, Serializable {

    private ArrayList<ItemChatInfo> itemChatInfoList;
    private ArrayList<String> imgLists;
    /**
     * Kept across entries. An entry whose date is blank or unparseable passes on the value left by
     * an earlier entry, or 0 if there was none.
     */
    long diffTimeInMillis;

    /**
     * Compares canonical paths, so "..", "." and symlinks are resolved first. The trailing
     * separator stops a sibling such as "chat2" from matching the base "chat".
     */
    private static boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    // Rebuilds the image list and, for each chat entry whose file is not yet on disk,
    // works out its age in days and downloads it over FTP.
    private class CheckFtpImageTask extends AsyncTask<String, Integer, String> {
        CheckFtpImageTask() {}

        @Override
        public String doInBackground(String... param) {
            // Cleared or recreated on each run, so repeated runs do not append duplicate entries.
            if (imgLists != null) {
                imgLists.clear();
            } else {
                imgLists = new ArrayList<>();
            }
            for (int i = 0; i < itemChatInfoList.size(); i++) {
                ItemChatInfo item = itemChatInfoList.get(i);
                if (item.msgType == 1) {
                    imgLists.add(item.content);

                    String info[] = item.content.split("\\#");

                    if (info.length > 0) {
                        String imgs[] = null;
                        try {
                            String chatDir = IOUtils.DataLoc(ChatActivity.this, "chat");
                            File file = new File(chatDir + "/" + item.content);
                            // Downloads only when the file is absent and item.content does not
                            // resolve outside the chat folder. A name holding "../" is skipped.
                            if (!file.exists() && isInsideFolder(new File(chatDir + "/"), file)) {
                                // '#'-separated fields: [2] is a yyyyMMdd date, [3] a number followed by ".amr"
                                try {
                                    imgs = item.content.split("#");
                                    if (imgs.length > 0) {
                                        try {
                                            if (!imgs[2].equals("") && !imgs[2].equals("null") && !imgs[2].equals(null)) {
                                                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                                                Calendar calendar_chat = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                                                try {
                                                    // imgs[2] needs at least eight digits. A shorter or
                                                    // non-numeric value throws and is logged, leaving
                                                    // diffTimeInMillis unchanged.
                                                    int y = Integer.valueOf(imgs[2].substring(0, 4));
                                                    int m = Integer.valueOf(imgs[2].substring(4, 6));
                                                    int d = Integer.valueOf(imgs[2].substring(6, 8));
                                                    calendar_chat.set(Calendar.YEAR, y);
                                                    calendar_chat.set(Calendar.MONTH, m - 1);
                                                    calendar_chat.set(Calendar.DAY_OF_MONTH, d);
                                                    // This holds whole days despite the name. Both
                                                    // calendars keep the current time of day, so entries
                                                    // 3 days apart give 259,200,000 ms / 1000 / 60 / 60
                                                    // / 24 = 3. Integer division drops any remainder.
                                                    diffTimeInMillis = (calendar.getTimeInMillis() - calendar_chat.getTimeInMillis()) / 1000 / 60 / 60 / 24;
                                                } catch (Exception e) {
                                                    IOUtils.log(getApplicationContext(), "Chat Exception e135");
                                                }
                                            }
                                        } catch (Exception ee) {
                                            IOUtils.log(getApplicationContext(), "Chat Exception e136");
                                        }
                                    }
                                } catch (Exception e) {
                                    IOUtils.log(getApplicationContext(), "Chat Exception e137");
                                }

                                // Takes the text after the first '@', or the whole name when there
                                // is none. s is then the text after the first '_'. On HUAWEI
                                // devices s must parse as an integer, or the item is logged as
                                // e138 and not downloaded.
                                String sender = item.senderName.substring(item.senderName.indexOf("@") + 1);
                                // imgs[3] such as "30596.amr" gives 30596. A missing or
                                // non-numeric fourth field throws, so that item is not downloaded.
                                int deviceSW = Integer.valueOf(imgs[3].replace(".amr", ""));
                                String s = sender.substring(sender.indexOf("_") + 1);
                                // Only HUAWEI builds vary the last argument. The listed
                                // sender/deviceSW pairs and SDKs below 29 use 1. SDK 29 and above
                                // uses 2 when a listed deviceSW comes with another sender, or when
                                // sender 43 comes with another deviceSW.
                                if (!Build.MANUFACTURER.equals("HUAWEI")) {
                                    FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 1);
                                } else if (Integer.valueOf(s).intValue() == 43 && deviceSW == 30596) {
                                    FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 1);
                                } else if (Integer.valueOf(s).intValue() == 14 && deviceSW == 10156) {
                                    FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 1);
                                } else if (Integer.valueOf(s).intValue() == 30 && deviceSW == 21258) {
                                    FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 1);
                                } else if (Integer.valueOf(s).intValue() == 10 && deviceSW == 7384) {
                                    FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 1);
                                } else if (Build.VERSION.SDK_INT >= 29) {
                                    if (Integer.valueOf(s).intValue() != 14 && deviceSW == 10156) {
                                        FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 2);
                                    } else if (Integer.valueOf(s).intValue() != 43 && deviceSW == 30596) {
                                        FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 2);
                                    } else if (Integer.valueOf(s).intValue() == 43 && deviceSW != 30596) {
                                        FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 2);
                                    } else if (Integer.valueOf(s).intValue() != 10 && deviceSW == 7384) {
                                        FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 2);
                                    } else {
                                        FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 1);
                                    }
                                } else {
                                    FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 1);
                                }
                            }
                            file.exists();
                        } catch (Exception e) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e138");
                        }
                    }
                }
            }
            return null;
        }
    }
}
