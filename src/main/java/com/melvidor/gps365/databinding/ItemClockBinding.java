/*
 * Binds the item_clock layout by taking its LinearLayout root, finding seven radio buttons, a
 * toggle button and an alarm time text below it, and storing them in final fields. Both inflate
 * overloads end in bind, which is the only caller of the private constructor. A missing child
 * stops binding with a NullPointerException that names its id.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ItemClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * rb1 to rb7 are seven separate fields with no array or list over them, so code that walks them
   * has to name each one.
   */
  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb6;

  @NonNull
  public final RadioButton rb7;

  @NonNull
  public final ToggleButton tbSwitch;

  @NonNull
  public final TextView tvAlarmTime;

  private ItemClockBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rb1,
      @NonNull RadioButton rb2, @NonNull RadioButton rb3, @NonNull RadioButton rb4,
      @NonNull RadioButton rb5, @NonNull RadioButton rb6, @NonNull RadioButton rb7,
      @NonNull ToggleButton tbSwitch, @NonNull TextView tvAlarmTime) {
    this.rootView = rootView;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rb7 = rb7;
    this.tbSwitch = tbSwitch;
    this.tvAlarmTime = tvAlarmTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The result is detached, and with no parent the layout_ attributes on the item_clock root are
   * not applied.
   */
  @NonNull
  public static ItemClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build LayoutParams. Attaching is done by addView, so bind gets the
   * item root rather than the parent. Passing true for attachToParent needs a non-null parent.
   */
  @NonNull
  public static ItemClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Lookups run in field order starting at rb1. If, for example, rb3 and tb_Switch are both
    // absent, id holds R.id.rb3 at the break and only rb3 is reported.
    missingId: {
      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb4;
      RadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb5;
      RadioButton rb5 = ViewBindings.findChildViewById(rootView, id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rb6;
      RadioButton rb6 = ViewBindings.findChildViewById(rootView, id);
      if (rb6 == null) {
        break missingId;
      }

      id = R.id.rb7;
      RadioButton rb7 = ViewBindings.findChildViewById(rootView, id);
      if (rb7 == null) {
        break missingId;
      }

      // The id is tb_Switch, with an underscore and a capital S, while the field is tbSwitch.
      id = R.id.tb_Switch;
      ToggleButton tbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tbSwitch == null) {
        break missingId;
      }

      id = R.id.tvAlarmTime;
      TextView tvAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemClockBinding((LinearLayout) rootView, rb1, rb2, rb3, rb4, rb5, rb6, rb7,
          tbSwitch, tvAlarmTime);
    }
    // id keeps the last value assigned before the break, so getResourceName turns the failed
    // lookup into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
