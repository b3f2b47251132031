/*
 * Binds the item_chat layout by taking its RelativeLayout root, looking up 23 child views by id
 * below it, and keeping them and the root in final fields so callers reach each view without
 * further lookups. The children form two parallel groups, one named with My and one with We. Each
 * group has a seek bar, an audio button, an audio time text, Icon, Image and Read images, message
 * and name texts, and three nested layouts. One date text belongs to neither group. Either inflate
 * overload ends in bind, which is the only way to reach the private constructor.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * Every public field is final and set once, so a binding stays tied to the single view tree it was
 * built from. Binding another view needs a new bind call.
 */
public final class ItemChatBinding implements ViewBinding {
  /**
   * The root as cast by bind; the same object is also stored in layoutBorder.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names copy the view ids as they are, so Myseekbar keeps its capital M to match
   * R.id.Myseekbar.
   */
  @NonNull
  public final SeekBar Myseekbar;

  @NonNull
  public final SeekBar Weseekbar;

  @NonNull
  public final AppCompatButton btnMyAudio;

  @NonNull
  public final AppCompatButton btnWeAudio;

  @NonNull
  public final ImageView iViewMyIcon;

  @NonNull
  public final ImageView iViewMyImage;

  @NonNull
  public final ImageView iViewMyRead;

  @NonNull
  public final ImageView iViewWeIcon;

  @NonNull
  public final ImageView iViewWeImage;

  @NonNull
  public final ImageView iViewWeRead;

