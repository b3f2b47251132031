/*
 * Binds a layout whose LinearLayoutCompat root contains one FrameLayout, frmContainer, and exposes
 * both as typed fields. inflate creates the tree detached, optionally attaches it to parent, then
 * calls bind. bind finds frm_container by id and builds the binding, or throws if it is absent.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ActivityHealthHeartRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout frmContainer;

  private ActivityHealthHeartRateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout frmContainer) {
    this.rootView = rootView;
    this.frmContainer = frmContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the layout root. A true
    // attachToParent with no parent throws in addView.
    View root = inflater.inflate(R.layout.activity_health_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthHeartRateBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    missingId: {
      id = R.id.frm_container;
      // With one required view, a failed lookup leaves id equal to R.id.frm_container for the
      // message below.
      FrameLayout frmContainer = ViewBindings.findChildViewById(rootView, id);
      if (frmContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast.
      return new ActivityHealthHeartRateBinding((LinearLayoutCompat) rootView, frmContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
