/*
 * Binds the chat layout, whose root is a LinearLayout holding twenty-three required descendants:
 * text and image views, buttons, an input field, a ListView and a SwipeRefreshLayout. The inflate
 * overloads feed into bind, and bind is the only caller of the private constructor, so a caller
 * gets either a binding with every field non-null or an exception naming the first id the layout
 * lacks. The fields are final and set once, so a binding stays tied to the one view tree it was
 * built from, and a fresh inflation needs a new binding.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnMsg;

  @NonNull
  public final AppCompatButton chatAudio;

  @NonNull
  public final AppCompatButton chatVoice;

  @NonNull
  public final EditText eTextInput;

  @NonNull
  public final RelativeLayout functionkey;

  @NonNull
  public final ImageView ivCal;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivRecordPic;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutInputBar;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout layoutfunct;

  @NonNull
  public final ListView listView;

  /**
   * Typed as the AndroidX SwipeRefreshLayout, so the layout must declare that class or a subclass
   * under this id, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout mRefreshLayout;

  @NonNull
  public final LinearLayout recordContainer;

  @NonNull
  public final TextView tViewDate;

  /**
   * Held as an AppCompatButton, as is tvTalk below; the typed lookup in bind requires the layout
   * to use a button class for both ids.
   */
  @NonNull
  public final AppCompatButton tvAlert;

  @NonNull
  public final AppCompatButton tvTalk;

  @NonNull
  public final TextView tvTime;

  /**
   * Bound as a LinearLayout container rather than a text view.
   */
  @NonNull
  public final LinearLayout tvkey;

  @NonNull
  public final TextView tvrec;

  @NonNull
  public final TextView tvspace;

  @NonNull
  public final TextView tvvTitle;

  /**
   * Takes the root plus twenty-three children in field order; the compiler checks only types, so
   * swapping arguments of the same type, such as btnMsg, chatAudio and chatVoice, would silently
   * bind views to the wrong fields.
   */
  private ChatBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnMsg,
      @NonNull AppCompatButton chatAudio, @NonNull AppCompatButton chatVoice,
      @NonNull EditText eTextInput, @NonNull RelativeLayout functionkey, @NonNull ImageView ivCal,
      @NonNull ImageView ivDel, @NonNull ImageView ivRecordPic, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutInputBar, @NonNull RelativeLayout layoutTop,
      @NonNull LinearLayout layoutfunct, @NonNull ListView listView,
      @NonNull SwipeRefreshLayout mRefreshLayout, @NonNull LinearLayout recordContainer,
      @NonNull TextView tViewDate, @NonNull AppCompatButton tvAlert, @NonNull AppCompatButton tvTalk,
      @NonNull TextView tvTime, @NonNull LinearLayout tvkey, @NonNull TextView tvrec,
      @NonNull TextView tvspace, @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.btnMsg = btnMsg;
    this.chatAudio = chatAudio;
    this.chatVoice = chatVoice;
    this.eTextInput = eTextInput;
    this.functionkey = functionkey;
    this.ivCal = ivCal;
    this.ivDel = ivDel;
    this.ivRecordPic = ivRecordPic;
    this.layoutContent = layoutContent;
    this.layoutInputBar = layoutInputBar;
    this.layoutTop = layoutTop;
    this.layoutfunct = layoutfunct;
    this.listView = listView;
    this.mRefreshLayout = mRefreshLayout;
    this.recordContainer = recordContainer;
    this.tViewDate = tViewDate;
    this.tvAlert = tvAlert;
    this.tvTalk = tvTalk;
    this.tvTime = tvTime;
    this.tvkey = tvkey;
    this.tvrec = tvrec;
    this.tvspace = tvspace;
    this.tvvTitle = tvvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the caller places getRoot() into a container itself
    // if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, because inflate with attachToRoot true returns the parent
    // rather than the new root, and bind needs the root. Attaching is done by addView afterwards,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // Lookups run in field order, so with several ids absent the exception reports the earliest
      // in this list, e.g. chat_audio before tvvTitle.
      id = R.id.btnMsg;
      AppCompatButton btnMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnMsg == null) {
        break missingId;
      }

      id = R.id.chat_audio;
      AppCompatButton chatAudio = ViewBindings.findChildViewById(rootView, id);
      if (chatAudio == null) {
        break missingId;
      }

      id = R.id.chat_voice;
      AppCompatButton chatVoice = ViewBindings.findChildViewById(rootView, id);
      if (chatVoice == null) {
        break missingId;
      }

      id = R.id.eTextInput;
      EditText eTextInput = ViewBindings.findChildViewById(rootView, id);
      if (eTextInput == null) {
        break missingId;
      }

      id = R.id.functionkey;
      RelativeLayout functionkey = ViewBindings.findChildViewById(rootView, id);
      if (functionkey == null) {
        break missingId;
      }

      id = R.id.ivCal;
      ImageView ivCal = ViewBindings.findChildViewById(rootView, id);
      if (ivCal == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivRecordPic;
      ImageView ivRecordPic = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordPic == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutInputBar;
      RelativeLayout layoutInputBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputBar == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layoutfunct;
      LinearLayout layoutfunct = ViewBindings.findChildViewById(rootView, id);
      if (layoutfunct == null) {
        break missingId;
      }

      id = R.id.listView;
      // ListView and SwipeRefreshLayout are looked up independently; bind does not check that one
      // is nested in the other.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SwipeRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recordContainer;
      LinearLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      id = R.id.tViewDate;
      TextView tViewDate = ViewBindings.findChildViewById(rootView, id);
      if (tViewDate == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      AppCompatButton tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvTalk;
      AppCompatButton tvTalk = ViewBindings.findChildViewById(rootView, id);
      if (tvTalk == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvkey;
      LinearLayout tvkey = ViewBindings.findChildViewById(rootView, id);
      if (tvkey == null) {
        break missingId;
      }

      id = R.id.tvrec;
      TextView tvrec = ViewBindings.findChildViewById(rootView, id);
      if (tvrec == null) {
        break missingId;
      }

      id = R.id.tvspace;
      TextView tvspace = ViewBindings.findChildViewById(rootView, id);
      if (tvspace == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the cast assumes the layout's root
      // element is a LinearLayout.
      return new ChatBinding((LinearLayout) rootView, btnMsg, chatAudio, chatVoice, eTextInput,
          functionkey, ivCal, ivDel, ivRecordPic, layoutContent, layoutInputBar, layoutTop,
          layoutfunct, listView, mRefreshLayout, recordContainer, tViewDate, tvAlert, tvTalk,
          tvTime, tvkey, tvrec, tvspace, tvvTitle);
    }
    // The int id is converted to its resource name so the message is readable; e.g. a layout
    // without tvspace yields a message ending in id/tvspace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
