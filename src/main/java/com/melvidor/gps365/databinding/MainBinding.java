/*
 * Binds the main layout, a RelativeLayout holding five buttons, one edit field and six text views,
 * to final fields of matching types. inflate reads R.layout.main and hands the root to bind,
 * optionally after adding it to a parent; bind looks up the twelve children by id in a fixed order
 * and builds the binding only when every one is found. A missing child stops binding with a
 * NullPointerException and a root of another type fails the final cast, so a returned instance has
 * every field set.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * getRegistrationId is a field holding a button, not an accessor; reading it calls nothing.
   */
  @NonNull
  public final AppCompatButton getRegistrationId;

  @NonNull
  public final AppCompatButton init;

  /**
   * msgRec is typed EditText, so the view with id msg_rec must be an EditText or subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final EditText msgRec;

  @NonNull
  public final AppCompatButton resumePush;

  @NonNull
  public final AppCompatButton setting;

  @NonNull
  public final AppCompatButton stopPush;

  @NonNull
  public final TextView tvAppkey;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvRegId;

  @NonNull
  public final TextView tvVersion;

  private MainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton getRegistrationId, @NonNull AppCompatButton init,
      @NonNull EditText msgRec, @NonNull AppCompatButton resumePush,
      @NonNull AppCompatButton setting, @NonNull AppCompatButton stopPush,
      @NonNull TextView tvAppkey, @NonNull TextView tvDeviceId, @NonNull TextView tvImei,
      @NonNull TextView tvPackage, @NonNull TextView tvRegId, @NonNull TextView tvVersion) {
    // Fields are set from arguments in declaration order; bind passes them positionally, so adding
    // a view means changing field, parameter and call together.
    this.rootView = rootView;
    this.getRegistrationId = getRegistrationId;
    this.init = init;
    this.msgRec = msgRec;
    this.resumePush = resumePush;
    this.setting = setting;
    this.stopPush = stopPush;
    this.tvAppkey = tvAppkey;
    this.tvDeviceId = tvDeviceId;
    this.tvImei = tvImei;
    this.tvPackage = tvPackage;
    this.tvRegId = tvRegId;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment; the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is fixed to false here so the root is added at most once, by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.main, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each miss jumps past the return to the error path; the twelve lookups run in field order, so
    // the first absent one is the one reported.
    missingId: {
      id = R.id.getRegistrationId;
      AppCompatButton getRegistrationId = ViewBindings.findChildViewById(rootView, id);
      if (getRegistrationId == null) {
        break missingId;
      }

      id = R.id.init;
      AppCompatButton init = ViewBindings.findChildViewById(rootView, id);
      if (init == null) {
        break missingId;
      }

      id = R.id.msg_rec;
      EditText msgRec = ViewBindings.findChildViewById(rootView, id);
      if (msgRec == null) {
        break missingId;
      }

      id = R.id.resumePush;
      AppCompatButton resumePush = ViewBindings.findChildViewById(rootView, id);
      if (resumePush == null) {
        break missingId;
      }

      id = R.id.setting;
      AppCompatButton setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.stopPush;
      AppCompatButton stopPush = ViewBindings.findChildViewById(rootView, id);
      if (stopPush == null) {
        break missingId;
      }

      id = R.id.tv_appkey;
      TextView tvAppkey = ViewBindings.findChildViewById(rootView, id);
      if (tvAppkey == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_imei;
      TextView tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tv_package;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tv_regId;
      TextView tvRegId = ViewBindings.findChildViewById(rootView, id);
      if (tvRegId == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups succeed, so a wrong root type with
      // every child present fails here with ClassCastException.
      return new MainBinding((RelativeLayout) rootView, getRegistrationId, init, msgRec,
          resumePush, setting, stopPush, tvAppkey, tvDeviceId, tvImei, tvPackage, tvRegId,
          tvVersion);
    }
    // Produces a message such as "Missing required view with ID: com.melvidor.gps365:id/tv_imei".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
