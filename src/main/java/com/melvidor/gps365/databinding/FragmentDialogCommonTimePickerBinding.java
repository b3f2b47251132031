/*
 * Wraps the fragment_dialog_common_time_picker layout, whose only bound child is a CalendarView.
 * inflate builds the tree and bind finds the calendar under a LinearLayout root. bind throws if
 * the calendar is absent.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class FragmentDialogCommonTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendar;

  private FragmentDialogCommonTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendar) {
    this.rootView = rootView;
    this.calendar = calendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCommonTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCommonTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attaching is done by hand and fails at
    // addView if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_common_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCommonTimePickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // There is a single lookup, so whenever the exception below is thrown, id is R.id.calendar.
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      // The calendar is known non-null here; the cast needs the layout's root to be a
      // LinearLayout.
      return new FragmentDialogCommonTimePickerBinding((LinearLayout) rootView, calendar);
    }
    // Builds the message from the calendar id's resource name, only when the lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
