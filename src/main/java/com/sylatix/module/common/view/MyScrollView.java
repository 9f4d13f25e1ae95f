/*
 * ScrollView that reports each size change to an optional listener, passing true when the new
 * height is smaller than the old one.
 */
package com.sylatix.module.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可获取高度是否变小的{@link ScrollView}.
 */

public class MyScrollView extends ScrollView {
    /**
     * While null, size changes are not reported.
     */
    private OnSizeChangedListener sizeChangedListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnSizeChangedListener getOnSizeChangedListener() {
        return sizeChangedListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            // 新高度小于原高度时为 true
            sizeChangedListener.onScrollableChanged(h < oldh);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    public interface OnSizeChangedListener {
        void onScrollableChanged(boolean scrollable);
    }
}
