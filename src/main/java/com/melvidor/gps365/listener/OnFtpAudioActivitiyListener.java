package com.melvidor.gps365.listener;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.melvidor.gps365.bean.ItemChatInfo;

/**
 * What a chat row asks of its screen: play a voice message (fetched by FTP first, or local),
 * open an image, share an item.
 */
public interface OnFtpAudioActivitiyListener {

    void startFtpAudioActivity(ItemChatInfo info, Button button, ImageView imageView, SeekBar seekBar);

    void startAudioActivity(ItemChatInfo info, Button button, ImageView imageView, SeekBar seekBar);

    void startFtpImageActivity(ItemChatInfo info, ImageView imageView);

    void startShareActivity(ItemChatInfo info);
}
