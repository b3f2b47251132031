/*
 * Maps the mine layout, a LinearLayout root with thirty-one required children, onto final fields:
 * nine ed-prefixed text views, nine img-prefixed views, twelve tv-prefixed text views and
 * layoutTop. inflate reads R.layout.mine and passes the root to bind, optionally after adding it
 * to a parent; bind resolves each child by id in a fixed order and calls the private constructor
 * only after the last one is found. A missing child aborts with a NullPointerException naming its
 * id, and a child of the wrong class or a root that is not a LinearLayout aborts with
 * ClassCastException, so a returned binding never holds a null view.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class MineBinding implements ViewBinding {
  /**
   * The LinearLayout root passed to bind; getRoot returns it so callers can attach or display the
   * whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ed, img and tv fields come in matching groups per suffix (chgpw, cont, disc, faq, imei,
   * map, privacy, restore, uptime); each is a separate view with its own id.
   */
  @NonNull
  public final TextView edchgpw;

  @NonNull
  public final TextView edcont;

  @NonNull
  public final TextView eddisc;

  @NonNull
  public final TextView edfaq;

  @NonNull
  public final TextView edimei;

  @NonNull
  public final TextView edmap;

  @NonNull
  public final TextView edprivacy;

  @NonNull
  public final TextView edrestore;

  @NonNull
  public final TextView eduptime;

  @NonNull
  public final ImageView imgchgpw;

  @NonNull
  public final ImageView imgcont;

  @NonNull
  public final ImageView imgdisc;

  @NonNull
  public final ImageView imgfaq;

  /**
   * Unlike the other img fields, imgimei is declared TextView, so the layout's imgimei view must
   * be a TextView or subclass for bind to succeed.
   */
  @NonNull
  public final TextView imgimei;

  @NonNull
  public final ImageView imgmap;

  @NonNull
  public final ImageView imgprivacy;

  @NonNull
  public final ImageView imgrestore;

  @NonNull
  public final ImageView imguptime;

  /**
   * Found by the id layout_top, which locmode also uses; lookups are confined to this binding's
   * root, so the two never mix.
   */
  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView tvLOGOUT;

  @NonNull
  public final TextView tvchgpw;

  @NonNull
  public final TextView tvcont;

  @NonNull
  public final TextView tvdisc;

  @NonNull
  public final TextView tvfaq;

  @NonNull
  public final TextView tvimei;

  @NonNull
  public final TextView tvmap;

  @NonNull
  public final TextView tvprivacy;

  @NonNull
  public final TextView tvrestore;

  @NonNull
  public final TextView tvuptime;

  /**
   * tvuptimes is a distinct view from tvuptime with its own id; both are required.
   */
  @NonNull
  public final TextView tvuptimes;

  @NonNull
  public final TextView tvvTitle;

  private MineBinding(@NonNull LinearLayout rootView, @NonNull TextView edchgpw,
      @NonNull TextView edcont, @NonNull TextView eddisc, @NonNull TextView edfaq,
      @NonNull TextView edimei, @NonNull TextView edmap, @NonNull TextView edprivacy,
      @NonNull TextView edrestore, @NonNull TextView eduptime, @NonNull ImageView imgchgpw,
      @NonNull ImageView imgcont, @NonNull ImageView imgdisc, @NonNull ImageView imgfaq,
      @NonNull TextView imgimei, @NonNull ImageView imgmap, @NonNull ImageView imgprivacy,
      @NonNull ImageView imgrestore, @NonNull ImageView imguptime,
      @NonNull RelativeLayout layoutTop, @NonNull TextView tvLOGOUT, @NonNull TextView tvchgpw,
      @NonNull TextView tvcont, @NonNull TextView tvdisc, @NonNull TextView tvfaq,
      @NonNull TextView tvimei, @NonNull TextView tvmap, @NonNull TextView tvprivacy,
      @NonNull TextView tvrestore, @NonNull TextView tvuptime, @NonNull TextView tvuptimes,
      @NonNull TextView tvvTitle) {
    // Arguments arrive in the exact order bind passes them; with this many TextView parameters, a
    // swapped argument still compiles and binds a field to the other view.
    this.rootView = rootView;
    this.edchgpw = edchgpw;
    this.edcont = edcont;
    this.eddisc = eddisc;
    this.edfaq = edfaq;
    this.edimei = edimei;
    this.edmap = edmap;
    this.edprivacy = edprivacy;
    this.edrestore = edrestore;
    this.eduptime = eduptime;
    this.imgchgpw = imgchgpw;
    this.imgcont = imgcont;
    this.imgdisc = imgdisc;
    this.imgfaq = imgfaq;
    this.imgimei = imgimei;
    this.imgmap = imgmap;
    this.imgprivacy = imgprivacy;
    this.imgrestore = imgrestore;
    this.imguptime = imguptime;
    this.layoutTop = layoutTop;
    this.tvLOGOUT = tvLOGOUT;
    this.tvchgpw = tvchgpw;
    this.tvcont = tvcont;
    this.tvdisc = tvdisc;
    this.tvfaq = tvfaq;
    this.tvimei = tvimei;
    this.tvmap = tvmap;
    this.tvprivacy = tvprivacy;
    this.tvrestore = tvrestore;
    this.tvuptime = tvuptime;
    this.tvuptimes = tvuptimes;
    this.tvvTitle = tvvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Declared as LinearLayout rather than View, so callers get the root's concrete type without a
    // cast.
    return rootView;
  }

  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no attach, so the caller adds getRoot() to a container and
    // supplies its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters here; attachment is left to
    // addView below so it happens at most once.
    View root = inflater.inflate(R.layout.mine, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // All thirty-one lookups sit in this labeled block; the first null breaks out to the error
    // path, skipping the remaining lookups and the constructor.
    missingId: {
      // Order here sets which id is reported: with edfaq and tvmap both missing, the exception
      // names edfaq, and tvmap's absence shows only once edfaq is present.
      id = R.id.edchgpw;
      TextView edchgpw = ViewBindings.findChildViewById(rootView, id);
      if (edchgpw == null) {
        break missingId;
      }

      id = R.id.edcont;
      TextView edcont = ViewBindings.findChildViewById(rootView, id);
      if (edcont == null) {
        break missingId;
      }

      id = R.id.eddisc;
      TextView eddisc = ViewBindings.findChildViewById(rootView, id);
      if (eddisc == null) {
        break missingId;
      }

      id = R.id.edfaq;
      TextView edfaq = ViewBindings.findChildViewById(rootView, id);
      if (edfaq == null) {
        break missingId;
      }

      id = R.id.edimei;
      TextView edimei = ViewBindings.findChildViewById(rootView, id);
      if (edimei == null) {
        break missingId;
      }

      id = R.id.edmap;
      TextView edmap = ViewBindings.findChildViewById(rootView, id);
      if (edmap == null) {
        break missingId;
      }

      id = R.id.edprivacy;
      TextView edprivacy = ViewBindings.findChildViewById(rootView, id);
      if (edprivacy == null) {
        break missingId;
      }

      id = R.id.edrestore;
      TextView edrestore = ViewBindings.findChildViewById(rootView, id);
      if (edrestore == null) {
        break missingId;
      }

      id = R.id.eduptime;
      TextView eduptime = ViewBindings.findChildViewById(rootView, id);
      if (eduptime == null) {
        break missingId;
      }

      id = R.id.imgchgpw;
      ImageView imgchgpw = ViewBindings.findChildViewById(rootView, id);
      if (imgchgpw == null) {
        break missingId;
      }

      id = R.id.imgcont;
      ImageView imgcont = ViewBindings.findChildViewById(rootView, id);
      if (imgcont == null) {
        break missingId;
      }

      id = R.id.imgdisc;
      ImageView imgdisc = ViewBindings.findChildViewById(rootView, id);
      if (imgdisc == null) {
        break missingId;
      }

      id = R.id.imgfaq;
      ImageView imgfaq = ViewBindings.findChildViewById(rootView, id);
      if (imgfaq == null) {
        break missingId;
      }

      id = R.id.imgimei;
      // findChildViewById is generic, so assigning its result to TextView inserts a cast that
      // throws ClassCastException for a view of any other class.
      TextView imgimei = ViewBindings.findChildViewById(rootView, id);
      if (imgimei == null) {
        break missingId;
      }

      id = R.id.imgmap;
      ImageView imgmap = ViewBindings.findChildViewById(rootView, id);
      if (imgmap == null) {
        break missingId;
      }

      id = R.id.imgprivacy;
      ImageView imgprivacy = ViewBindings.findChildViewById(rootView, id);
      if (imgprivacy == null) {
        break missingId;
      }

      id = R.id.imgrestore;
      ImageView imgrestore = ViewBindings.findChildViewById(rootView, id);
      if (imgrestore == null) {
        break missingId;
      }

      id = R.id.imguptime;
      ImageView imguptime = ViewBindings.findChildViewById(rootView, id);
      if (imguptime == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // The id keeps its upper-case form tvLOGOUT, and the field name matches it exactly.
      id = R.id.tvLOGOUT;
      TextView tvLOGOUT = ViewBindings.findChildViewById(rootView, id);
      if (tvLOGOUT == null) {
        break missingId;
      }

      id = R.id.tvchgpw;
      TextView tvchgpw = ViewBindings.findChildViewById(rootView, id);
      if (tvchgpw == null) {
        break missingId;
      }

      id = R.id.tvcont;
      TextView tvcont = ViewBindings.findChildViewById(rootView, id);
      if (tvcont == null) {
        break missingId;
      }

      id = R.id.tvdisc;
      TextView tvdisc = ViewBindings.findChildViewById(rootView, id);
      if (tvdisc == null) {
        break missingId;
      }

      id = R.id.tvfaq;
      TextView tvfaq = ViewBindings.findChildViewById(rootView, id);
      if (tvfaq == null) {
        break missingId;
      }

      id = R.id.tvimei;
      TextView tvimei = ViewBindings.findChildViewById(rootView, id);
      if (tvimei == null) {
        break missingId;
      }

      id = R.id.tvmap;
      TextView tvmap = ViewBindings.findChildViewById(rootView, id);
      if (tvmap == null) {
        break missingId;
      }

      id = R.id.tvprivacy;
      TextView tvprivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvprivacy == null) {
        break missingId;
      }

      id = R.id.tvrestore;
      TextView tvrestore = ViewBindings.findChildViewById(rootView, id);
      if (tvrestore == null) {
        break missingId;
      }

      id = R.id.tvuptime;
      TextView tvuptime = ViewBindings.findChildViewById(rootView, id);
      if (tvuptime == null) {
        break missingId;
      }

      id = R.id.tvuptimes;
      TextView tvuptimes = ViewBindings.findChildViewById(rootView, id);
      if (tvuptimes == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned views; the LinearLayout cast still fails
      // with ClassCastException if bind was handed a root of another type.
      return new MineBinding((LinearLayout) rootView, edchgpw, edcont, eddisc, edfaq, edimei, edmap,
          edprivacy, edrestore, eduptime, imgchgpw, imgcont, imgdisc, imgfaq, imgimei, imgmap,
          imgprivacy, imgrestore, imguptime, layoutTop, tvLOGOUT, tvchgpw, tvcont, tvdisc, tvfaq,
          tvimei, tvmap, tvprivacy, tvrestore, tvuptime, tvuptimes, tvvTitle);
    }
    // getResourceName yields the full name, e.g. "com.melvidor.gps365:id/tvuptimes", so the
    // message identifies the view directly.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than returned, so callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
