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
 * A view binding class for the layout file dialog_fragment_steps_target_set.xml.
 */
public final class DialogFragmentStepsTargetSetBinding implements ViewBinding {
  /**
   * The root view of the layout dialog_fragment_steps_target_set.xml.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view containing the field named 'edt_bufu' in the layout file dialog_fragment_steps_target_set.xml.
   */
  @NonNull
  public final AppCompatEditText edtBufu;

  /**
   * A view containing the field named 'edt_targetSteps' in the layout file dialog_fragment_steps_target_set.xml.
   */
  @NonNull
  public final AppCompatEditText edtTargetSteps;

  /**
   * A view containing the field named 'edt_weight' in the layout file dialog_fragment_steps_target_set.xml.
   */
  @NonNull
  public final AppCompatEditText edtWeight;

  /**
   * Only bind constructs this, so all three edit fields are non-null.
   */
  private DialogFragmentStepsTargetSetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edtBufu, @NonNull AppCompatEditText edtTargetSteps,
      @NonNull AppCompatEditText edtWeight) {
    this.rootView = rootView;
    this.edtBufu = edtBufu;
    this.edtTargetSteps = edtTargetSteps;
    this.edtWeight = edtWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout file dialog_fragment_steps_target_set.xml without a parent and binds its
   * views.
   * @param inflater the layout inflater to create the view with
   * @return the binding
   */
  @NonNull
  public static DialogFragmentStepsTargetSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout file dialog_fragment_steps_target_set.xml and binds its views.
   * @param inflater the layout inflater to create the view with
   * @param parent the view group used for the layout parameters and, if requested, to attach the
   * view to
   * @param attachToParent {@code true} to add the inflated view to {@code parent}
   * @return the binding
   */
  @NonNull
  public static DialogFragmentStepsTargetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays out of the inflater. With true, inflate would return parent, and bind must
    // receive the root.
    View root = inflater.inflate(R.layout.dialog_fragment_steps_target_set, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException.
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
  public static DialogFragmentStepsTargetSetBinding bind(@NonNull View rootView) {
    int id;
    // Checks run edt_bufu, edt_targetSteps, edt_weight. The first missing one ends the block, and
    // id keeps its value for the message.
    missingId: {
      id = R.id.edt_bufu;
      AppCompatEditText edtBufu = ViewBindings.findChildViewById(rootView, R.id.edt_bufu);
      if (edtBufu == null) {
        break missingId;
      }

      id = R.id.edt_targetSteps;
      // The ID keeps its mixed case, edt_targetSteps. The field name is edtTargetSteps. A view of
      // another type here throws ClassCastException.
      AppCompatEditText edtTargetSteps = ViewBindings.findChildViewById(rootView,
          R.id.edt_targetSteps);
      if (edtTargetSteps == null) {
        break missingId;
      }

      id = R.id.edt_weight;
      AppCompatEditText edtWeight = ViewBindings.findChildViewById(rootView, R.id.edt_weight);
      if (edtWeight == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups.
      return new DialogFragmentStepsTargetSetBinding((LinearLayout) rootView, edtBufu,
          edtTargetSteps, edtWeight);
    }
    // Turns the int ID into a name, e.g. one ending in ":id/edt_weight", for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
