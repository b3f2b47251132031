/*
 * Gives typed access to the button, RecyclerView, CircleProgressView and TextView of layout
 * fragment_health_heart_tmp under a ScrollView root. The inflate overloads inflate the layout and
 * hand its root to bind. bind resolves all four views in a fixed order and either returns an
 * instance with every field set or throws an exception naming the first id it could not find.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;
import com.melvidor.gps365.widget.CircleProgressView;

public final class FragmentHealthHeartTmpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CircleProgressView progress;

  @NonNull
  public final TextView tvContent;

  private FragmentHealthHeartTmpBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnStart, @NonNull RecyclerView list,
      @NonNull CircleProgressView progress, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.list = list;
    this.progress = progress;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthHeartTmpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthHeartTmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_health_heart_tmp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthHeartTmpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding that lookup's id. For example, a layout lacking both progress and tv_content reports
    // progress, since progress is checked first.
    missingId: {
      id = R.id.btn_start;
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      CircleProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ScrollView.
      return new FragmentHealthHeartTmpBinding((ScrollView) rootView, btnStart, list, progress,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
