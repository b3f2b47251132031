/*
 * Binds the feedback layout, whose root is a ScrollView. inflate builds the tree and bind looks up
 * a button, a text field, the top bar, twelve radio buttons, three radio groups and three text
 * views. bind fails on the first absent id. Fields, constructor parameters and lookups all follow
 * the same order, sorted by name as text, and the call in bind must keep the constructor's order.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnfb;

  @NonNull
  public final EditText etfb;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RadioButton rbMark0;

  @NonNull
  public final RadioButton rbMark1;

  /**
   * Because the numbered names sort as text, rbMark10 and rbMark11 come right after rbMark1 and
   * before rbMark2 in the fields, the constructor and the lookups.
   */
  @NonNull
  public final RadioButton rbMark10;

  @NonNull
  public final RadioButton rbMark11;

  @NonNull
  public final RadioButton rbMark2;

  @NonNull
  public final RadioButton rbMark3;

  @NonNull
  public final RadioButton rbMark4;

  @NonNull
  public final RadioButton rbMark5;

  @NonNull
  public final RadioButton rbMark6;

  @NonNull
  public final RadioButton rbMark7;

  @NonNull
  public final RadioButton rbMark8;

  @NonNull
  public final RadioButton rbMark9;

  /**
   * Only groups rgMark0, rgMark2 and rgMark3 are bound; which radio buttons sit in which group is
   * set by the layout, not by this class.
   */
  @NonNull
  public final RadioGroup rgMark0;

  @NonNull
  public final RadioGroup rgMark2;

  @NonNull
  public final RadioGroup rgMark3;

  /**
   * tVfaq and tvfaq differ only in the case of one letter and map to the distinct ids R.id.tVfaq
   * and R.id.tvfaq, so confusing them binds the wrong text view.
   */
  @NonNull
  public final TextView tVfaq;

  @NonNull
  public final TextView tveq;

  @NonNull
  public final TextView tvfaq;

  /**
   * Takes 22 views in a fixed order. Twelve share the RadioButton type and three the TextView
   * type, so swapping two of them in the call from bind would still compile and would silently
   * wire the wrong views.
   */
  private FeedbackBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnfb,
      @NonNull EditText etfb, @NonNull RelativeLayout layoutTop, @NonNull RadioButton rbMark0,
      @NonNull RadioButton rbMark1, @NonNull RadioButton rbMark10, @NonNull RadioButton rbMark11,
      @NonNull RadioButton rbMark2, @NonNull RadioButton rbMark3, @NonNull RadioButton rbMark4,
      @NonNull RadioButton rbMark5, @NonNull RadioButton rbMark6, @NonNull RadioButton rbMark7,
      @NonNull RadioButton rbMark8, @NonNull RadioButton rbMark9, @NonNull RadioGroup rgMark0,
      @NonNull RadioGroup rgMark2, @NonNull RadioGroup rgMark3, @NonNull TextView tVfaq,
      @NonNull TextView tveq, @NonNull TextView tvfaq) {
    this.rootView = rootView;
    this.btnfb = btnfb;
    this.etfb = etfb;
    this.layoutTop = layoutTop;
    this.rbMark0 = rbMark0;
    this.rbMark1 = rbMark1;
    this.rbMark10 = rbMark10;
    this.rbMark11 = rbMark11;
    this.rbMark2 = rbMark2;
    this.rbMark3 = rbMark3;
    this.rbMark4 = rbMark4;
    this.rbMark5 = rbMark5;
    this.rbMark6 = rbMark6;
    this.rbMark7 = rbMark7;
    this.rbMark8 = rbMark8;
    this.rbMark9 = rbMark9;
    this.rgMark0 = rgMark0;
    this.rgMark2 = rgMark2;
    this.rgMark3 = rgMark3;
    this.tVfaq = tVfaq;
    this.tveq = tveq;
    this.tvfaq = tvfaq;
  }

  /**
   * The root here is a ScrollView, and that is the view a caller adds to a container.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; when attachToParent is true it must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // There are 21 lookups. The first null ends the block with id naming that view, and none of
    // the lookups after it run. For example, if rb_mark4 is missing, rb_mark5 through tvfaq are
    // never searched.
    missingId: {
      id = R.id.btnfb;
      AppCompatButton btnfb = ViewBindings.findChildViewById(rootView, id);
      if (btnfb == null) {
        break missingId;
      }

      id = R.id.etfb;
      EditText etfb = ViewBindings.findChildViewById(rootView, id);
      if (etfb == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // The radio button ids use rb_markN with no underscore before the number, while the group
      // ids below use rg_mark_N with one.
      id = R.id.rb_mark0;
      RadioButton rbMark0 = ViewBindings.findChildViewById(rootView, id);
      if (rbMark0 == null) {
        break missingId;
      }

      id = R.id.rb_mark1;
      RadioButton rbMark1 = ViewBindings.findChildViewById(rootView, id);
      if (rbMark1 == null) {
        break missingId;
      }

      id = R.id.rb_mark10;
      RadioButton rbMark10 = ViewBindings.findChildViewById(rootView, id);
      if (rbMark10 == null) {
        break missingId;
      }

      id = R.id.rb_mark11;
      RadioButton rbMark11 = ViewBindings.findChildViewById(rootView, id);
      if (rbMark11 == null) {
        break missingId;
      }

      id = R.id.rb_mark2;
      RadioButton rbMark2 = ViewBindings.findChildViewById(rootView, id);
      if (rbMark2 == null) {
        break missingId;
      }

      id = R.id.rb_mark3;
      RadioButton rbMark3 = ViewBindings.findChildViewById(rootView, id);
      if (rbMark3 == null) {
        break missingId;
      }

      id = R.id.rb_mark4;
      RadioButton rbMark4 = ViewBindings.findChildViewById(rootView, id);
      if (rbMark4 == null) {
        break missingId;
      }

      id = R.id.rb_mark5;
      RadioButton rbMark5 = ViewBindings.findChildViewById(rootView, id);
      if (rbMark5 == null) {
        break missingId;
      }

      id = R.id.rb_mark6;
      RadioButton rbMark6 = ViewBindings.findChildViewById(rootView, id);
      if (rbMark6 == null) {
        break missingId;
      }

      id = R.id.rb_mark7;
      RadioButton rbMark7 = ViewBindings.findChildViewById(rootView, id);
      if (rbMark7 == null) {
        break missingId;
      }

      id = R.id.rb_mark8;
      RadioButton rbMark8 = ViewBindings.findChildViewById(rootView, id);
      if (rbMark8 == null) {
        break missingId;
      }

      id = R.id.rb_mark9;
      RadioButton rbMark9 = ViewBindings.findChildViewById(rootView, id);
      if (rbMark9 == null) {
        break missingId;
      }

      // Group ids carry an extra underscore, rg_mark_0 rather than rg_mark0, unlike the radio
      // button ids above.
      id = R.id.rg_mark_0;
      RadioGroup rgMark0 = ViewBindings.findChildViewById(rootView, id);
      if (rgMark0 == null) {
        break missingId;
      }

      id = R.id.rg_mark_2;
      RadioGroup rgMark2 = ViewBindings.findChildViewById(rootView, id);
      if (rgMark2 == null) {
        break missingId;
      }

      id = R.id.rg_mark_3;
      RadioGroup rgMark3 = ViewBindings.findChildViewById(rootView, id);
      if (rgMark3 == null) {
        break missingId;
      }

      id = R.id.tVfaq;
      TextView tVfaq = ViewBindings.findChildViewById(rootView, id);
      if (tVfaq == null) {
        break missingId;
      }

      id = R.id.tveq;
      TextView tveq = ViewBindings.findChildViewById(rootView, id);
      if (tveq == null) {
        break missingId;
      }

      id = R.id.tvfaq;
      TextView tvfaq = ViewBindings.findChildViewById(rootView, id);
      if (tvfaq == null) {
        break missingId;
      }

      // The cast needs a ScrollView root, otherwise ClassCastException. The arguments follow the
      // constructor's order exactly, rbMark10 and rbMark11 included.
      return new FeedbackBinding((ScrollView) rootView, btnfb, etfb, layoutTop, rbMark0, rbMark1,
          rbMark10, rbMark11, rbMark2, rbMark3, rbMark4, rbMark5, rbMark6, rbMark7, rbMark8,
          rbMark9, rgMark0, rgMark2, rgMark3, tVfaq, tveq, tvfaq);
    }
    // Reached only through a break; the message ends in the entry name, such as id/rb_mark7 when
    // that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
