/*
 * Collects the six required views of the cal layout, including a GridView and two RelativeLayout
 * children, under a LinearLayout root. The inflate methods hand the new root to bind; bind looks
 * up each ID in turn and either builds the instance or throws, naming the first ID it could not
 * find.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class CalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final TextView hint;

  @NonNull
  public final RelativeLayout next;

  @NonNull
  public final RelativeLayout previous;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvcancel;

  private CalBinding(@NonNull LinearLayout rootView, @NonNull GridView gridview,
      @NonNull TextView hint, @NonNull RelativeLayout next, @NonNull RelativeLayout previous,
      @NonNull TextView title, @NonNull TextView tvcancel) {
    this.rootView = rootView;
    this.gridview = gridview;
    this.hint = hint;
    this.next = next;
    this.previous = previous;
    this.title = title;
    this.tvcancel = tvcancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters to the inflater; when attachToParent is true it must
    // be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.cal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a null result breaks out with id on the missing view:
    // if gridview and hint are found but next is absent, the error names next.
    missingId: {
      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.next;
      RelativeLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      RelativeLayout previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvcancel;
      TextView tvcancel = ViewBindings.findChildViewById(rootView, id);
      if (tvcancel == null) {
        break missingId;
      }

      // Reached only if all six views were found; the cast requires the root passed to bind to be
      // a LinearLayout.
      return new CalBinding((LinearLayout) rootView, gridview, hint, next, previous, title,
          tvcancel);
    }
    // The numeric ID is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
