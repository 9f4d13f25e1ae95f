/*
 * Exercises four custom views under Robolectric: the bar offset of BottomIndicatorView under its
 * anchor views while paging, the selected circle colour of IndicatorView, the shrink reports of
 * MyScrollView on relayout, and the reuse of inflated state layouts, with their messages, by
 * StateView. Where position matters, views are measured and laid out by hand so that scroll
 * offsets are exact.
 */
package com.sylatix.module.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatix.module.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonViewsTest {

    private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bottomIndicatorSitsUnderItsAnchorsAndFollowsPages() {
        // The attributes give the bar a width of 20px and a red colour, both checked below on the
        // indicator's first child.
        AttributeSet attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.width, "20px").addAttribute(R.attr.color, "#ffff0000").build();
        LinearLayout anchors = new LinearLayout(activity);
        View[] anchorViews = new View[3];
        // Three 100px-wide anchors laid out side by side start at x 0, 100 and 200.
        for (int i = 0; i < 3; i++) {
            anchorViews[i] = new View(activity);
            anchors.addView(anchorViews[i], new LinearLayout.LayoutParams(100, 40));
        }
        BottomIndicatorView indicator = new BottomIndicatorView(activity, attrs);
        indicator.setAnchorViews(anchorViews);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(anchors);
        root.addView(indicator, new LinearLayout.LayoutParams(300, 4));
        // Measuring and laying out by hand gives the anchors real positions before the scroll is
        // checked.
        root.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 300, 100);

        View bar = indicator.getChildAt(0);
        assertEquals(20, bar.getLayoutParams().width);
        assertEquals(Color.RED, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(0, indicator.getCurrentItem());
        // The bar is centred under anchor 0 by a negative scroll: (100 - 20) / 2 = 40, hence -40.
        assertEquals(-40, indicator.getScrollX());

        indicator.scrollToPage(0, 0.5f);
        // Half-way from page 0 to page 1 adds half an anchor width: 40 + 0.5 * 100 = 90.
        assertEquals(-90, indicator.getScrollX());

        indicator.setCurrentItem(2);
        assertEquals(2, indicator.getCurrentItem());
        // The bar moves to the new item over time, so the main looper is idled 300ms and
        // computeScroll is called before checking that the bar reached anchor 2 at 200 + 40 = 240.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        indicator.computeScroll();
        assertEquals(-240, indicator.getScrollX());
    }

    @Test
    public void indicatorMarksTheChosenCircle() {
        IndicatorView indicatorView = new IndicatorView(activity);
        indicatorView.setRadius(4);
        indicatorView.setSelectedColor(Color.RED);
        indicatorView.setUnselectedColor(Color.GRAY);
        indicatorView.setCount(3);
        indicatorView.setCurrentItem(1);

        assertEquals(3, indicatorView.getChildCount());
        assertEquals(Color.GRAY, colorOf(indicatorView.getChildAt(0)));
        assertEquals(Color.RED, colorOf(indicatorView.getChildAt(1)));
        assertEquals(Color.GRAY, colorOf(indicatorView.getChildAt(2)));
    }

    private static int colorOf(View circle) {
        return ((GradientDrawable) circle.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void scrollViewTellsWhetherItsHeightShrank() {
        MyScrollView scrollView = new MyScrollView(activity);
        List<Boolean> reports = new ArrayList<>();
        scrollView.setOnSizeChangedListener(reports::add);
        scrollView.layout(0, 0, 100, 200);
        scrollView.layout(0, 0, 100, 120);
        scrollView.layout(0, 0, 100, 150);
        // Heights go from 0 to 200, 200 to 120 and 120 to 150, so only the middle change, a
        // shrink, reports true.
        assertEquals(List.of(false, true, false), reports);
    }

    @Test
    public void stateViewShowsEachMessageInTheViewItShows() {
        // The layout ids are set through a static call before the StateView is made, so it
        // inflates these two layouts for its loading and empty states.
        StateView.setLayoutIds(R.layout.view_state_loading, R.layout.view_state_empty);
        StateView stateView = new StateView(activity);
        stateView.showLoading("正在加载");
        View loading = stateView.getChildAt(0);
        stateView.showEmpty("没有数据");
        View empty = stateView.getChildAt(1);

        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("正在加载", messageOf(loading));
        assertEquals("没有数据", messageOf(empty));

        stateView.showLoading();
        // Showing loading again reuses the first inflated view and keeps its earlier message when
        // none is given.
        assertSame(loading, stateView.getChildAt(0));
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("正在加载", messageOf(loading));
        stateView.hideAll();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }

    private static String messageOf(View stateLayout) {
        return ((TextView) stateLayout.findViewById(R.id.state_view_message)).getText().toString();
    }
}
