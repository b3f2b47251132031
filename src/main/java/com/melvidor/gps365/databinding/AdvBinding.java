/*
 * Binds the adv layout, whose root LinearLayout is also exposed as the field lin, to typed fields
 * for a WebView and a TextView. bind casts the root first, then looks up mWebView and tViewTime in
 * that order, and throws a NullPointerException naming the first one that is absent.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class AdvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns both from the one cast of the root.
   */
  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final TextView tViewTime;

  private AdvBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lin,
      @NonNull WebView mWebView, @NonNull TextView tViewTime) {
    this.rootView = rootView;
    this.lin = lin;
    this.mWebView = mWebView;
    this.tViewTime = tViewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters unless attachToParent is true, and in that case
    // it must be non-null.
    View root = inflater.inflate(R.layout.adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // This value is the root itself rather than a searched child, so the cast comes before any
      // lookup. A root of another type throws ClassCastException before any missing-view check can
      // run.
      LinearLayout lin = (LinearLayout) rootView;

      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      // Reached only when mWebView was found. If tViewTime is then missing, id equals
      // R.id.tViewTime and the message names it.
      id = R.id.tViewTime;
      TextView tViewTime = ViewBindings.findChildViewById(rootView, id);
      if (tViewTime == null) {
        break missingId;
      }

      return new AdvBinding((LinearLayout) rootView, lin, mWebView, tViewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
