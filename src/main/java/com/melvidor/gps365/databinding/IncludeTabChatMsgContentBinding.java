/*
 * Binds the chat message content layout, a LinearLayout holding three text views, into one object
 * with a typed field per view. The inflate overloads create the tree and delegate to bind, and
 * bind can also be called on a root inflated elsewhere. In both cases bind checks tvImei, tvMsg
 * and tvTime in that order before the holder exists.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class IncludeTabChatMsgContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTime;

  private IncludeTabChatMsgContentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvImei,
      @NonNull TextView tvMsg, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvImei = tvImei;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTabChatMsgContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTabChatMsgContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_tab_chat_msg_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTabChatMsgContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Leaving this block by break skips the return and falls through to the exception, so the
    // throw below runs only when one of the three lookups returned null.
    missingId: {
      id = R.id.tvImei;
      TextView tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout raises
      // ClassCastException here.
      return new IncludeTabChatMsgContentBinding((LinearLayout) rootView, tvImei, tvMsg, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
