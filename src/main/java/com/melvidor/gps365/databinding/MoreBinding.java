/*
 * Binds the more layout to typed view references. Both inflate methods build the tree from
 * R.layout.more and hand its root to bind, which looks up thirty-four child views by id and passes
 * them, together with the root, to the private constructor. Each child is then exposed as a public
 * final field, and the root is exposed through getRoot. The children fall into nine suffix groups
 * (alarm, att, fence, find, health, route, sav, sil, sup), each with an ed, img and tv view, plus
 * container views and a title.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is set exactly
 * once from a successful lookup.
 */
public final class MoreBinding implements ViewBinding {
  /**
   * Stored as a LinearLayout because bind casts the passed view to that type; getRoot hands back
   * this object unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.Ly_health, which is spelled differently from this field, so search the
   * layout by the id rather than by the field name.
   */
  @NonNull
  public final LinearLayout LyHealth;

  @NonNull
  public final TextView edalarm;

  @NonNull
  public final TextView edatt;

  @NonNull
  public final TextView edfence;

  @NonNull
  public final TextView edfind;

  @NonNull
  public final TextView edhealth;

  @NonNull
  public final TextView edroute;

  @NonNull
  public final TextView edsav;

  @NonNull
  public final TextView edsil;

  @NonNull
  public final TextView edsup;

  @NonNull
  public final ImageView imgalarm;

  @NonNull
  public final ImageView imgatt;

  @NonNull
  public final ImageView imgfence;

  @NonNull
  public final ImageView imgfind;

  @NonNull
  public final ImageView imghealth;

  @NonNull
  public final ImageView imgroute;

  @NonNull
  public final ImageView imgsav;

  @NonNull
  public final ImageView imgsil;

  @NonNull
  public final ImageView imgsup;

  /**
   * Looked up under R.id.layout_top; a RelativeLayout, unlike the other containers here.
   */
  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout lyalarm;

  @NonNull
  public final LinearLayout lyfind;

  @NonNull
  public final LinearLayout lysil;

  @NonNull
  public final LinearLayout lysup;

  @NonNull
  public final TextView tvalarm;

  @NonNull
  public final TextView tvatt;

  @NonNull
  public final TextView tvfence;

  @NonNull
  public final TextView tvfind;

  @NonNull
  public final TextView tvhealth;

  @NonNull
  public final TextView tvroute;

  @NonNull
  public final TextView tvsav;

  @NonNull
  public final TextView tvsil;

  @NonNull
  public final TextView tvsup;

  /**
   * Last in bind's lookup order, so its absence is reported only when every other view exists.
   */
  @NonNull
  public final TextView tvvTitle;

