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

/**
 * A view binding class for the layout file dialog_fragment_safe_range_shape_name.xml.
 */
public final class DialogFragmentSafeRangeShapeNameBinding implements ViewBinding {
  /**
   * The root view of the layout dialog_fragment_safe_range_shape_name.xml.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view containing the field named 'tv_cancel' in the layout file dialog_fragment_safe_range_shape_name.xml.
   */
  @NonNull
  public final TextView tvCancel;

  /**
   * A view containing the field named 'tv_shape_circle' in the layout file dialog_fragment_safe_range_shape_name.xml.
   */
  @NonNull
  public final TextView tvShapeCircle;

  /**
   * A view containing the field named 'tv_shape_hand' in the layout file dialog_fragment_safe_range_shape_name.xml.
   */
  @NonNull
  public final TextView tvShapeHand;

  /**
   * A view containing the field named 'tv_shape_polygon' in the layout file dialog_fragment_safe_range_shape_name.xml.
   */
  @NonNull
  public final TextView tvShapePolygon;

  /**
   * Private, called only from bind with four views already checked for null.
   */
  private DialogFragmentSafeRangeShapeNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvShapeCircle, @NonNull TextView tvShapeHand,
      @NonNull TextView tvShapePolygon) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvShapeCircle = tvShapeCircle;
    this.tvShapeHand = tvShapeHand;
    this.tvShapePolygon = tvShapePolygon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout file dialog_fragment_safe_range_shape_name.xml without a parent and binds
   * its views.
   * @param inflater the layout inflater to create the view with
   * @return the binding
   */
  @NonNull
  public static DialogFragmentSafeRangeShapeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attachment. The root comes back detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout file dialog_fragment_safe_range_shape_name.xml and binds its views.
   * @param inflater the layout inflater to create the view with
   * @param parent the view group used for the layout parameters and, if requested, to attach the
   * view to
   * @param attachToParent {@code true} to add the inflated view to {@code parent}
   * @return the binding
   */
  @NonNull
  public static DialogFragmentSafeRangeShapeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater. With true it would return parent instead of the root,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_fragment_safe_range_shape_name, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or NullPointerException is thrown.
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
  public static DialogFragmentSafeRangeShapeNameBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means one lookup failed. id then holds that lookup's ID, since
    // every step assigns it first.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_shape_circle;
      // A view with this ID that is not a TextView throws ClassCastException on assignment rather
      // than counting as missing.
      TextView tvShapeCircle = ViewBindings.findChildViewById(rootView, R.id.tv_shape_circle);
      if (tvShapeCircle == null) {
        break missingId;
      }

      id = R.id.tv_shape_hand;
      TextView tvShapeHand = ViewBindings.findChildViewById(rootView, R.id.tv_shape_hand);
      if (tvShapeHand == null) {
        break missingId;
      }

      id = R.id.tv_shape_polygon;
      TextView tvShapePolygon = ViewBindings.findChildViewById(rootView, R.id.tv_shape_polygon);
      if (tvShapePolygon == null) {
        break missingId;
      }

      // The root is cast last. A root other than a LinearLayout throws ClassCastException.
      return new DialogFragmentSafeRangeShapeNameBinding((LinearLayout) rootView, tvCancel,
          tvShapeCircle, tvShapeHand, tvShapePolygon);
    }
    // For a missing tv_shape_hand, the message ends with ":id/tv_shape_hand".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
