package com.melvidor.gps365.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ImageUtils;

public class DrawableUtil {

    public interface OnDrawableListener {
        void onLeft(View v, Drawable left);

        void onRight(View v, Drawable right);
    }

    /**
     * Reports a tap on the left or right compound drawable of the field. Such a tap is consumed;
     * any other touch goes on to the field as usual.
     */
    public DrawableUtil(final EditText editText, final OnDrawableListener listener) {
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            Drawable[] drawables = editText.getCompoundDrawables();
            Drawable left = drawables[0];
            Drawable right = drawables[2];
            if (right != null && event.getX() >= editText.getWidth() - editText.getPaddingRight() - right.getBounds().width()) {
                listener.onRight(editText, right);
                return true;
            }
            if (left != null && event.getX() <= editText.getPaddingLeft() + left.getBounds().width()) {
                listener.onLeft(editText, left);
                return true;
            }
            return false;
        });
    }

    /**
     * The image file at path, or null when it is missing or unreadable.
     */
    public static Bitmap getLoacalBitmap(String path) {
        return ImageUtils.getBitmap(path);
    }

    public static Drawable getDrawbleFormBitmap(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
