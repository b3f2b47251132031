/*
 * Butter Knife binder for BaseHealthHolder. The constructor looks up the icon and both text views
 * in the source view and assigns them to the holder's fields; unbind sets those fields back to
 * null.
 */
package com.melvidor.gps365.activity.health.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class BaseHealthHolder_ViewBinding implements Unbinder {
    private BaseHealthHolder target;

    @UiThread
    public BaseHealthHolder_ViewBinding(BaseHealthHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseHealthHolder target = this.target;
        // A second unbind throws, because target is nulled after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.tvContent1 = null;
        target.tvContent2 = null;
    }
}
