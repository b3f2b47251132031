/*
 * Wraps the views of the faq layout. inflate creates the tree and bind collects the top bar, the
 * web view, the progress bar and the title by id. The root is also exposed a second time as lin.
 * lin is not looked up like the others: it is the root cast to LinearLayout, so lin and getRoot()
 * return the same object.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class FaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Same object as rootView, set in bind from the root itself rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvvTitle;

  private FaqBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layoutTop,
      @NonNull LinearLayout lin, @NonNull WebView mWebView, @NonNull ProgressBar pb,
      @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.lin = lin;
    this.mWebView = mWebView;
    this.pb = pb;
    this.tvvTitle = tvvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, only shapes the root's layout params; the attach is done by hand below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // layout_top is checked first, then mWebView, pb and tvvTitle. The first absent one ends the
    // block, and the later ones are skipped.
    missingId: {
      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // No lookup and no null check here. The root is cast directly, so lin can never be the view
      // reported missing, and a root that is not a LinearLayout throws ClassCastException before
      // mWebView is searched.
      LinearLayout lin = (LinearLayout) rootView;

      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      return new FaqBinding((LinearLayout) rootView, layoutTop, lin, mWebView, pb, tvvTitle);
    }
    // id can only name layout_top, mWebView, pb or tvvTitle, whichever was first absent in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
