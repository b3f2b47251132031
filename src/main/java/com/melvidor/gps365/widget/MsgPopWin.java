/*
 * Full-screen popup that inflates the msg_more layout and offers clear, read and cancel buttons.
 * Clear and read share the caller's listener, so the caller tells them apart by the clicked view.
 * Cancel dismisses the popup, and so does a tap released above the pop_layout panel.
 */
package com.melvidor.gps365.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.melvidor.gps365.R;

public class MsgPopWin extends PopupWindow {
    private Button btnClear, btnRead, btn_cancel;
    private View view;
    private Context mContext;

    public MsgPopWin(Context context, View.OnClickListener itemsOnClick) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.msg_more, null);
        btnClear = (Button) view.findViewById(R.id.btn_clear);
        btnRead = (Button) view.findViewById(R.id.btn_read);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnClear.setOnClickListener(itemsOnClick);
        btnRead.setOnClickListener(itemsOnClick);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platform versions, which is why one is set below.
        setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compares the touch's y within the root view against the top of the pop_layout
                // panel, so only a release on the dimmed area above the panel dismisses.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes the touches the root view receives, so they do not reach
                // views beneath the popup.
                return true;
            }
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 宽

        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.msg_anim);
    }
}
