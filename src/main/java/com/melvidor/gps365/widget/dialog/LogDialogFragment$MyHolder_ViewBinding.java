/*
 * Butter Knife binding for the log row holder. It finds the file-name label and checkbox in the
 * row view and assigns them to the holder, failing if either is missing or of the wrong type.
 * unbind clears those fields and may run once.
 */
package com.melvidor.gps365.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class LogDialogFragment$MyHolder_ViewBinding implements Unbinder {
  private LogDialogFragment.MyHolder target;

  @UiThread
  public LogDialogFragment$MyHolder_ViewBinding(LogDialogFragment.MyHolder target, View source) {
    this.target = target;

    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mTvFileName'", TextView.class);
    target.mCx = Utils.findRequiredViewAsType(source, R.id.cx, "field 'mCx'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogDialogFragment.MyHolder target = this.target;
    // Target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFileName = null;
    target.mCx = null;
  }
}
