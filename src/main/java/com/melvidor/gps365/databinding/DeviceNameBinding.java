/*
 * Binds the device_name layout, whose root is a ScrollView, exposing its banner image, four action
 * buttons, the icon and name containers, fifteen radio buttons in three radio groups, and a name
 * input field. Views come from either inflate overload or from bind on an already inflated view,
 * and every path ends in bind. bind resolves all thirty required children by ID and constructs the
 * binding only when every lookup succeeds, so each public field is non-null. The first missing
 * view aborts the bind with an exception naming its resource. The private constructor just stores
 * the found views in final fields, so the set of views is fixed for the binding's lifetime.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class DeviceNameBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the view it is given to ScrollView, so the layout root
   * must stay a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView banner;

  /**
   * The four buttons are typed AppCompatButton, so the views under these IDs must be that class or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnAddDevice;

  @NonNull
  public final AppCompatButton btnChangePsw;

  @NonNull
  public final AppCompatButton btnDelDevice;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * cuicon1, cuicon2 and cuname are typed LinearLayout while cuicon3 is a RelativeLayout. The
   * layout must keep these exact container types for bind to succeed.
   */
  @NonNull
  public final LinearLayout cuicon1;

  @NonNull
  public final LinearLayout cuicon2;

  @NonNull
  public final RelativeLayout cuicon3;

  @NonNull
  public final LinearLayout cuname;

  /**
   * Camel-case form of the layout ID layout_top.
   */
  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ImageView mark11;

  /**
   * The radio buttons rb0 to rb11 and rbA to rbC are all required. A layout that drops any one of
   * them fails bind, even if the others are present.
   */
  @NonNull
  public final RadioButton rb0;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb10;

  @NonNull
  public final RadioButton rb11;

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
  public final RadioButton rb8;

  @NonNull
  public final RadioButton rb9;

  @NonNull
  public final RadioButton rbA;

  @NonNull
  public final RadioButton rbB;

  @NonNull
  public final RadioButton rbC;

  /**
   * Camel-case forms of the IDs rg_mark_0, rg_mark_1 and rg_mark_2. They are held as RadioGroup,
   * so each ID must point at a RadioGroup or a subclass.
   */
  @NonNull
  public final RadioGroup rgMark0;

  @NonNull
  public final RadioGroup rgMark1;

  @NonNull
  public final RadioGroup rgMark2;

  /**
   * Typed as EditText, the only editable field in this binding.
   */
  @NonNull
  public final EditText tvName;

  /**
   * Private, so instances come only from bind. Parameters follow the same order as the lookups in
   * bind, not the order a reader might expect from the numbers.
   */
  private DeviceNameBinding(@NonNull ScrollView rootView, @NonNull ImageView banner,
      @NonNull AppCompatButton btnAddDevice, @NonNull AppCompatButton btnChangePsw,
      @NonNull AppCompatButton btnDelDevice, @NonNull AppCompatButton btnSubmit,
      @NonNull LinearLayout cuicon1, @NonNull LinearLayout cuicon2,
      @NonNull RelativeLayout cuicon3, @NonNull LinearLayout cuname,
      @NonNull RelativeLayout layoutTop, @NonNull ImageView mark11, @NonNull RadioButton rb0,
      @NonNull RadioButton rb1, @NonNull RadioButton rb10, @NonNull RadioButton rb11,
      @NonNull RadioButton rb2, @NonNull RadioButton rb3, @NonNull RadioButton rb4,
      @NonNull RadioButton rb5, @NonNull RadioButton rb6, @NonNull RadioButton rb7,
      @NonNull RadioButton rb8, @NonNull RadioButton rb9, @NonNull RadioButton rbA,
      @NonNull RadioButton rbB, @NonNull RadioButton rbC, @NonNull RadioGroup rgMark0,
      @NonNull RadioGroup rgMark1, @NonNull RadioGroup rgMark2, @NonNull EditText tvName) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnAddDevice = btnAddDevice;
    this.btnChangePsw = btnChangePsw;
    this.btnDelDevice = btnDelDevice;
    this.btnSubmit = btnSubmit;
    this.cuicon1 = cuicon1;
    this.cuicon2 = cuicon2;
    this.cuicon3 = cuicon3;
    this.cuname = cuname;
    this.layoutTop = layoutTop;
    this.mark11 = mark11;
    this.rb0 = rb0;
    this.rb1 = rb1;
    this.rb10 = rb10;
    this.rb11 = rb11;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rb7 = rb7;
    this.rb8 = rb8;
    this.rb9 = rb9;
    this.rbA = rbA;
    this.rbB = rbB;
    this.rbC = rbC;
    this.rgMark0 = rgMark0;
    this.rgMark1 = rgMark1;
    this.rgMark2 = rgMark2;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent serves only to build layout params. The addView call
    // below does the attach, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID into id before looking it up, so a break leaves id naming the failed
    // view. Lookups follow ascending ID-name order, which puts rb10 and rb11 before rb2. If rb2
    // and rb10 are both missing, the exception names rb10.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the descendants of rootView. The assignment casts the result,
      // so a view of another type under the ID throws ClassCastException rather than reaching the
      // null check.
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnAddDevice;
      AppCompatButton btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.btnChangePsw;
      AppCompatButton btnChangePsw = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePsw == null) {
        break missingId;
      }

      id = R.id.btnDelDevice;
      AppCompatButton btnDelDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnDelDevice == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cuicon1;
      LinearLayout cuicon1 = ViewBindings.findChildViewById(rootView, id);
      if (cuicon1 == null) {
        break missingId;
      }

      id = R.id.cuicon2;
      LinearLayout cuicon2 = ViewBindings.findChildViewById(rootView, id);
      if (cuicon2 == null) {
        break missingId;
      }

      id = R.id.cuicon3;
      RelativeLayout cuicon3 = ViewBindings.findChildViewById(rootView, id);
      if (cuicon3 == null) {
        break missingId;
      }

      id = R.id.cuname;
      LinearLayout cuname = ViewBindings.findChildViewById(rootView, id);
      if (cuname == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.mark11;
      ImageView mark11 = ViewBindings.findChildViewById(rootView, id);
      if (mark11 == null) {
        break missingId;
      }

      id = R.id.rb0;
      RadioButton rb0 = ViewBindings.findChildViewById(rootView, id);
      if (rb0 == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb10;
      RadioButton rb10 = ViewBindings.findChildViewById(rootView, id);
      if (rb10 == null) {
        break missingId;
      }

      id = R.id.rb11;
      RadioButton rb11 = ViewBindings.findChildViewById(rootView, id);
      if (rb11 == null) {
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

      id = R.id.rb8;
      RadioButton rb8 = ViewBindings.findChildViewById(rootView, id);
      if (rb8 == null) {
        break missingId;
      }

      id = R.id.rb9;
      RadioButton rb9 = ViewBindings.findChildViewById(rootView, id);
      if (rb9 == null) {
        break missingId;
      }

      id = R.id.rbA;
      RadioButton rbA = ViewBindings.findChildViewById(rootView, id);
      if (rbA == null) {
        break missingId;
      }

      id = R.id.rbB;
      RadioButton rbB = ViewBindings.findChildViewById(rootView, id);
      if (rbB == null) {
        break missingId;
      }

      id = R.id.rbC;
      RadioButton rbC = ViewBindings.findChildViewById(rootView, id);
      if (rbC == null) {
        break missingId;
      }

      id = R.id.rg_mark_0;
      RadioGroup rgMark0 = ViewBindings.findChildViewById(rootView, id);
      if (rgMark0 == null) {
        break missingId;
      }

      id = R.id.rg_mark_1;
      RadioGroup rgMark1 = ViewBindings.findChildViewById(rootView, id);
      if (rgMark1 == null) {
        break missingId;
      }

      id = R.id.rg_mark_2;
      RadioGroup rgMark2 = ViewBindings.findChildViewById(rootView, id);
      if (rgMark2 == null) {
        break missingId;
      }

      id = R.id.tvName;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed. The cast requires the layout root to be a
      // ScrollView.
      return new DeviceNameBinding((ScrollView) rootView, banner, btnAddDevice, btnChangePsw,
          btnDelDevice, btnSubmit, cuicon1, cuicon2, cuicon3, cuname, layoutTop, mark11, rb0, rb1,
          rb10, rb11, rb2, rb3, rb4, rb5, rb6, rb7, rb8, rb9, rbA, rbB, rbC, rgMark0, rgMark1,
          rgMark2, tvName);
    }
    // id holds the ID of the lookup that broke out. getResourceName expands it to
    // package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
