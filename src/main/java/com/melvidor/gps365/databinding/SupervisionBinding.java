/*
 * Gives typed access to the supervision layout, whose top element is a RelativeLayout. inflate
 * builds the layout and calls bind, which finds nineteen views by id in field order: a
 * LinearLayout, a save button, a submit TextView, four ImageViews, three EditTexts, four
 * RelativeLayouts, a ListView and four TextViews. The binding is built only when every lookup
 * returns a view, with each field final and non-null. The first missing id is reported by resource
 * name through a NullPointerException. Callers use getRoot for the hierarchy and the public fields
 * for the individual views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class SupervisionBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ansmode;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Declared as TextView, not a button type, since that is the class bind requests for
   * R.id.btnSubmit.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView cb;

  @NonNull
  public final ImageView cb1;

  @NonNull
  public final ImageView cb2;

  @NonNull
  public final ImageView cb3;

  @NonNull
  public final EditText etDad;

  @NonNull
  public final EditText etMom;

  @NonNull
  public final EditText etSOS;

  @NonNull
  public final RelativeLayout filter1;

  @NonNull
  public final RelativeLayout filter2;

  @NonNull
  public final RelativeLayout filter3;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView ttvMode;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvWhiteListTitle;

  @NonNull
  public final TextView tvvTitle;

  /**
   * Private; its twenty parameters, root first, follow the field order and are filled only from
   * bind.
   */
  private SupervisionBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ansmode,
      @NonNull AppCompatButton btnSave, @NonNull TextView btnSubmit, @NonNull ImageView cb,
      @NonNull ImageView cb1, @NonNull ImageView cb2, @NonNull ImageView cb3,
      @NonNull EditText etDad, @NonNull EditText etMom, @NonNull EditText etSOS,
      @NonNull RelativeLayout filter1, @NonNull RelativeLayout filter2,
      @NonNull RelativeLayout filter3, @NonNull RelativeLayout layoutTop,
      @NonNull ListView listView, @NonNull TextView ttvMode, @NonNull TextView tvMode,
      @NonNull TextView tvWhiteListTitle, @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.ansmode = ansmode;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.cb = cb;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.etDad = etDad;
    this.etMom = etMom;
    this.etSOS = etSOS;
    this.filter1 = filter1;
    this.filter2 = filter2;
    this.filter3 = filter3;
    this.layoutTop = layoutTop;
    this.listView = listView;
    this.ttvMode = ttvMode;
    this.tvMode = tvMode;
    this.tvWhiteListTitle = tvWhiteListTitle;
    this.tvvTitle = tvvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupervisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.supervision with attach false so the returned view is the layout's root,
   * then adds it to parent only when attachToParent is true.
   */
  @NonNull
  public static SupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.supervision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, so every id must belong to a descendant of the
   * passed root.
   */
  @NonNull
  public static SupervisionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Nineteen lookups in field order. With etMom and listView both absent, the checks break at
    // R.id.etMom, the ninth step, and listView is never searched.
    missingId: {
      id = R.id.ansmode;
      LinearLayout ansmode = ViewBindings.findChildViewById(rootView, id);
      if (ansmode == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb;
      ImageView cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.cb1;
      ImageView cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb2;
      ImageView cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.cb3;
      ImageView cb3 = ViewBindings.findChildViewById(rootView, id);
      if (cb3 == null) {
        break missingId;
      }

      id = R.id.etDad;
      EditText etDad = ViewBindings.findChildViewById(rootView, id);
      if (etDad == null) {
        break missingId;
      }

      id = R.id.etMom;
      EditText etMom = ViewBindings.findChildViewById(rootView, id);
      if (etMom == null) {
        break missingId;
      }

      id = R.id.etSOS;
      EditText etSOS = ViewBindings.findChildViewById(rootView, id);
      if (etSOS == null) {
        break missingId;
      }

      id = R.id.filter1;
      RelativeLayout filter1 = ViewBindings.findChildViewById(rootView, id);
      if (filter1 == null) {
        break missingId;
      }

      id = R.id.filter2;
      RelativeLayout filter2 = ViewBindings.findChildViewById(rootView, id);
      if (filter2 == null) {
        break missingId;
      }

      id = R.id.filter3;
      RelativeLayout filter3 = ViewBindings.findChildViewById(rootView, id);
      if (filter3 == null) {
        break missingId;
      }

      // R.id.layout_top, like ttv_mode, tv_mode and tv_white_list_title below, is spelled with
      // underscores while its field uses camel case.
      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ttv_mode;
      TextView ttvMode = ViewBindings.findChildViewById(rootView, id);
      if (ttvMode == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_white_list_title;
      TextView tvWhiteListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteListTitle == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      // Reached only after all nineteen checks pass; the root cast throws ClassCastException if
      // the top element is not a RelativeLayout.
      return new SupervisionBinding((RelativeLayout) rootView, ansmode, btnSave, btnSubmit, cb, cb1,
          cb2, cb3, etDad, etMom, etSOS, filter1, filter2, filter3, layoutTop, listView, ttvMode,
          tvMode, tvWhiteListTitle, tvvTitle);
    }
    // id holds the value of the failed step; getResourceName expands it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
