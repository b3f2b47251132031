/*
 * Base list holder for a health summary tile with an icon and two text lines. Subclasses set the
 * icon in their constructor and fill the text in refresh(). They do this through the helpers here,
 * which style the first line at size 22 in black via TextStyleUtils and resolve strings through
 * StringUtils.
 */
package com.melvidor.gps365.activity.health.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.base.adapter.BaseHolder;
import com.melvidor.gps365.util.TextStyleUtils;

public abstract class BaseHealthHolder<T> extends BaseHolder<T> {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;

    /**
     * Taken from the item view at construction, so subclasses have a context without needing an
     * extra parameter.
     */
    protected Context mContext;

    public BaseHealthHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    public abstract void refresh();

    protected void setTvContent1(String txt, String value) {
        TextStyleUtils.styleText(tvContent1, 22, Color.BLACK, txt, value);
    }

    protected void setTvContent2(String txt) {
        tvContent2.setText(txt);
    }

    /**
     * Despite its name, this also writes to tvContent1, like setTvContent1. It passes two values
     * for styling, used by tiles that show hours and minutes.
     */
    protected void setTvContent3(String txt, String value1, String value2) {
        TextStyleUtils.styleTexts(tvContent1, 22, Color.BLACK, txt, value1, value2);
    }

    protected String getString(@StringRes int resId) {
        return StringUtils.getString(resId);
    }

    protected String getString(@StringRes int resId, Object... objs) {
        return StringUtils.getString(resId, objs);
    }
}
