/*
 * Finds six views under the given root and sends their debounced clicks to ChatActivity.onClick
 * with the clicked view. unbind detaches them, and it may run only once.
 */
package com.melvidor.gps365.menuact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

/**
 * ButterKnife binding of ChatActivity's @OnClick: ivDel, ivCal, tvTalk, tvAlert, chat_audio and
 * btnMsg all go to target.onClick.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Kept in the same order as ids, so unbind can clear every listener.
   */
  private View[] views;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // This constructor uses the activity's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    int[] ids = {R.id.ivDel, R.id.ivCal, R.id.tvTalk, R.id.tvAlert, R.id.chat_audio, R.id.btnMsg};
    views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findRequiredView fails when an id is absent. The string names this binding in that error.
      views[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      views[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    for (View view : views) {
      view.setOnClickListener(null);
    }
    views = null;
  }
}
