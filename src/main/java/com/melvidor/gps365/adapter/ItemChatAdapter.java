/*
 * Binds each ItemChatInfo onto one item_chat layout that holds every shape at once. getView shows
 * only the date line, the "My" group or the "We" group, and fill sets that group's text, audio and
 * image views by msgType. Because rows are recycled, every visibility is set again on each call.
 * Audio rows check ChatActivity.unread for the unread mark and compare with ChatActivity.PLAYING
 * to reattach the message being played; image rows look for their file under the chat data folder.
 */
package com.melvidor.gps365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melvidor.gps365.R;
import com.melvidor.gps365.bean.ItemChatInfo;
import com.melvidor.gps365.databinding.ItemChatBinding;
import com.melvidor.gps365.listener.OnFtpAudioActivitiyListener;
import com.melvidor.gps365.menuact.ChatActivity;
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.IOUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Chat rows: a date line (MSG_TYPE_DATE) or a message, mine on the "My" side and the others on
 * the "We" side, shown as text, a voice button with its progress and unread mark, or an image.
 * Taps on voice and image, and long presses, go to the screen through the listener.
 */
public class ItemChatAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ItemChatInfo> list;
    private OnFtpAudioActivitiyListener listener;

    public ItemChatAdapter(Context context, ArrayList<ItemChatInfo> list, OnFtpAudioActivitiyListener listener) {
        this.context = context;
        // The list is held by reference, so changes the caller makes appear the next time the rows
        // are drawn.
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ItemChatInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemChatBinding binding;
        if (convertView == null) {
            binding = ItemChatBinding.inflate(LayoutInflater.from(context), parent, false);
            // The binding is stored as the root's tag, so a recycled row reuses its views without
            // another inflate.
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemChatBinding) convertView.getTag();
        }
        ItemChatInfo info = list.get(position);
        // A date row hides both message groups; a message row hides the date line and the other
        // side's group.
        boolean date = info.msgType == ItemChatInfo.MSG_TYPE_DATE;
        binding.tViewDate.setVisibility(date ? View.VISIBLE : View.GONE);
        binding.layoutMy.setVisibility(!date && info.isMine ? View.VISIBLE : View.GONE);
        binding.layoutWe.setVisibility(!date && !info.isMine ? View.VISIBLE : View.GONE);
        if (date) {
            // For a date row, content holds the date text itself.
            binding.tViewDate.setText(info.content);
        } else if (info.isMine) {
            fill(info, binding.tViewMyName, binding.tViewMyMessage, binding.btnMyAudio, binding.Myseekbar,
                    binding.iViewMyRead, binding.iViewMyImage);
        } else {
            fill(info, binding.tViewWeName, binding.tViewWeMessage, binding.btnWeAudio, binding.Weseekbar,
                    binding.iViewWeRead, binding.iViewWeImage);
        }
        return binding.getRoot();
    }

    private void fill(final ItemChatInfo info, TextView name, TextView message, final Button audio,
                      final SeekBar seekBar, final ImageView read, final ImageView image) {
        // the sender is stored as "name_@..."; only the name is shown
        int n = info.senderName.indexOf("_@");
        // Without "_@", indexOf gives -1 and the whole senderName is shown; "mom_@12" shows "mom".
        name.setText(n > -1 ? info.senderName.substring(0, n) : info.senderName);

        boolean isAudio = info.msgType == ItemChatInfo.MSG_TYPE_AUDIO;
        boolean isImage = info.msgType == ItemChatInfo.MSG_TYPE_IMAGE;
        // Text is the fallback: any msgType that is neither audio nor image shows the message
        // text.
        message.setVisibility(isAudio || isImage ? View.GONE : View.VISIBLE);
        audio.setVisibility(isAudio ? View.VISIBLE : View.GONE);
        seekBar.setVisibility(isAudio ? View.VISIBLE : View.GONE);
        // The unread mark shows only for audio whose content is found in ChatActivity.unread.
        read.setVisibility(isAudio && ChatActivity.unread.indexOf(info.content) > -1 ? View.VISIBLE : View.GONE);
        image.setVisibility(isImage ? View.VISIBLE : View.GONE);

        // One long-press handler is shared by the audio button and the image, and both pass the
        // message to startShareActivity.
        View.OnLongClickListener longClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.startShareActivity(info);
                return true;
            }
        };
        if (isAudio) {
            // Listeners are set again on each bind, so a recycled button acts on this row's info
            // and not on the message it showed before.
            audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.startFtpAudioActivity(info, audio, read, seekBar);
                }
            });
            audio.setOnLongClickListener(longClick);
            if (info.content.equals(ChatActivity.PLAYING)) {
                // the row of the message being played follows the player again
                try {
                    listener.startAudioActivity(info, audio, read, seekBar);
                } catch (Exception e) {
                    // A failure while reattaching is only logged, so the rest of the list still
                    // draws.
                    IOUtils.log(context, "ItemChatAdapter startAudioActivity " + e);
                }
            } else {
                // Every other audio row is reset to the play icon and zero progress, which a
                // recycled row might still show from the playing message.
                audio.setBackgroundResource(R.drawable.msg_play);
                seekBar.setProgress(0);
            }
        } else if (isImage) {
            // only a downloaded image opens in the viewer
            File file = new File(IOUtils.DataLoc(context, "chat") + "/" + info.content);
            if (file.exists()) {
                // localFilePath is set on every bind, to the file when it exists and to null when
                // it does not, so the image listener sees the current download state.
                info.localFilePath = file.getAbsolutePath();
                image.setImageBitmap(DrawableUtil.getLoacalBitmap(info.localFilePath));
            } else {
                info.localFilePath = null;
                // The msg_dl drawable shows until the file is there.
                image.setImageResource(R.drawable.msg_dl);
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.startFtpImageActivity(info, image);
                }
            });
            image.setOnLongClickListener(longClick);
        } else {
            // Plain text rows get no click or long-press handler here.
            message.setText(info.content);
        }
    }
}
