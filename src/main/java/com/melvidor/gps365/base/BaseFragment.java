/*
 * Base fragment with two view setups. If the subclass directly extends a parameterized
 * BaseFragment, the view comes from ViewBinding; otherwise getLayoutId is inflated and ButterKnife
 * binds it. Both paths then run initData, initListener and set the created flag, in that order. It
 * also offers delayed messages keyed by "what": startTimeOut records and posts them, the handler
 * forgets each one once handled, and onDestroyView cancels any still pending.
 */
package com.melvidor.gps365.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.ViewBindingHelper;
import com.melvidor.gps365.widget.MProgressDilog;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    public T binding;
    protected String TAG = this.getClass().getSimpleName();
    protected Context mContext;

    private Unbinder bind;
    protected View rootView;
    private boolean isCreate = false;// 是否已经创建
    private List<Integer> mDelayWhats = new ArrayList<>(); //存放延时操作what的集合
    /**
     * Handles a delayed message: the subclass hook runs first, then one recorded occurrence of
     * that what is dropped.
     */
    protected Handler mHandler = new Handler() { //延时提交的handler
        @Override
        public void handleMessage(Message msg) {
            localHandleMessage(msg); //子类实现处理
            // The Integer cast picks remove(Object); remove(int) would remove by position instead.
            if (mDelayWhats.contains(msg.what))
                mDelayWhats.remove((Integer) msg.what);
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //viewbinding绑定布局
        if (this.getClass().getGenericSuperclass() instanceof ParameterizedType) {
            binding = ViewBindingHelper.onCreateViewBinding(this, inflater, container, false);
            created(savedInstanceState);
            // rootView is set only on the ViewBinding path.
            return rootView = binding.getRoot();
        } else {
            View view = inflater.inflate(getLayoutId(), container, false);
            bind = ButterKnife.bind(this, view);
            created(savedInstanceState);
            return view;
        }

    }

    private void created(@Nullable Bundle savedInstanceState) {
        // mContext is set before initData so the hooks can use it.
        mContext = getActivity();
        initData(savedInstanceState);
        initListener();
        // Set last, after the hooks, and reset to false in onDestroyView.
        isCreate = true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreate = false;
        stopAllTimeOut(); //销毁时移除未提交的handle
    }

    @Override
    public void onDestroy() {
        // bind is non-null only on the ButterKnife path.
        if (bind != null)
            bind.unbind();
        super.onDestroy();
    }


    protected int getLayoutId() {
        return 0;
    }


    public abstract void initData(@Nullable Bundle savedInstanceState);


    public abstract void initListener();

    public void setData(Object data) {

    }

    public boolean isCreate() {
        return isCreate;
    }

    public void notifyDataChange() {
    }

    /**
     * 开启一个延时操作
     */
    protected void startTimeOut(int what, long delayMillis) {
        // The same what added twice is recorded twice; each handled message removes one entry.
        mDelayWhats.add(what); // 加入任务队列 用于销毁
        mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    protected void localHandleMessage(Message msg) {
    }

    /**
     * 停掉延时操作
     */
    protected void stopTimeOut(int what) {
        mDelayWhats.remove((Integer) what);
        mHandler.removeMessages(what);
    }

    /**
     * 停止所有延时操作
     */
    protected void stopAllTimeOut() {
        if (!mDelayWhats.isEmpty()) {
            // Iterates a copy, because stopTimeOut removes from mDelayWhats during the loop.
            for (Integer what : new ArrayList<>(mDelayWhats)) {
                stopTimeOut(what);
            }
        }
    }

    /**
     * 获取已开启的延时操作集合
     */
    public List<Integer> getDelayWhats() {
        // Returns the live list, not a copy.
        return mDelayWhats;
    }

    protected void LogDebug(String msg) {
        // Logs at error level despite the name.
        Log.e(TAG, msg);
    }

    protected void LogInfoDebug(String msg) {
        Log.i(TAG, msg);
    }


    public MProgressDilog getProgressDialog() {
        // Requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException.
        return ((BaseActivity) getActivity()).getProgressDialog();
    }
}
