package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * A view binding class for the layout file dialog_fragment_health_data_set.xml.
 */
public final class DialogFragmentHealthDataSetBinding implements ViewBinding {
  /**
   * The root view of the layout dialog_fragment_health_data_set.xml.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view containing the field named 'heart_max' in the layout file dialog_fragment_health_data_set.xml.
   */
  @NonNull
  public final AppCompatEditText heartMax;

  /**
   * A view containing the field named 'heart_min' in the layout file dialog_fragment_health_data_set.xml.
   */
  @NonNull
  public final AppCompatEditText heartMin;

  /**
   * A view containing the field named 'tmp_max' in the layout file dialog_fragment_health_data_set.xml.
   */
  @NonNull
  public final AppCompatEditText tmpMax;

  /**
   * A view containing the field named 'tmp_min' in the layout file dialog_fragment_health_data_set.xml.
   */
  @NonNull
  public final AppCompatEditText tmpMin;

  /**
   * Only bind creates instances, so the four edit fields are always set.
   */
  private DialogFragmentHealthDataSetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText heartMax, @NonNull AppCompatEditText heartMin,
      @NonNull AppCompatEditText tmpMax, @NonNull AppCompatEditText tmpMin) {
    this.rootView = rootView;
    this.heartMax = heartMax;
    this.heartMin = heartMin;
    this.tmpMax = tmpMax;
    this.tmpMin = tmpMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout file dialog_fragment_health_data_set.xml without a parent and binds its
   * views.
   * @param inflater the layout inflater to create the view with
   * @return the binding
   */
  @NonNull
  public static DialogFragmentHealthDataSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment. The root is returned unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout file dialog_fragment_health_data_set.xml and binds its views.
   * @param inflater the layout inflater to create the view with
   * @param parent the view group used for the layout parameters and, if requested, to attach the
   * view to
   * @param attachToParent {@code true} to add the inflated view to {@code parent}
   * @return the binding
   */
  @NonNull
  public static DialogFragmentHealthDataSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed. Letting inflate attach would return parent as the result, breaking
    // the bind call. parent still provides layout params when not null.
    View root = inflater.inflate(R.layout.dialog_fragment_health_data_set, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or NullPointerException is thrown.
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
  public static DialogFragmentHealthDataSetBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order heart_max, heart_min, tmp_max, tmp_min. If several are missing,
    // only the first of these is named in the error.
    missingId: {
      id = R.id.heart_max;
      // The found view must be an AppCompatEditText or a subclass. Any other type throws
      // ClassCastException here, not the missing-view error.
      AppCompatEditText heartMax = ViewBindings.findChildViewById(rootView, R.id.heart_max);
      if (heartMax == null) {
        break missingId;
      }

      id = R.id.heart_min;
      AppCompatEditText heartMin = ViewBindings.findChildViewById(rootView, R.id.heart_min);
      if (heartMin == null) {
        break missingId;
      }

      id = R.id.tmp_max;
      AppCompatEditText tmpMax = ViewBindings.findChildViewById(rootView, R.id.tmp_max);
      if (tmpMax == null) {
        break missingId;
      }

      id = R.id.tmp_min;
      AppCompatEditText tmpMin = ViewBindings.findChildViewById(rootView, R.id.tmp_min);
      if (tmpMin == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Otherwise this cast throws ClassCastException after the
      // four lookups.
      return new DialogFragmentHealthDataSetBinding((LinearLayout) rootView, heartMax, heartMin,
          tmpMax, tmpMin);
    }
    // Converts the stored int ID into its resource name, e.g. one ending in ":id/tmp_min", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
