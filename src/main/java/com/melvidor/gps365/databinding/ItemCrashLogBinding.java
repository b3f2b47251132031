/*
 * Binds the item_crash_log layout, which is a LinearLayout root holding a check box and a file
 * name text. bind finds both and stores them in final fields. Both inflate overloads end in bind,
 * and a missing child raises a NullPointerException naming its id.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ItemCrashLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cx;

  @NonNull
  public final TextView tvFileName;

  private ItemCrashLogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cx,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.cx = cx;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrashLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent only builds LayoutParams. With attachToParent true, the view is added
   * afterwards, which needs a non-null parent.
   */
  @NonNull
  public static ItemCrashLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_crash_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrashLogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // There are just two lookups, cx first. If both views are missing, only cx is named in the
    // exception.
    missingId: {
      id = R.id.cx;
      CheckBox cx = ViewBindings.findChildViewById(rootView, id);
      if (cx == null) {
        break missingId;
      }

      // The id is tv_file_name, and the field tvFileName is that id in camel case without
      // underscores.
      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a non-LinearLayout root that holds both
      // ids throws ClassCastException here.
      return new ItemCrashLogBinding((LinearLayout) rootView, cx, tvFileName);
    }
    // The message carries the full resource name of whichever of the two ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
