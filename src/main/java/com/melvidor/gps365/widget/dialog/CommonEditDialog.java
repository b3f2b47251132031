/*
 * Centered dialog with a title, a pre-filled edit box and confirm and cancel actions. The content
 * and callback must be set before the view is created, since create reads them once. Confirm hands
 * the typed text to the callback without closing the dialog; with no callback, it just dismisses.
 */
package com.melvidor.gps365.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.melvidor.gps365.databinding.DialogFragmentCommonEditBinding;

public class CommonEditDialog extends BindingBaseDialogFragment<DialogFragmentCommonEditBinding> {
    CallBack callBack;
    private String title;
    /**
     * Empty by default, so the edit box starts blank when setContent is never called.
     */
    private String content = "";

    public CommonEditDialog(String title) {
        this.title = title;
    }

    @Override
    public void create(Bundle savedInstanceState, View view) {
        binding.tvTitle.setText(title);
        binding.edtContent.setText(content);
        binding.tvSure.setOnClickListener(view1 -> {
            if (callBack != null) {
                callBack.onConfirm(binding.edtContent.getText().toString());
            } else {
                dismiss();
            }

        });
        binding.tvCancel.setOnClickListener(view12 -> dismiss());
    }

    @Override
    protected BindingBaseDialogFragment.Builder builder() {

        // Integer division runs first: a 1080px screen gives 1080/6=180, times 5 is 900px, and
        // widths not divisible by 6 lose the remainder.
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        return new BindingBaseDialogFragment.Builder()
                .canceledOnTouchOutside(true)
                .gravity(Gravity.CENTER)
                .width(appScreenWidth / 6 * 5);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConfirmListener(CallBack callBack){
        this.callBack = callBack;
    }

    public interface CallBack {
        void onConfirm(String input);
    }
}
