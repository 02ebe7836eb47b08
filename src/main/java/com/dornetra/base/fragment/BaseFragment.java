/*
 * Builds a fragment's view from the layout id it returns and binds the subclass's binding to it by
 * reflection. Once the view exists, four setup hooks run in a fixed order. The class also offers
 * click shortcuts and a per-fragment loading dialog that is closed when the view is destroyed.
 */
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
import com.dornetra.base.view.custom.LoadingDialog;

/**
 * The fragment base: its view is the binding named by the type argument, built from getLayoutId.
 * Then the hooks run in order: initView, initData, initListener, initListeners (a fragment
 * overrides those it needs).
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    /**
     * Set in onCreateView, so it is available in every hook and afterwards.
     */
    public T binding;
    private LoadingDialog loadingDialog;

    /**
     * Must be overridden with the layout the binding class belongs to. The default 0 names no
     * layout, and inflating it fails.
     */
    public int getLayoutId() {
        return 0;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        try {
            // Uses the binding's static bind(View) on the view already inflated. If the layout
            // lacks the binding's required views, bind throws, and this surfaces as
            // IllegalStateException.
            binding = (T) BaseActivity.bindingClass(getClass()).getMethod("bind", View.class).invoke(null, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before data is loaded, and listeners are attached last.
        initView();
        initData();
        initListener();
        initListeners();
    }

    public void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void bindClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /**
     * All three click helpers end in the same setOnClickListener call.
     */
    public void setClickListener(View view, View.OnClickListener listener) {
        setOnClick(view, listener);
    }

    public String getResString(int resId) {
        return getString(resId);
    }

    /** A modal loading dialog with the message (none when empty), until hideLoading. */
    public void showLoading(String message) {
        // Skipped when the fragment is detached or the activity is closing, so no dialog is made
        // for a closing window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireActivity());
        }
        loadingDialog.show(message);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
    }
}