  private MoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LyHealth,
      @NonNull TextView edalarm, @NonNull TextView edatt, @NonNull TextView edfence,
      @NonNull TextView edfind, @NonNull TextView edhealth, @NonNull TextView edroute,
      @NonNull TextView edsav, @NonNull TextView edsil, @NonNull TextView edsup,
      @NonNull ImageView imgalarm, @NonNull ImageView imgatt, @NonNull ImageView imgfence,
      @NonNull ImageView imgfind, @NonNull ImageView imghealth, @NonNull ImageView imgroute,
      @NonNull ImageView imgsav, @NonNull ImageView imgsil, @NonNull ImageView imgsup,
      @NonNull RelativeLayout layoutTop, @NonNull LinearLayout lyalarm, @NonNull LinearLayout lyfind,
      @NonNull LinearLayout lysil, @NonNull LinearLayout lysup, @NonNull TextView tvalarm,
      @NonNull TextView tvatt, @NonNull TextView tvfence, @NonNull TextView tvfind,
      @NonNull TextView tvhealth, @NonNull TextView tvroute, @NonNull TextView tvsav,
      @NonNull TextView tvsil, @NonNull TextView tvsup, @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.LyHealth = LyHealth;
    this.edalarm = edalarm;
    this.edatt = edatt;
    this.edfence = edfence;
    this.edfind = edfind;
    this.edhealth = edhealth;
    this.edroute = edroute;
    this.edsav = edsav;
    this.edsil = edsil;
    this.edsup = edsup;
    this.imgalarm = imgalarm;
    this.imgatt = imgatt;
    this.imgfence = imgfence;
    this.imgfind = imgfind;
    this.imghealth = imghealth;
    this.imgroute = imgroute;
    this.imgsav = imgsav;
    this.imgsil = imgsil;
    this.imgsup = imgsup;
    this.layoutTop = layoutTop;
    this.lyalarm = lyalarm;
    this.lyfind = lyfind;
    this.lysil = lysil;
    this.lysup = lysup;
    this.tvalarm = tvalarm;
    this.tvatt = tvatt;
    this.tvfence = tvfence;
    this.tvfind = tvfind;
    this.tvhealth = tvhealth;
    this.tvroute = tvroute;
    this.tvsav = tvsav;
    this.tvsil = tvsil;
    this.tvsup = tvsup;
    this.tvvTitle = tvvTitle;
  }

  /**
   * Returns the view that was passed to bind, the top of the bound tree; unlike the child fields,
   * it is not found by id.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and stays detached.
   */
  @NonNull
  public static MoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.more and binds it. When attachToParent is true, parent must be non-null,
   * because addView is then called on it.
   */
  @NonNull
  public static MoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout's own root instead
    // of parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.more, parent, false);
    // Attaching after inflation adds the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each id in a fixed order;
   * ViewBindings.findChildViewById returns null when no match exists. rootView must be a
   * LinearLayout, though that is checked only once every lookup has succeeded.
   */
  @NonNull
  public static MoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw, with id still holding the failed id. Example: if edatt is absent, Ly_health and
    // edalarm are found, the search stops at edatt, and the remaining thirty-one views are never
    // searched.
    missingId: {
      id = R.id.Ly_health;
      LinearLayout LyHealth = ViewBindings.findChildViewById(rootView, id);
      if (LyHealth == null) {
        break missingId;
      }

      id = R.id.edalarm;
      TextView edalarm = ViewBindings.findChildViewById(rootView, id);
      if (edalarm == null) {
        break missingId;
      }

      id = R.id.edatt;
      TextView edatt = ViewBindings.findChildViewById(rootView, id);
      if (edatt == null) {
        break missingId;
      }

      id = R.id.edfence;
      TextView edfence = ViewBindings.findChildViewById(rootView, id);
      if (edfence == null) {
        break missingId;
      }

      id = R.id.edfind;
      TextView edfind = ViewBindings.findChildViewById(rootView, id);
      if (edfind == null) {
        break missingId;
      }

      id = R.id.edhealth;
      TextView edhealth = ViewBindings.findChildViewById(rootView, id);
      if (edhealth == null) {
        break missingId;
      }

      id = R.id.edroute;
      TextView edroute = ViewBindings.findChildViewById(rootView, id);
      if (edroute == null) {
        break missingId;
      }

      id = R.id.edsav;
      TextView edsav = ViewBindings.findChildViewById(rootView, id);
      if (edsav == null) {
        break missingId;
      }

      id = R.id.edsil;
      TextView edsil = ViewBindings.findChildViewById(rootView, id);
      if (edsil == null) {
        break missingId;
      }

      id = R.id.edsup;
      TextView edsup = ViewBindings.findChildViewById(rootView, id);
      if (edsup == null) {
        break missingId;
      }

      id = R.id.imgalarm;
      ImageView imgalarm = ViewBindings.findChildViewById(rootView, id);
      if (imgalarm == null) {
        break missingId;
      }

      id = R.id.imgatt;
      ImageView imgatt = ViewBindings.findChildViewById(rootView, id);
      if (imgatt == null) {
        break missingId;
      }

      id = R.id.imgfence;
      ImageView imgfence = ViewBindings.findChildViewById(rootView, id);
      if (imgfence == null) {
        break missingId;
      }

      id = R.id.imgfind;
      ImageView imgfind = ViewBindings.findChildViewById(rootView, id);
      if (imgfind == null) {
        break missingId;
      }

      id = R.id.imghealth;
      ImageView imghealth = ViewBindings.findChildViewById(rootView, id);
      if (imghealth == null) {
        break missingId;
      }

      id = R.id.imgroute;
      ImageView imgroute = ViewBindings.findChildViewById(rootView, id);
      if (imgroute == null) {
        break missingId;
      }

      id = R.id.imgsav;
      ImageView imgsav = ViewBindings.findChildViewById(rootView, id);
      if (imgsav == null) {
        break missingId;
      }

      id = R.id.imgsil;
      ImageView imgsil = ViewBindings.findChildViewById(rootView, id);
      if (imgsil == null) {
        break missingId;
      }

      id = R.id.imgsup;
      ImageView imgsup = ViewBindings.findChildViewById(rootView, id);
      if (imgsup == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.lyalarm;
      LinearLayout lyalarm = ViewBindings.findChildViewById(rootView, id);
      if (lyalarm == null) {
        break missingId;
      }

      id = R.id.lyfind;
      LinearLayout lyfind = ViewBindings.findChildViewById(rootView, id);
      if (lyfind == null) {
        break missingId;
      }

      id = R.id.lysil;
      LinearLayout lysil = ViewBindings.findChildViewById(rootView, id);
      if (lysil == null) {
        break missingId;
      }

      id = R.id.lysup;
      LinearLayout lysup = ViewBindings.findChildViewById(rootView, id);
      if (lysup == null) {
        break missingId;
      }

      id = R.id.tvalarm;
      TextView tvalarm = ViewBindings.findChildViewById(rootView, id);
      if (tvalarm == null) {
        break missingId;
      }

      id = R.id.tvatt;
      TextView tvatt = ViewBindings.findChildViewById(rootView, id);
      if (tvatt == null) {
        break missingId;
      }

      id = R.id.tvfence;
      TextView tvfence = ViewBindings.findChildViewById(rootView, id);
      if (tvfence == null) {
        break missingId;
      }

      id = R.id.tvfind;
      TextView tvfind = ViewBindings.findChildViewById(rootView, id);
      if (tvfind == null) {
        break missingId;
      }

      id = R.id.tvhealth;
      TextView tvhealth = ViewBindings.findChildViewById(rootView, id);
      if (tvhealth == null) {
        break missingId;
      }

      id = R.id.tvroute;
      TextView tvroute = ViewBindings.findChildViewById(rootView, id);
      if (tvroute == null) {
        break missingId;
      }

      id = R.id.tvsav;
      TextView tvsav = ViewBindings.findChildViewById(rootView, id);
      if (tvsav == null) {
        break missingId;
      }

      id = R.id.tvsil;
      TextView tvsil = ViewBindings.findChildViewById(rootView, id);
      if (tvsil == null) {
        break missingId;
      }

      id = R.id.tvsup;
      TextView tvsup = ViewBindings.findChildViewById(rootView, id);
      if (tvsup == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      // All thirty-four lookups succeeded. The cast happens only now, so a root of another type
      // fails with ClassCastException instead of the missing-view message.
      return new MoreBinding((LinearLayout) rootView, LyHealth, edalarm, edatt, edfence, edfind,
          edhealth, edroute, edsav, edsil, edsup, imgalarm, imgatt, imgfence, imgfind, imghealth,
          imgroute, imgsav, imgsil, imgsup, layoutTop, lyalarm, lyfind, lysil, lysup, tvalarm,
          tvatt, tvfence, tvfind, tvhealth, tvroute, tvsav, tvsil, tvsup, tvvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: either all views are bound or this exception propagates
    // to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
