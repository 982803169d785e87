/*
 * Base fragment that inflates the subclass's layout, binds views to it and runs initEventAndData
 * once the view exists. Bindings live only as long as the view: onDestroyView releases them, so a
 * fragment whose view is recreated, as when it returns from the back stack, is bound again to the
 * new view. onDestroy drops any EventBus registration the fragment still holds, so subscribers are
 * not left registered after the fragment is gone.
 */
package com.xj.watermanagement.cn.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xj.watermanagement.cn.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the pages: getLayoutId is called once per view, the views are bound, then
 * initEventAndData runs.
 */
public abstract class SimpleFragment extends Fragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    public void ToOtherActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // BankFragment registers itself in getLayoutId.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
