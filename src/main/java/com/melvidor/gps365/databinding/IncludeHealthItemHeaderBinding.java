/*
 * Holds the views of the include_health_item_header layout: a LinearLayout root with an ImageView
 * icon, an RxRunTextView for tv_content1 and a plain TextView for tv_content2. The inflate
 * overloads produce the tree and defer to bind. bind finds each child by id in the order icon,
 * tv_content1, tv_content2 and stops at the first one missing.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;
import com.melvidor.gps365.widget.RxRunTextView;

public final class IncludeHealthItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RxRunTextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  private IncludeHealthItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull RxRunTextView tvContent1, @NonNull TextView tvContent2) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHealthItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHealthItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload lands here with a null parent, so the root then gets no parent
    // layout params.
    View root = inflater.inflate(R.layout.include_health_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHealthItemHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      // The lookup result is typed by the target variable, so tv_content1 must be declared in the
      // layout as an RxRunTextView or a subclass of it.
      RxRunTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout. All three children
      // are known non-null at this point.
      return new IncludeHealthItemHeaderBinding((LinearLayout) rootView, icon, tvContent1,
          tvContent2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
