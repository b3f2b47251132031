package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * A view binding class for the layout file dialog_fragment_health_timer_set.xml.
 */
public final class DialogFragmentHealthTimerSetBinding implements ViewBinding {
  /**
   * The root view of the layout dialog_fragment_health_timer_set.xml.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view containing the field named 'btn_close' in the layout file dialog_fragment_health_timer_set.xml.
   */
  @NonNull
  public final AppCompatButton btnClose;

  /**
   * A view containing the field named 'btn_open' in the layout file dialog_fragment_health_timer_set.xml.
   */
  @NonNull
  public final AppCompatButton btnOpen;

  /**
   * A view containing the field named 'edt_time' in the layout file dialog_fragment_health_timer_set.xml.
   */
  @NonNull
  public final AppCompatEditText edtTime;

  /**
   * A view containing the field named 'll_health_timer_duration' in the layout file dialog_fragment_health_timer_set.xml.
   */
  @NonNull
  public final LinearLayout llHealthTimerDuration;

  /**
   * Private: reached only through bind, once every view is found, so none of the fields is null.
   */
  private DialogFragmentHealthTimerSetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull AppCompatButton btnOpen,
      @NonNull AppCompatEditText edtTime, @NonNull LinearLayout llHealthTimerDuration) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOpen = btnOpen;
    this.edtTime = edtTime;
    this.llHealthTimerDuration = llHealthTimerDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout file dialog_fragment_health_timer_set.xml without a parent and binds its
   * views.
   * @param inflater the layout inflater to create the view with
   * @return the binding
   */
  @NonNull
  public static DialogFragmentHealthTimerSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so only the root's own layout attributes apply.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout file dialog_fragment_health_timer_set.xml and binds its views.
   * @param inflater the layout inflater to create the view with
   * @param parent the view group used for the layout parameters and, if requested, to attach the
   * view to
   * @param attachToParent {@code true} to add the inflated view to {@code parent}
   * @return the binding
   */
  @NonNull
  public static DialogFragmentHealthTimerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. With true it would return parent instead of
    // the root, and bind expects the root.
    View root = inflater.inflate(R.layout.dialog_fragment_health_timer_set, parent, false);
    if (attachToParent) {
      // parent is assumed non-null here. A null parent with attachToParent set to true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views within {@code rootView} to the corresponding fields of an instance of this
   * class. Note that this method doesn't perform view inflation, so the {@code rootView} must
   * already be initialized and populated before calling this method.
   * @return the binding
   * @throws NullPointerException if a required view is missing
   */
  @NonNull
  public static DialogFragmentHealthTimerSetBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup. The throw after this block can therefore name the view
    // whose lookup failed.
    missingId: {
      id = R.id.btn_close;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_open;
      AppCompatButton btnOpen = ViewBindings.findChildViewById(rootView, R.id.btn_open);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.edt_time;
      AppCompatEditText edtTime = ViewBindings.findChildViewById(rootView, R.id.edt_time);
      if (edtTime == null) {
        break missingId;
      }

      id = R.id.ll_health_timer_duration;
      // A nested LinearLayout is bound by ID like any other child. If a view of another type has
      // this ID, the assignment throws ClassCastException.
      LinearLayout llHealthTimerDuration = ViewBindings.findChildViewById(rootView,
          R.id.ll_health_timer_duration);
      if (llHealthTimerDuration == null) {
        break missingId;
      }

      // The root needs to be a LinearLayout as well. The cast is the last check and throws
      // ClassCastException if it is not.
      return new DialogFragmentHealthTimerSetBinding((LinearLayout) rootView, btnClose, btnOpen,
          edtTime, llHealthTimerDuration);
    }
    // For a missing btn_open, the message ends with ":id/btn_open".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
