/*
 * Shows a centered horizontal row of circular dots with one highlighted. setCount rebuilds the row
 * and selects dot 0; setCurrentItem gives the selected dot one shared oval drawable and all others
 * another. Radius and space are read when dots are created, and each drawable is built from colors
 * and stroke the first time it is needed. The setters must therefore run before setCount to take
 * effect.
 */
package com.sylatix.module.common.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Indicator with circles <br>
 * 圆圈指示器
 */

public class IndicatorView extends LinearLayout {
    private int radius, strokeWidth;
    private int space;
    private int selectedColor, unselectedColor;
    private int strokeColor;
    private GradientDrawable selectedDrawable, unselectedDrawable;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
    }

    private static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 4.5dp at density 1.5 is 6.75 + 0.5 = 7.25, cast to 7.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static GradientDrawable createSolidDrawable(int color) {
        return createDrawable(color, 0, 0);
    }

    public static GradientDrawable createDrawable(int color, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    private View createItemView(int position) {
        View item = new View(getContext());
        // Each dot is a square of side 2 * radius, which the OVAL shape draws as a circle; every
        // dot after the first gets space as its start margin.
        LayoutParams lp = new LayoutParams(radius * 2, radius * 2);
        if (position > 0) {
            lp.setMarginStart(space);
        }
        item.setLayoutParams(lp);
        return item;
    }

    public void setStroke(int widthDp, int color) {
        this.strokeWidth = dpToPx(getContext(), widthDp);
        this.strokeColor = color;
    }

    public void setCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addView(createItemView(i));
        }
        // With count 0 the row is empty and this selects nothing.
        setCurrentItem(0);
    }

    public void setCurrentItem(int position) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            GradientDrawable drawable;
            // A position outside 0..childCount-1 leaves every dot unselected.
            if (i == position) {
                if (selectedDrawable == null) {
                    // Created once and shared by every selected dot, so setSelectedColor or
                    // setStroke called after this point does not change it.
                    selectedDrawable = createDrawable(selectedColor, strokeWidth, strokeColor);
                }
                drawable = selectedDrawable;
            } else {
                if (unselectedDrawable == null) {
                    unselectedDrawable = createDrawable(unselectedColor, strokeWidth, strokeColor);
                }
                drawable = unselectedDrawable;
            }
            view.setBackground(drawable);
        }
    }

    public void setRadius(float radiusDp) {
        this.radius = dpToPx(getContext(), radiusDp);
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    public void setSpace(float spaceDp) {
        this.space = dpToPx(getContext(), spaceDp);
    }

    public void setUnselectedColor(int color) {
        this.unselectedColor = color;
    }
}
