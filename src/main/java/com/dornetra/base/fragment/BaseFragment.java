package com.dornetra.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.dornetra.base.activity.BaseActivity;

/**
 * The fragment base: its view is the binding named by the type argument, built from getLayoutId.
 * initView runs first, then initListener.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    public T binding;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        try {
            binding = (T) BaseActivity.bindingClass(getClass()).getMethod("bind", View.class).invoke(null, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    public void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public String getResString(int resId) {
        return getString(resId);
    }
}
