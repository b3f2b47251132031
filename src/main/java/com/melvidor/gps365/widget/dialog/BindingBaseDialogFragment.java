package com.melvidor.gps365.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.melvidor.gps365.util.ViewBindingHelper;
import com.melvidor.gps365.widget.MProgressDilog;

/**
 * Dialog whose content is the ViewBinding named by the subclass's type argument. The window takes
 * the gravity, size and outside-touch setting of builder() each time it starts.
 */
public abstract class BindingBaseDialogFragment<T extends ViewBinding> extends DialogFragment {

    protected T binding;
    private MProgressDilog mProgressDilog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = ViewBindingHelper.onCreateViewBinding(this, inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        create(savedInstanceState, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Builder builder = builder();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = dialog.getWindow();
        // The layout draws its own background; the window's default frame would show around it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(builder.gravity);
        window.setLayout(builder.width, builder.height);
    }

    /**
     * Sets up the views once they exist; binding is ready.
     */
    public abstract void create(Bundle savedInstanceState, View view);

    /**
     * The window settings; by default centred, wrapping its content, closed by an outside touch.
     */
    protected Builder builder() {
        return new Builder();
    }

    /**
     * The wait spinner over this dialog, made on first use.
     */
    public MProgressDilog getProgressDialog() {
        if (mProgressDilog == null) {
            mProgressDilog = new MProgressDilog(getActivity());
        }
        return mProgressDilog;
    }

    public static class Builder {
        boolean canceledOnTouchOutside = true;
        int gravity = Gravity.CENTER;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * In pixels, or a ViewGroup.LayoutParams size constant.
         */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }
    }
}
