/*
 * A dialog whose layout is given by its caller and whose views are wired by a ViewListener.
 * Pickers elsewhere pass their show(dialog, layout) method as the listener, so one dialog class
 * serves every picker. The listener runs from initView, after the layout is in place.
 */
package com.sylatix.module.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dialog showing any layout; its listener wires the inflated layout, for example with a picker's
 * show(dialog, layout).
 */
public class CommonDialog extends BaseDialog {

    /**
     * The resource the dialog shows, as returned to BaseDialog through getLayoutId.
     */
    private int layoutId;
    /**
     * Required; initView calls it without a null check.
     */
    private ViewListener listener;

    public CommonDialog(Context context, int layoutId, ViewListener listener) {
        super(context);
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void initView() {
        // android.R.id.content is the frame that setContentView fills, so its first child is the
        // root of the inflated layout handed to the listener.
        ViewGroup content = findViewById(android.R.id.content);
        listener.onViewCreated(this, content.getChildAt(0));
    }

    public interface ViewListener {
        void onViewCreated(CommonDialog dialog, View layout);
    }
}
