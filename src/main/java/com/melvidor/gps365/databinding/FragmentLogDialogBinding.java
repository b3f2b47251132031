/*
 * Gives typed access to the share button and RecyclerView of layout fragment_log_dialog, whose
 * root is a LinearLayout. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up btn_share and then list, and it returns an instance only when both exist;
 * otherwise it throws with the missing id's name.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class FragmentLogDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final RecyclerView list;

  private FragmentLogDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnShare, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_log_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_share;
      // If a view with this id exists but is of another class, the cast made at this assignment
      // throws ClassCastException before the null check is reached.
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentLogDialogBinding((LinearLayout) rootView, btnShare, list);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
