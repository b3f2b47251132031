/*
 * Gives typed access to the twenty child views of layout fragment_tab_chat, all under a
 * LinearLayout root: three buttons, an EditText, a ListView, a SwipeRefreshLayout, and several
 * layouts, ImageViews and TextViews. Either inflate overload inflates the layout and passes its
 * root to bind. bind resolves the twenty ids one by one in a fixed order and calls the private
 * constructor only after all are found, so no field of a built instance is null. If an id is
 * missing, the first one instead ends in a NullPointerException that names it.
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

public final class FragmentTabChatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout so
   * callers need no cast.
   */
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

  @NonNull
  public final SwipeRefreshLayout mRefreshLayout;

  @NonNull
  public final LinearLayout recordContainer;

  @NonNull
  public final TextView tViewDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvrec;

  @NonNull
  public final TextView tvspace;

  @NonNull
  public final TextView tvvTitle;

  private FragmentTabChatBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnMsg,
      @NonNull AppCompatButton chatAudio, @NonNull AppCompatButton chatVoice,
      @NonNull EditText eTextInput, @NonNull RelativeLayout functionkey, @NonNull ImageView ivCal,
      @NonNull ImageView ivDel, @NonNull ImageView ivRecordPic, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutInputBar, @NonNull RelativeLayout layoutTop,
      @NonNull LinearLayout layoutfunct, @NonNull ListView listView,
      @NonNull SwipeRefreshLayout mRefreshLayout, @NonNull LinearLayout recordContainer,
      @NonNull TextView tViewDate, @NonNull TextView tvTime, @NonNull TextView tvrec,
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
    this.tvTime = tvTime;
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
  public static FragmentTabChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes get no layout params from a container
    // and the view is left detached, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. With attach false it returns the
    // layout's root instead of parent, which is why addView is called here and why attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any failed lookup, break leaves this block with id still set to that lookup's id, so only
    // the first missing view in this order is reported. For example, if both ivDel and tvTime are
    // absent, the message names ivDel.
    missingId: {
      id = R.id.btnMsg;
      AppCompatButton btnMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnMsg == null) {
        break missingId;
      }

      // Ids with underscores map to camel-case fields: chat_audio fills chatAudio, chat_voice
      // fills chatVoice and layout_top fills layoutTop.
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
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      // The generic result is cast to the declared type at assignment. A view with this id that is
      // not a SwipeRefreshLayout therefore throws ClassCastException here rather than taking the
      // missing-id path, and the same holds for every lookup.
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      // Arguments are positional and several share a type, such as the five TextViews tViewDate,
      // tvTime, tvrec, tvspace and tvvTitle, so swapping two of them still compiles but wires
      // fields to the wrong views. The cast also throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentTabChatBinding((LinearLayout) rootView, btnMsg, chatAudio, chatVoice,
          eTextInput, functionkey, ivCal, ivDel, ivRecordPic, layoutContent, layoutInputBar,
          layoutTop, layoutfunct, listView, mRefreshLayout, recordContainer, tViewDate, tvTime,
          tvrec, tvspace, tvvTitle);
    }
    // getResourceName expands the numeric id into its package:type/entry name, so the exception
    // tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
