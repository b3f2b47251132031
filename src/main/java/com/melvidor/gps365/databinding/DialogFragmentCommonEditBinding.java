package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * A view binding class for the layout file dialog_fragment_common_edit.xml.
 */
public final class DialogFragmentCommonEditBinding implements ViewBinding {
  /**
   * The root view of the layout dialog_fragment_common_edit.xml.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view containing the field named 'edtContent' in the layout file dialog_fragment_common_edit.xml.
   */
  @NonNull
  public final EditText edtContent;

  /**
   * A view containing the field named 'textView10' in the layout file dialog_fragment_common_edit.xml.
   */
  @NonNull
  public final TextView textView10;

  /**
   * A view containing the field named 'textView12' in the layout file dialog_fragment_common_edit.xml.
   */
  @NonNull
  public final TextView textView12;

  /**
   * A view containing the field named 'tvCancel' in the layout file dialog_fragment_common_edit.xml.
   */
  @NonNull
  public final TextView tvCancel;

  /**
   * A view containing the field named 'tvSure' in the layout file dialog_fragment_common_edit.xml.
   */
  @NonNull
  public final TextView tvSure;

  /**
   * A view containing the field named 'tvTitle' in the layout file dialog_fragment_common_edit.xml.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private: only bind calls this, and only once all six views are non-null.
   */
  private DialogFragmentCommonEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtContent, @NonNull TextView textView10, @NonNull TextView textView12,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout file dialog_fragment_common_edit.xml without a parent and binds its views.
   * @param inflater the layout inflater to create the view with
   * @return the binding
   */
  @NonNull
  public static DialogFragmentCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent. The caller adds the root itself, for example as a
    // dialog's content.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout file dialog_fragment_common_edit.xml and binds its views.
   * @param inflater the layout inflater to create the view with
   * @param parent the view group used for the layout parameters and, if requested, to attach the
   * view to
   * @param attachToParent {@code true} to add the inflated view to {@code parent}
   * @return the binding
   */
  @NonNull
  public static DialogFragmentCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false. With true, inflate would hand back parent rather than this
    // layout's root, which bind requires. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_fragment_common_edit, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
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
  public static DialogFragmentCommonEditBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor. Control then falls to the throw below,
    // which uses the last value stored in id.
    missingId: {
      id = R.id.edt_content;
      // The layout ID is edt_content while the field is edtContent. Renaming the ID in the layout
      // changes the R.id constant used here.
      EditText edtContent = ViewBindings.findChildViewById(rootView, R.id.edt_content);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.textView10;
      // The search looks below rootView. A view found with this ID but of a non-TextView type
      // throws ClassCastException on assignment.
      TextView textView10 = ViewBindings.findChildViewById(rootView, R.id.textView10);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, R.id.textView12);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, R.id.tv_sure);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last. A different root type throws ClassCastException
      // after all lookups succeed.
      return new DialogFragmentCommonEditBinding((LinearLayout) rootView, edtContent, textView10,
          textView12, tvCancel, tvSure, tvTitle);
    }
    // For a missing tv_sure, the message ends with ":id/tv_sure", the package-qualified resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
