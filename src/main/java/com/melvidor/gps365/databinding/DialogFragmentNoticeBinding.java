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
 * A view binding class for the layout file dialog_fragment_notice.xml.
 */
public final class DialogFragmentNoticeBinding implements ViewBinding {
  /**
   * The root view of the layout dialog_fragment_notice.xml.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view containing the field named 'ok' in the layout file dialog_fragment_notice.xml.
   */
  @NonNull
  public final TextView ok;

  /**
   * A view containing the field named 'tv_content' in the layout file dialog_fragment_notice.xml.
   */
  @NonNull
  public final TextView tvContent;

  /**
   * A view containing the field named 'tv_end_date' in the layout file dialog_fragment_notice.xml.
   */
  @NonNull
  public final TextView tvEndDate;

  /**
   * A view containing the field named 'tv_start_date' in the layout file dialog_fragment_notice.xml.
   */
  @NonNull
  public final TextView tvStartDate;

  /**
   * A view containing the field named 'tv_title' in the layout file dialog_fragment_notice.xml.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Instances exist only via bind, after all five TextViews were located, so none is null.
   */
  private DialogFragmentNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView ok,
      @NonNull TextView tvContent, @NonNull TextView tvEndDate, @NonNull TextView tvStartDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ok = ok;
    this.tvContent = tvContent;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout file dialog_fragment_notice.xml without a parent and binds its views.
   * @param inflater the layout inflater to create the view with
   * @return the binding
   */
  @NonNull
  public static DialogFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout file dialog_fragment_notice.xml and binds its views.
   * @param inflater the layout inflater to create the view with
   * @param parent the view group used for the layout parameters and, if requested, to attach the
   * view to
   * @param attachToParent {@code true} to add the inflated view to {@code parent}
   * @return the binding
   */
  @NonNull
  public static DialogFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns this layout's root. Passing true would return parent
    // and bind would search the wrong tree. parent, if given, still sets the layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_notice, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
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
  public static DialogFragmentNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ok, tv_content, tv_end_date, tv_start_date, tv_title. The exception names only
    // the first that is absent.
    missingId: {
      id = R.id.ok;
      // Each found view must be a TextView or a subclass. Otherwise the assignment throws
      // ClassCastException.
      TextView ok = ViewBindings.findChildViewById(rootView, R.id.ok);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, R.id.tv_end_date);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, R.id.tv_start_date);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Even with all children present, a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogFragmentNoticeBinding((LinearLayout) rootView, ok, tvContent, tvEndDate,
          tvStartDate, tvTitle);
    }
    // A missing tv_end_date yields a message ending in ":id/tv_end_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
