/*
 * Slides a fixed-width colored bar beneath a row of anchor views by scrolling this layout's
 * content rather than moving the bar. getAnchorOffset turns an anchor index into the scroll x that
 * centers the bar under it. onLayout jumps to anchor 0 on first layout, setCurrentItem animates
 * with the Scroller that computeScroll steps, and scrollToPage follows a pager's drag by
 * interpolating between two anchors. setAnchorViews must be called before the first layout.
 */
package com.sylatix.module.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.sylatix.module.common.R;

/**
 * 底部指示器.
 */

public class BottomIndicatorView extends FrameLayout {

    private static final int ANIMATION_DURATION = 300;
    private View[] anchorViews;
    /**
     * -1 until the first onLayout places the bar under anchor 0.
     */
    private int currentItem = -1;
    private int indicatorWidth;
    private int indicatorColor;
    private Scroller scroller;
    private View indicator;

    public BottomIndicatorView(Context context) {
        this(context, null);
    }

    public BottomIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Width defaults to 60 px and color to black when the attributes are absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable
            .BottomIndicatorView);
        // 指示器宽度
        indicatorWidth = typedArray.getDimensionPixelSize(R.styleable
            .BottomIndicatorView_width, 60);
        // 指示器颜色
        indicatorColor = typedArray.getColor(R.styleable.BottomIndicatorView_color,
            Color.BLACK);
        typedArray.recycle();

        scroller = new Scroller(getContext());

        indicator = new View(getContext());
        indicator.setBackgroundColor(indicatorColor);
        indicator.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth,
            ViewGroup.LayoutParams.MATCH_PARENT));
        addView(indicator);
    }

    /**
     * @param position index of the anchor view
     * @return the scroll x that centers the indicator under the anchor view
     */
    private int getAnchorOffset(int position) {
        if (anchorViews == null) {
            throw new IllegalStateException("You must call setAnchorViews() first.");
        }
        if (position < 0 || position > anchorViews.length - 1) {
            throw new IndexOutOfBoundsException("index out of anchorViews.length");
        }
        View anchorView = anchorViews[position];
        // Negative because scrollTo with a negative x shifts children right: an anchor at left 100
        // with width 200 and a 60 px bar gives -(100 + 70) = -170, putting the bar at 170..230,
        // centered on 200.
        return -(anchorView.getLeft() + (anchorView.getWidth()
            - indicatorWidth) / 2);
    }

    public void scrollToPage(int position, float positionOffset) {
        int anchorOffset = getAnchorOffset(position);
        int offset = anchorOffset;
        if (positionOffset > 0) {
            // Interpolates toward the next anchor and truncates to int: from -170 to -470 with
            // positionOffset 0.5 gives -320. position + 1 must be a valid anchor whenever
            // positionOffset is above zero.
            offset += positionOffset * (getAnchorOffset(position + 1) - anchorOffset);
        }
        scrollTo(offset, 0);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (currentItem < 0) {
            if (anchorViews == null) {
                throw new IllegalStateException("You must call setAnchorViews() first.");
            }
            scrollTo(getAnchorOffset(0), 0);
            currentItem = 0;
        }
    }

    /**
     * @param anchorViews Views to reference
     */
    public void setAnchorViews(View[] anchorViews) {
        this.anchorViews = anchorViews;
    }

    public void setCurrentItem(int position) {
        int offset = getAnchorOffset(position);
        int startX = getScrollX();
        int dx = offset - startX;
        scroller.startScroll(startX, 0, dx, 0, ANIMATION_DURATION);
        invalidate();
        // currentItem changes at once while the bar animates for 300 ms; scrollToPage never
        // updates it.
        currentItem = position;
    }
}
