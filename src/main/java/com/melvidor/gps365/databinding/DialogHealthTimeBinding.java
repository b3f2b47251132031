/*
 * Binds the dialog_health_time layout's views to typed fields: an EditText, an ImageView, two
 * TextViews, two AppCompatButtons and a RelativeLayout under a LinearLayout root. Each inflate
 * overload inflates the layout and calls bind. Bind finds these seven views in a fixed order and
 * throws on the first missing one, so any returned instance has them all.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class DialogHealthTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final EditText eTime;

  @NonNull
  public final ImageView ivswitch;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvbatch;

  /**
   * Holds views that bind has already found and performs no lookup, so callers cannot get an
   * instance with a null field.
   */
  private DialogHealthTimeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancel,
      @NonNull AppCompatButton confirm, @NonNull EditText eTime, @NonNull ImageView ivswitch,
      @NonNull RelativeLayout layoutBottom, @NonNull TextView tvRange, @NonNull TextView tvbatch) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.eTime = eTime;
    this.ivswitch = ivswitch;
    this.layoutBottom = layoutBottom;
    this.tvRange = tvRange;
    this.tvbatch = tvbatch;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout and gives back the same root that bind
   * received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHealthTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root's XML layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealthTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching, when wanted, happens just below. Either
    // way, the returned root is the layout's top view.
    View root = inflater.inflate(R.layout.dialog_health_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHealthTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.eTime;
      EditText eTime = ViewBindings.findChildViewById(rootView, id);
      if (eTime == null) {
        break missingId;
      }

      id = R.id.ivswitch;
      ImageView ivswitch = ViewBindings.findChildViewById(rootView, id);
      if (ivswitch == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tvRange;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tvbatch;
      TextView tvbatch = ViewBindings.findChildViewById(rootView, id);
      if (tvbatch == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogHealthTimeBinding((LinearLayout) rootView, cancel, confirm, eTime, ivswitch,
          layoutBottom, tvRange, tvbatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
