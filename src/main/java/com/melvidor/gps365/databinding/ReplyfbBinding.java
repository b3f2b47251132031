/*
 * Gives typed access to the five required views of the replyfb layout: inflate builds the tree
 * from R.layout.replyfb and passes its root to bind, which finds each view by id and returns a
 * binding only if all five exist, otherwise throwing.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ReplyfbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton ivgroup;

  @NonNull
  public final AppCompatButton ivshare;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView tvvTitle;

  /**
   * Only bind calls this private constructor, and only once every lookup has succeeded, so none of
   * the fields is ever null.
   */
  private ReplyfbBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton ivgroup,
      @NonNull AppCompatButton ivshare, @NonNull RelativeLayout layoutTop,
      @NonNull ListView listview, @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.ivgroup = ivgroup;
    this.ivshare = ivshare;
    this.layoutTop = layoutTop;
    this.listview = listview;
    this.tvvTitle = tvvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyfbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyfbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even with a parent, so inflate returns the new root for bind; addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.replyfb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyfbBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checked in the order ivgroup, ivshare, layout_top, listview, tvvTitle; the first one not
      // found ends the search.
      id = R.id.ivgroup;
      AppCompatButton ivgroup = ViewBindings.findChildViewById(rootView, id);
      if (ivgroup == null) {
        break missingId;
      }

      id = R.id.ivshare;
      AppCompatButton ivshare = ViewBindings.findChildViewById(rootView, id);
      if (ivshare == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      return new ReplyfbBinding((LinearLayout) rootView, ivgroup, ivshare, layoutTop, listview,
          tvvTitle);
    }
    // If listview is absent, id is R.id.listview at the break and the message names that id; a
    // root that is not a LinearLayout would instead fail at the cast above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