  /**
   * This is not found by a child lookup: bind assigns the root itself here, so layoutBorder and
   * getRoot() give the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutBorder;

  @NonNull
  public final RelativeLayout layoutMy;

  @NonNull
  public final RelativeLayout layoutMyContent;

  @NonNull
  public final RelativeLayout layoutMyInfo;

  @NonNull
  public final RelativeLayout layoutWe;

  @NonNull
  public final RelativeLayout layoutWeContent;

  @NonNull
  public final RelativeLayout layoutWeInfo;

  @NonNull
  public final TextView tViewDate;

  @NonNull
  public final TextView tViewMyAudioTime;

  @NonNull
  public final TextView tViewMyMessage;

  @NonNull
  public final TextView tViewMyName;

  @NonNull
  public final TextView tViewWeAudioTime;

  @NonNull
  public final TextView tViewWeMessage;

  @NonNull
  public final TextView tViewWeName;

  /**
   * Only bind calls this constructor, and by then every argument has passed its null check, which
   * is what makes the NonNull annotations hold.
   */
  private ItemChatBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar Myseekbar,
      @NonNull SeekBar Weseekbar, @NonNull AppCompatButton btnMyAudio,
      @NonNull AppCompatButton btnWeAudio, @NonNull ImageView iViewMyIcon,
      @NonNull ImageView iViewMyImage, @NonNull ImageView iViewMyRead,
      @NonNull ImageView iViewWeIcon, @NonNull ImageView iViewWeImage,
      @NonNull ImageView iViewWeRead, @NonNull RelativeLayout layoutBorder,
      @NonNull RelativeLayout layoutMy, @NonNull RelativeLayout layoutMyContent,
      @NonNull RelativeLayout layoutMyInfo, @NonNull RelativeLayout layoutWe,
      @NonNull RelativeLayout layoutWeContent, @NonNull RelativeLayout layoutWeInfo,
      @NonNull TextView tViewDate, @NonNull TextView tViewMyAudioTime,
      @NonNull TextView tViewMyMessage, @NonNull TextView tViewMyName,
      @NonNull TextView tViewWeAudioTime, @NonNull TextView tViewWeMessage,
      @NonNull TextView tViewWeName) {
    this.rootView = rootView;
    this.Myseekbar = Myseekbar;
    this.Weseekbar = Weseekbar;
    this.btnMyAudio = btnMyAudio;
    this.btnWeAudio = btnWeAudio;
    this.iViewMyIcon = iViewMyIcon;
    this.iViewMyImage = iViewMyImage;
    this.iViewMyRead = iViewMyRead;
    this.iViewWeIcon = iViewWeIcon;
    this.iViewWeImage = iViewWeImage;
    this.iViewWeRead = iViewWeRead;
    this.layoutBorder = layoutBorder;
    this.layoutMy = layoutMy;
    this.layoutMyContent = layoutMyContent;
    this.layoutMyInfo = layoutMyInfo;
    this.layoutWe = layoutWe;
    this.layoutWeContent = layoutWeContent;
    this.layoutWeInfo = layoutWeInfo;
    this.tViewDate = tViewDate;
    this.tViewMyAudioTime = tViewMyAudioTime;
    this.tViewMyMessage = tViewMyMessage;
    this.tViewMyName = tViewMyName;
    this.tViewWeAudioTime = tViewWeAudioTime;
    this.tViewWeMessage = tViewWeMessage;
    this.tViewWeName = tViewWeName;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, which the ViewBinding interface
   * allows as a covariant return.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's layout_
   * attributes in item_chat are dropped and the returned view is detached.
   */
  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so that LayoutParams get built. Inflating with attach set to true
    // would return the parent instead of the item root, so attaching happens below and bind always
    // receives the item root.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    // Passing true for attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order inside a labeled block. The first null result breaks out
   * with id still set to that id, and the return inside the block runs only when every lookup
   * succeeds.
   */
  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // The label and the String declared after the block share the name missingId, which Java
    // allows because labels have their own namespace.
    missingId: {
      id = R.id.Myseekbar;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent. Its generic result is cast by this assignment, so a view with this id but of
      // another class throws ClassCastException instead of breaking out.
      SeekBar Myseekbar = ViewBindings.findChildViewById(rootView, id);
      if (Myseekbar == null) {
        break missingId;
      }

      id = R.id.Weseekbar;
      SeekBar Weseekbar = ViewBindings.findChildViewById(rootView, id);
      if (Weseekbar == null) {
        break missingId;
      }

      id = R.id.btnMyAudio;
      AppCompatButton btnMyAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnMyAudio == null) {
        break missingId;
      }

      id = R.id.btnWeAudio;
      AppCompatButton btnWeAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnWeAudio == null) {
        break missingId;
      }

      id = R.id.iViewMyIcon;
      ImageView iViewMyIcon = ViewBindings.findChildViewById(rootView, id);
      if (iViewMyIcon == null) {
        break missingId;
      }

      id = R.id.iViewMyImage;
      ImageView iViewMyImage = ViewBindings.findChildViewById(rootView, id);
      if (iViewMyImage == null) {
        break missingId;
      }

      id = R.id.iViewMyRead;
      ImageView iViewMyRead = ViewBindings.findChildViewById(rootView, id);
      if (iViewMyRead == null) {
        break missingId;
      }

      id = R.id.iViewWeIcon;
      ImageView iViewWeIcon = ViewBindings.findChildViewById(rootView, id);
      if (iViewWeIcon == null) {
        break missingId;
      }

      id = R.id.iViewWeImage;
      ImageView iViewWeImage = ViewBindings.findChildViewById(rootView, id);
      if (iViewWeImage == null) {
        break missingId;
      }

      id = R.id.iViewWeRead;
      ImageView iViewWeRead = ViewBindings.findChildViewById(rootView, id);
      if (iViewWeRead == null) {
        break missingId;
      }

      // The root is cast between lookups, after ten have succeeded. A root that is not a
      // RelativeLayout throws ClassCastException here rather than the missing-view error.
      RelativeLayout layoutBorder = (RelativeLayout) rootView;

      id = R.id.layoutMy;
      RelativeLayout layoutMy = ViewBindings.findChildViewById(rootView, id);
      if (layoutMy == null) {
        break missingId;
      }

      id = R.id.layoutMyContent;
      RelativeLayout layoutMyContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyContent == null) {
        break missingId;
      }

      id = R.id.layoutMyInfo;
      RelativeLayout layoutMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyInfo == null) {
        break missingId;
      }

      id = R.id.layoutWe;
      RelativeLayout layoutWe = ViewBindings.findChildViewById(rootView, id);
      if (layoutWe == null) {
        break missingId;
      }

      id = R.id.layoutWeContent;
      RelativeLayout layoutWeContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeContent == null) {
        break missingId;
      }

      id = R.id.layoutWeInfo;
      RelativeLayout layoutWeInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeInfo == null) {
        break missingId;
      }

      id = R.id.tViewDate;
      TextView tViewDate = ViewBindings.findChildViewById(rootView, id);
      if (tViewDate == null) {
        break missingId;
      }

      id = R.id.tViewMyAudioTime;
      TextView tViewMyAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (tViewMyAudioTime == null) {
        break missingId;
      }

      id = R.id.tViewMyMessage;
      TextView tViewMyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tViewMyMessage == null) {
        break missingId;
      }

      id = R.id.tViewMyName;
      TextView tViewMyName = ViewBindings.findChildViewById(rootView, id);
      if (tViewMyName == null) {
        break missingId;
      }

      id = R.id.tViewWeAudioTime;
      TextView tViewWeAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (tViewWeAudioTime == null) {
        break missingId;
      }

      id = R.id.tViewWeMessage;
      TextView tViewWeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tViewWeMessage == null) {
        break missingId;
      }

      id = R.id.tViewWeName;
      TextView tViewWeName = ViewBindings.findChildViewById(rootView, id);
      if (tViewWeName == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned views. The root is cast again for the
      // constructor and is the same object as layoutBorder.
      return new ItemChatBinding((RelativeLayout) rootView, Myseekbar, Weseekbar, btnMyAudio,
          btnWeAudio, iViewMyIcon, iViewMyImage, iViewMyRead, iViewWeIcon, iViewWeImage, iViewWeRead,
          layoutBorder, layoutMy, layoutMyContent, layoutMyInfo, layoutWe, layoutWeContent,
          layoutWeInfo, tViewDate, tViewMyAudioTime, tViewMyMessage, tViewMyName, tViewWeAudioTime,
          tViewWeMessage, tViewWeName);
    }
    // id still holds the lookup that failed. Its full resource name, such as
    // "com.melvidor.gps365:id/layoutWe", goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception and never a partly filled binding whose NonNull fields would
    // hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
