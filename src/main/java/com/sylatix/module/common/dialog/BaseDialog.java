/*
 * Base for full-width, non-cancelable dialogs: subclasses give a layout resource through
 * getLayoutId and bind views in initView. onCreate disables back-key and outside-touch cancelling,
 * inflates the layout and sets it as content with the screen width in pixels and a wrapped height.
 * Only then does it call initView, so views can be found there.
 */
package com.sylatix.module.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylatix.module.common.R;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        this(context, R.style.BaseDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        View contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        // 宽度适配全屏
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, params);

        initView();
    }
}
