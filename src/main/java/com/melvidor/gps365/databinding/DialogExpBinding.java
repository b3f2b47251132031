package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * A view binding class for the layout file dialog_exp.xml.
 */
public final class DialogExpBinding implements ViewBinding {
  /**
   * The root view of the layout dialog_exp.xml.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view containing the field named 'Edit_exp' in the layout file dialog_exp.xml.
   */
  @NonNull
  public final EditText EditExp;

  /**
   * A view containing the field named 'Edit_Fee' in the layout file dialog_exp.xml.
   */
  @NonNull
  public final EditText EditFee;

  /**
   * A view containing the field named 'Edit_gexp' in the layout file dialog_exp.xml.
   */
  @NonNull
  public final EditText EditGexp;

  /**
   * A view containing the field named 'Edit_imei' in the layout file dialog_exp.xml.
   */
  @NonNull
  public final EditText EditImei;

  /**
   * A view containing the field named 'Edit_pw' in the layout file dialog_exp.xml.
   */
  @NonNull
  public final EditText EditPw;

  /**
   * A view containing the field named 'btnExpOK' in the layout file dialog_exp.xml.
   */
  @NonNull
  public final AppCompatButton btnExpOK;

  /**
   * Private, so instances come only from bind, which has already found every view. Each field is
   * therefore never null.
   */
  private DialogExpBinding(@NonNull LinearLayout rootView, @NonNull EditText EditExp,
      @NonNull EditText EditFee, @NonNull EditText EditGexp, @NonNull EditText EditImei,
      @NonNull EditText EditPw, @NonNull AppCompatButton btnExpOK) {
    this.rootView = rootView;
    this.EditExp = EditExp;
    this.EditFee = EditFee;
    this.EditGexp = EditGexp;
    this.EditImei = EditImei;
    this.EditPw = EditPw;
    this.btnExpOK = btnExpOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout file dialog_exp.xml without a parent and binds its views.
   * @param inflater the layout inflater to create the view with
   * @return the binding
   */
  @NonNull
  public static DialogExpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout file dialog_exp.xml and binds its views.
   * @param inflater the layout inflater to create the view with
   * @param parent the view group used for the layout parameters and, if requested, to attach the
   * view to
   * @param attachToParent {@code true} to add the inflated view to {@code parent}
   * @return the binding
   */
  @NonNull
  public static DialogExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. Inflating with attach true would return parent instead of
    // the layout root, and bind needs the root itself. When parent is given, it still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.dialog_exp, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views within {@code rootView} to the corresponding fields of an instance of this
   * class. Note that this method doesn't perform view inflation, so the
   * {@code rootView} must already be initialized and populated before
   * calling this method.
   * @return the binding
   * @throws NullPointerException if a required view is missing
   */
  @NonNull
  public static DialogExpBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving this block reports the first view missing in this
    // order, not a later one.
    missingId: {
      id = R.id.Edit_exp;
      // If a view with this ID exists but is not an EditText, the assignment throws
      // ClassCastException instead of reaching the missing-view path.
      EditText EditExp = ViewBindings.findChildViewById(rootView, R.id.Edit_exp);
      if (EditExp == null) {
        break missingId;
      }

      id = R.id.Edit_Fee;
      EditText EditFee = ViewBindings.findChildViewById(rootView, R.id.Edit_Fee);
      if (EditFee == null) {
        break missingId;
      }

      id = R.id.Edit_gexp;
      EditText EditGexp = ViewBindings.findChildViewById(rootView, R.id.Edit_gexp);
      if (EditGexp == null) {
        break missingId;
      }

      id = R.id.Edit_imei;
      EditText EditImei = ViewBindings.findChildViewById(rootView, R.id.Edit_imei);
      if (EditImei == null) {
        break missingId;
      }

      id = R.id.Edit_pw;
      EditText EditPw = ViewBindings.findChildViewById(rootView, R.id.Edit_pw);
      if (EditPw == null) {
        break missingId;
      }

      id = R.id.btnExpOK;
      AppCompatButton btnExpOK = ViewBindings.findChildViewById(rootView, R.id.btnExpOK);
      if (btnExpOK == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout. This is checked only after
      // all six children have been found.
      return new DialogExpBinding((LinearLayout) rootView, EditExp, EditFee, EditGexp, EditImei,
          EditPw, btnExpOK);
    }
    // The name has the form package:type/entry. For example, a missing Edit_Fee gives a message
    // ending in ":id/Edit_Fee".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
