/*
 * Binds the fragment_tab_steps_day layout, whose ScrollView root holds two included layouts, each
 * exposed as its own binding object rather than as a bare view. inflate leads to bind, which finds
 * each include's root by ID and passes it to that include's own bind. Both nested bindings are
 * therefore complete before the constructor runs.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class FragmentTabStepsDayBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final IncludeHealthStepsBottomLayoutBinding includeBottom;

  @NonNull
  public final IncludeStepsHistoryDateBinding includeStepsHistory;

  private FragmentTabStepsDayBinding(@NonNull ScrollView rootView,
      @NonNull IncludeHealthStepsBottomLayoutBinding includeBottom,
      @NonNull IncludeStepsHistoryDateBinding includeStepsHistory) {
    this.rootView = rootView;
    this.includeBottom = includeBottom;
    this.includeStepsHistory = includeStepsHistory;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabStepsDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabStepsDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the inflater never attaches the view itself, so bind always
    // receives the inflated ScrollView and never the parent.
    View root = inflater.inflate(R.layout.fragment_tab_steps_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabStepsDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_bottom;
      // Looked up as a plain View, because the include's own binding class, not this one, checks
      // the type and structure inside it.
      View includeBottom = ViewBindings.findChildViewById(rootView, id);
      if (includeBottom == null) {
        break missingId;
      }
      // Bound at once, before the next lookup. A view missing inside this include makes the nested
      // bind throw its own exception naming the inner ID, before include_steps_history is checked
      // at all.
      IncludeHealthStepsBottomLayoutBinding binding_includeBottom = IncludeHealthStepsBottomLayoutBinding.bind(includeBottom);

      id = R.id.include_steps_history;
      View includeStepsHistory = ViewBindings.findChildViewById(rootView, id);
      if (includeStepsHistory == null) {
        break missingId;
      }
      IncludeStepsHistoryDateBinding binding_includeStepsHistory = IncludeStepsHistoryDateBinding.bind(includeStepsHistory);

      // Requires a ScrollView root element, or the cast throws ClassCastException.
      return new FragmentTabStepsDayBinding((ScrollView) rootView, binding_includeBottom,
          binding_includeStepsHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
