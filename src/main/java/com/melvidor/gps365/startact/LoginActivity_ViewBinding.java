/*
 * Connects LoginActivity's fields and click targets to their views. It fills six fields, two text
 * inputs and four TextViews, and attaches one click listener to each of seven views. Each listener
 * forwards to the same target.onClick, so LoginActivity must tell the views apart by id. unbind
 * clears the six fields and the seven listeners and may be called only once.
 */
package com.melvidor.gps365.startact;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131231148;

  private View view2131231146;

  private View view2131231147;

  private View view2131230865;

  private View view2131231153;

  private View view2131231150;

  private View view2131231149;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the login layout must already be set; any missing
    // id throws.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // userName is typed as AutoCompleteTextView and password as EditText; a view of another type
    // fails the cast check.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AutoCompleteTextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // tbPW, tbDemo, tbManu and tbip are each both stored in a field and wired for clicks, so one
    // lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.tbPW, "field 'tbPW' and method 'onClick'");
    target.tbPW = Utils.castView(view, R.id.tbPW, "field 'tbPW'", TextView.class);
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbDemo, "field 'tbDemo' and method 'onClick'");
    target.tbDemo = Utils.castView(view, R.id.tbDemo, "field 'tbDemo'", TextView.class);
    view2131231146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbManu, "field 'tbManu' and method 'onClick'");
    target.tbManu = Utils.castView(view, R.id.tbManu, "field 'tbManu'", TextView.class);
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbip, "field 'tbip' and method 'onClick'");
    target.tbip = Utils.castView(view, R.id.tbip, "field 'tbip'", TextView.class);
    view2131231153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login, qrCode and seepw are only wired for clicks and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrCode, "method 'onClick'");
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seepw, "method 'onClick'");
    view2131231149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference listeners already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.password = null;
    target.tbPW = null;
    target.tbDemo = null;
    target.tbManu = null;
    target.tbip = null;

    // Clearing each listener removes the anonymous listener's reference to the activity from views
    // that may outlive it.
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231153.setOnClickListener(null);
    view2131231153 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231149.setOnClickListener(null);
    view2131231149 = null;
  }
}
