package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * A view binding class for the layout file dialog_find_device.xml.
 */
public final class DialogFindDeviceBinding implements ViewBinding {
  /**
   * The root view of the layout dialog_find_device.xml.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view containing the field named 'cancel' in the layout file dialog_find_device.xml.
   */
  @NonNull
  public final AppCompatButton cancel;

  /**
   * A view containing the field named 'confirm' in the layout file dialog_find_device.xml.
   */
  @NonNull
  public final AppCompatButton confirm;

  /**
   * A view containing the field named 'etName' in the layout file dialog_find_device.xml.
   */
  @NonNull
  public final EditText etName;

  /**
   * A view containing the field named 'layoutBottom' in the layout file dialog_find_device.xml.
   */
  @NonNull
  public final RelativeLayout layoutBottom;

  /**
   * Reached only from bind, after all four views were found, so no field holds null.
   */
  private DialogFindDeviceBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancel,
      @NonNull AppCompatButton confirm, @NonNull EditText etName,
      @NonNull RelativeLayout layoutBottom) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.etName = etName;
    this.layoutBottom = layoutBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout file dialog_find_device.xml without a parent and binds its views.
   * @param inflater the layout inflater to create the view with
   * @return the binding
   */
  @NonNull
  public static DialogFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root keeps only the layout params it declares and stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout file dialog_find_device.xml and binds its views.
   * @param inflater the layout inflater to create the view with
   * @param parent the view group used for the layout parameters and, if requested, to attach the
   * view to
   * @param attachToParent {@code true} to add the inflated view to {@code parent}
   * @return the binding
   */
  @NonNull
  public static DialogFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. Passing true would make inflate return parent, not the
    // dialog's root, and bind would then look in the wrong view.
    View root = inflater.inflate(R.layout.dialog_find_device, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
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
  public static DialogFindDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in field order. id always holds the ID currently being looked up, so
    // the error names exactly the first absent view.
    missingId: {
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, R.id.etName);
      if (etName == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      // The declared type must match the layout. A view with this ID that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, R.id.layoutBottom);
      if (layoutBottom == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException even though
      // every child was found.
      return new DialogFindDeviceBinding((LinearLayout) rootView, cancel, confirm, etName,
          layoutBottom);
    }
    // getResourceName turns the int into a readable name, e.g. ending in ":id/etName", for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
