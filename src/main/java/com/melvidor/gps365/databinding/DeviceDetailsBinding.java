/*
 * Binds the device_details layout, whose root is a ScrollView, to 41 typed view fields: five
 * buttons, several container layouts, one view of the project class ImageUtil, twelve radio
 * buttons, three radio groups and a set of text and edit fields. Control runs from either inflate
 * overload into bind, which resolves each ID in a fixed order. bind constructs an instance only
 * once all 41 are found; otherwise it throws a NullPointerException naming the first missing ID.
 * The object holds nothing beyond these final references and the root.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.melvidor.gps365.util.ImageUtil;

public final class DeviceDetailsBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to that class, so getRoot can return the
   * narrower type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnChangePsw;

  @NonNull
  public final AppCompatButton btnDelDevice;

  @NonNull
  public final AppCompatButton btnGGKEY;

  @NonNull
  public final AppCompatButton btnSMS;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout lsms1;

  @NonNull
  public final LinearLayout lsms2;

  @NonNull
  public final RelativeLayout lsms3;

  /**
   * Looked up like every other view, so the class declared in the layout under qrCode must be
   * ImageUtil or a subclass of it.
   */
  @NonNull
  public final ImageUtil qrCode;

  /**
   * Field names come from the XML IDs with underscores removed and the following letter
   * capitalised: rb_mark10 becomes rbMark10 and rg_mark_0 becomes rgMark0.
   */
  @NonNull
  public final RadioButton rbMark0;

  @NonNull
  public final RadioButton rbMark1;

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

  @NonNull
  public final RadioGroup rgMark0;

  @NonNull
  public final RadioGroup rgMark1;

  @NonNull
  public final RadioGroup rgMark2;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvEdit;

  /**
   * tvEndTime, tvIMEI and tvName are EditText here, while DeviceDetailBinding holds fields of the
   * same names as TextView; code shared between the two bindings must not assume one widget class.
   */
  @NonNull
  public final EditText tvEndTime;

  @NonNull
  public final TextView tvExpTime;

  @NonNull
  public final EditText tvGGKEY;

  @NonNull
  public final EditText tvGGTime;

  @NonNull
  public final EditText tvIMEI;

  @NonNull
  public final EditText tvISP;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final EditText tvSMS;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvVer;

  @NonNull
  public final TextView tvccid;

  @NonNull
  public final TextView tvtel;

  @NonNull
  public final TextView tvvTitle;

  /**
   * The order follows the ASCII order of the ID names, so rbMark10 and rbMark11 sit between
   * rbMark1 and rbMark2, and tvVer comes before tvccid. bind passes arguments in this same order,
   * and with twelve RadioButton parameters in a row, a misplaced one still compiles but binds the
   * wrong button.
   */
  private DeviceDetailsBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnChangePsw,
      @NonNull AppCompatButton btnDelDevice, @NonNull AppCompatButton btnGGKEY,
      @NonNull AppCompatButton btnSMS, @NonNull AppCompatButton btnSubmit,
      @NonNull RelativeLayout layoutTop, @NonNull LinearLayout lsms1, @NonNull LinearLayout lsms2,
      @NonNull RelativeLayout lsms3, @NonNull ImageUtil qrCode, @NonNull RadioButton rbMark0,
      @NonNull RadioButton rbMark1, @NonNull RadioButton rbMark10, @NonNull RadioButton rbMark11,
      @NonNull RadioButton rbMark2, @NonNull RadioButton rbMark3, @NonNull RadioButton rbMark4,
      @NonNull RadioButton rbMark5, @NonNull RadioButton rbMark6, @NonNull RadioButton rbMark7,
      @NonNull RadioButton rbMark8, @NonNull RadioButton rbMark9, @NonNull RadioGroup rgMark0,
      @NonNull RadioGroup rgMark1, @NonNull RadioGroup rgMark2, @NonNull TextView tvCount,
      @NonNull TextView tvDevice, @NonNull TextView tvEdit, @NonNull EditText tvEndTime,
      @NonNull TextView tvExpTime, @NonNull EditText tvGGKEY, @NonNull EditText tvGGTime,
      @NonNull EditText tvIMEI, @NonNull EditText tvISP, @NonNull EditText tvName,
      @NonNull EditText tvSMS, @NonNull TextView tvStartTime, @NonNull TextView tvVer,
      @NonNull TextView tvccid, @NonNull TextView tvtel, @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.btnChangePsw = btnChangePsw;
    this.btnDelDevice = btnDelDevice;
    this.btnGGKEY = btnGGKEY;
    this.btnSMS = btnSMS;
    this.btnSubmit = btnSubmit;
    this.layoutTop = layoutTop;
    this.lsms1 = lsms1;
    this.lsms2 = lsms2;
    this.lsms3 = lsms3;
    this.qrCode = qrCode;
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
    this.rgMark1 = rgMark1;
    this.rgMark2 = rgMark2;
    this.tvCount = tvCount;
    this.tvDevice = tvDevice;
    this.tvEdit = tvEdit;
    this.tvEndTime = tvEndTime;
    this.tvExpTime = tvExpTime;
    this.tvGGKEY = tvGGKEY;
    this.tvGGTime = tvGGTime;
    this.tvIMEI = tvIMEI;
    this.tvISP = tvISP;
    this.tvName = tvName;
    this.tvSMS = tvSMS;
    this.tvStartTime = tvStartTime;
    this.tvVer = tvVer;
    this.tvccid = tvccid;
    this.tvtel = tvtel;
    this.tvvTitle = tvvTitle;
  }

  /**
   * The covariant return type keeps the ViewBinding contract while giving callers the concrete
   * ScrollView without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root ScrollView's layout_ attributes are not applied as LayoutParams,
    // and the view stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through inflate would make it return parent rather than the inflated view, and
    // bind would then search the wrong tree; forcing false and calling addView below keeps root as
    // the inflated ScrollView while still letting parent supply LayoutParams.
    View root = inflater.inflate(R.layout.device_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Trace for a layout without rb_mark3: the buttons, layouts, qrCode and rb_mark0, rb_mark1,
    // rb_mark10, rb_mark11 and rb_mark2 are found, then id is set to R.id.rb_mark3, the lookup
    // returns null, and the break skips the return and goes to the throw with that ID still in id.
    missingId: {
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

      id = R.id.btnGGKEY;
      AppCompatButton btnGGKEY = ViewBindings.findChildViewById(rootView, id);
      if (btnGGKEY == null) {
        break missingId;
      }

      id = R.id.btnSMS;
      AppCompatButton btnSMS = ViewBindings.findChildViewById(rootView, id);
      if (btnSMS == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.lsms1;
      LinearLayout lsms1 = ViewBindings.findChildViewById(rootView, id);
      if (lsms1 == null) {
        break missingId;
      }

      id = R.id.lsms2;
      LinearLayout lsms2 = ViewBindings.findChildViewById(rootView, id);
      if (lsms2 == null) {
        break missingId;
      }

      id = R.id.lsms3;
      RelativeLayout lsms3 = ViewBindings.findChildViewById(rootView, id);
      if (lsms3 == null) {
        break missingId;
      }

      id = R.id.qrCode;
      // The declared local type fixes the generic return of findChildViewById; a view of an
      // unrelated class under qrCode throws ClassCastException at this assignment instead of
      // following the null path.
      ImageUtil qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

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

      // The radio groups are checked after all twelve buttons, so a layout missing both a button
      // and a group reports the button.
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

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // This lookup and those for tvGGKEY through tvSMS expect EditText, so turning any of them
      // back into a plain TextView in the layout fails here.
      id = R.id.tvEndTime;
      EditText tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvExpTime;
      TextView tvExpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpTime == null) {
        break missingId;
      }

      id = R.id.tvGGKEY;
      EditText tvGGKEY = ViewBindings.findChildViewById(rootView, id);
      if (tvGGKEY == null) {
        break missingId;
      }

      id = R.id.tvGGTime;
      EditText tvGGTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGGTime == null) {
        break missingId;
      }

      id = R.id.tvIMEI;
      EditText tvIMEI = ViewBindings.findChildViewById(rootView, id);
      if (tvIMEI == null) {
        break missingId;
      }

      id = R.id.tvISP;
      EditText tvISP = ViewBindings.findChildViewById(rootView, id);
      if (tvISP == null) {
        break missingId;
      }

      id = R.id.tvName;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSMS;
      EditText tvSMS = ViewBindings.findChildViewById(rootView, id);
      if (tvSMS == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvVer;
      TextView tvVer = ViewBindings.findChildViewById(rootView, id);
      if (tvVer == null) {
        break missingId;
      }

      id = R.id.tvccid;
      TextView tvccid = ViewBindings.findChildViewById(rootView, id);
      if (tvccid == null) {
        break missingId;
      }

      id = R.id.tvtel;
      TextView tvtel = ViewBindings.findChildViewById(rootView, id);
      if (tvtel == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      // Reached only when all 41 lookups returned non-null; the ScrollView cast then requires the
      // layout's root element to be that class, or it throws ClassCastException.
      return new DeviceDetailsBinding((ScrollView) rootView, btnChangePsw, btnDelDevice, btnGGKEY,
          btnSMS, btnSubmit, layoutTop, lsms1, lsms2, lsms3, qrCode, rbMark0, rbMark1, rbMark10,
          rbMark11, rbMark2, rbMark3, rbMark4, rbMark5, rbMark6, rbMark7, rbMark8, rbMark9, rgMark0,
          rgMark1, rgMark2, tvCount, tvDevice, tvEdit, tvEndTime, tvExpTime, tvGGKEY, tvGGTime,
          tvIMEI, tvISP, tvName, tvSMS, tvStartTime, tvVer, tvccid, tvtel, tvvTitle);
    }
    // getResourceName yields the full package:type/name form, for instance ending in id/tvtel when
    // tvtel was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means any binding a caller receives has all of
    // its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
