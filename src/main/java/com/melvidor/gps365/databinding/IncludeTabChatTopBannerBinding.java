/*
 * Gives typed access to the chat top banner: a LinearLayout root carrying two AppCompatButton
 * children. bind looks up tvAlert and then tvTalk, and builds the holder once both are found. The
 * inflate overloads inflate include_tab_chat_top_banner and pass the result to bind.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class IncludeTabChatTopBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton tvAlert;

  @NonNull
  public final AppCompatButton tvTalk;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout tvkey;

  private IncludeTabChatTopBannerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton tvAlert, @NonNull AppCompatButton tvTalk,
      @NonNull LinearLayout tvkey) {
    this.rootView = rootView;
    this.tvAlert = tvAlert;
    this.tvTalk = tvTalk;
    this.tvkey = tvkey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTabChatTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTabChatTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the view is added to parent after inflation, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.include_tab_chat_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTabChatTopBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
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

      // tvkey is taken from the root itself rather than looked up, so it needs no null check and
      // cannot trigger the missing-view exception. It fails only as a cast, when the root is not a
      // LinearLayout.
      LinearLayout tvkey = (LinearLayout) rootView;

      return new IncludeTabChatTopBannerBinding((LinearLayout) rootView, tvAlert, tvTalk, tvkey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
