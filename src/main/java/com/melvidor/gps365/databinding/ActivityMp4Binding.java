/*
 * Binds a layout whose LinearLayout root holds a single VideoView, mVideoView. inflate creates the
 * tree detached, adds it to parent when asked, and calls bind. bind finds the VideoView by id and
 * returns the binding, or throws naming that id.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ActivityMp4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView mVideoView;

  private ActivityMp4Binding(@NonNull LinearLayout rootView, @NonNull VideoView mVideoView) {
    this.rootView = rootView;
    this.mVideoView = mVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMp4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMp4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root; attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_mp4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMp4Binding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    missingId: {
      id = R.id.mVideoView;
      // If no child has this id, the break skips the return and the exception names mVideoView's
      // resource.
      VideoView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ActivityMp4Binding((LinearLayout) rootView, mVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
