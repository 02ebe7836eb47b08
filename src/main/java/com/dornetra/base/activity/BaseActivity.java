package com.dornetra.base.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.dornetra.base.view.custom.LoadingDialog;

import cn.dornetra.im.databinding.ActivityBaseBinding;

/**
 * The screen base: a title bar over the screen's own layout, whose binding class is the type
 * argument. initView runs first, then onEvent.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public T mBinding;
    public ImageView mIvLeftBack;
    public TextView mTvRightSubTitle;
    public TextView mTvCenterTitle;
    private ActivityBaseBinding baseBinding;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseBinding = ActivityBaseBinding.inflate(getLayoutInflater());
        setContentView(baseBinding.getRoot());
        mIvLeftBack = baseBinding.headerLeftBackIv;
        mTvRightSubTitle = baseBinding.headerRightTv;
        mTvCenterTitle = baseBinding.headerTitleTv;
        mIvLeftBack.setOnClickListener(v -> finish());
        mBinding = inflateBinding(baseBinding.baseContent);
        // a screen whose layout has its own title bar shows that one instead
        ((View) baseBinding.headerTitleTv.getParent()).setVisibility(
                mBinding.getRoot().findViewById(baseBinding.headerTitleTv.getId()) != null ? View.GONE : View.VISIBLE);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // off while the screen handles it, so a back press it passes on gets the default
                setEnabled(false);
                if (!onHandleOnBackPressed()) {
                    getOnBackPressedDispatcher().onBackPressed();
                }
                setEnabled(true);
            }
        });
        initView();
        if (!isFinishing()) { // a screen that gave up in initView has no events to wire
            onEvent();
        }
    }

    /** Back: true when the screen has handled it, false for the default (closing the screen). */
    public boolean onHandleOnBackPressed() {
        return false;
    }

    /** The binding class named by the first type argument of cls or its superclasses that is one. */
    public static Class<?> bindingClass(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        throw new IllegalStateException("No binding type argument on " + cls);
    }

    @SuppressWarnings("unchecked")
    private T inflateBinding(ViewGroup parent) {
        try {
            return (T) bindingClass(getClass()).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, getLayoutInflater(), parent, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract void initView();

    public abstract void onEvent();

    public void setTitle(String title) {
        baseBinding.headerTitleTv.setText(title);
    }

    public void showRightTv(boolean show) {
        mTvRightSubTitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRightTvText(String text) {
        mTvRightSubTitle.setText(text);
    }

    public void setRightTvTextSize(int sp) {
        mTvRightSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void click(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!isFinishing()) {
            loadingDialog.show(message);
        }
    }

    public void hideDialog() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        super.onDestroy();
    }
}
