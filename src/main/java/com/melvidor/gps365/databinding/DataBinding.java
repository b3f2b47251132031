/*
 * Gives typed access to the views of the data layout, whose root is a LinearLayout. inflate builds
 * the tree and passes its root to bind. bind fetches the layoutTop container, the WebView, the
 * ProgressBar and the title text by id, then returns a binding or throws naming the first missing
 * id.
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

public final class DataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Refers to the same object as the root returned by getRoot, not to a separate child.
   */
  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvvTitle;

  private DataBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layoutTop,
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
  public static DataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the layout root comes back for bind. parent, when given, only
    // supplies layout parameters until the root is added below, and that step requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // lin is the layout root itself, so it is cast rather than looked up among the children. The
      // cast comes after the first lookup, so a root that is not a LinearLayout fails with
      // ClassCastException unless layoutTop is already missing.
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

      return new DataBinding((LinearLayout) rootView, layoutTop, lin, mWebView, pb, tvvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
