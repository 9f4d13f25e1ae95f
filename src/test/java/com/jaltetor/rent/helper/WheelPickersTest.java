/*
 * Robolectric tests for the wheel-based pickers: price range, relation and region. Each test shows
 * the picker in a CommonDialog, idles the main looper so the wheels finish setting up, then moves
 * a wheel by tapping it or preselects a value through the picker. The value reported on confirm is
 * collected in one list, whose order the assertions check.
 */
package com.jaltetor.rent.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.fanyoutech.rent.R;
import com.jaltetor.rent.dataobject.Region;
import com.sylatix.module.common.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelPickersTest {

    private FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private List<Object> reported = new ArrayList<>();

    private CommonDialog show(int layoutId, CommonDialog.ViewListener picker) {
        CommonDialog dialog = new CommonDialog(activity, layoutId, picker);
        dialog.show();
        // Idling runs the work posted while the dialog was showing, so the wheels have a height
        // and items before the test touches them.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Taps the wheel's lower half, which moves it to the next item. */
    private static void tapNext(View wheel) {
        // A lone ACTION_UP one pixel above the bottom edge counts as a tap on the item below the
        // centre.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, wheel.getHeight() - 1, 0);
        wheel.dispatchTouchEvent(up);
    }

    @Test
    public void priceRangePickerReportsTheBandUnderTheWheel() {
        PriceRangePicker picker = new PriceRangePicker(range -> reported.add(range.toString()));
        CommonDialog dialog = show(R.layout.dialog_price_range, picker::show);
        WheelView wheel = dialog.findViewById(R.id.wheelView);
        // The band from 2000 to 4000 is item 1.
        picker.selectRange(2000, 4000);
        assertEquals(1, wheel.getCurrentItem());
        // The test expects item 1 here too, so a range whose upper end matches no band still
        // selects the band starting at 2000.
        picker.selectRange(2000, 5000);
        assertEquals(1, wheel.getCurrentItem());
        // Moves from item 1 to item 2, the band from 4000 to 6000, which confirm then reports.
        tapNext(wheel);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("4000元-6000元"), reported);

        // A band starting at 0 reads as "under" its upper bound, and one ending at
        // Integer.MAX_VALUE reads as "over" its lower bound.
        assertEquals("2000元以下", new PriceRangePicker.PriceRange(0, 2000).toString());
        assertEquals("2000元-4000元", new PriceRangePicker.PriceRange(2000, 4000).toString());
        assertEquals("50000元以上", new PriceRangePicker.PriceRange(50000, Integer.MAX_VALUE).toString());
    }

    @Test
    public void relationPickerReportsThePreselectedOption() {
        RelationPicker picker = new RelationPicker(reported::add);
        CommonDialog dialog = show(R.layout.dialog_relation, picker::show);
        // The option is preselected by its text, and confirm reports it unchanged.
        picker.selectOption("家人");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(List.of("家人"), reported);
    }

    private static Region region(String name, Region... sublist) {
        return new Region(name, Arrays.asList(sublist));
    }

    @Test
    public void regionPickerWheelsFollowEachOtherAndReportAllThree() {
        // Two provinces, each with two cities; the first province and city are the defaults.
        Region root = region("中国",
            region("浙江", region("杭州", region("西湖区"), region("滨江区")), region("宁波", region("鄞州区"))),
            region("江苏", region("南京", region("玄武区")), region("苏州", region("姑苏区"), region("吴中区"))));
        RegionPicker picker = new RegionPicker((province, city, district) ->
            reported.add(province + "/" + city + "/" + district));

        CommonDialog dialog = show(R.layout.dialog_region, (d, layout) -> picker.show(d, layout, root));
        // Moving the province wheel to the second province resets the city and district wheels to
        // its first entries, so the report is 江苏/南京/玄武区.
        tapNext(dialog.findViewById(R.id.wheelView1));
        dialog.findViewById(R.id.tv_confirm).performClick();

        dialog = show(R.layout.dialog_region, (d, layout) -> picker.show(d, layout, root));
        // Bare Region objects without sublists still find their nodes, because regions are equal
        // by name.
        picker.selectRegion(region("江苏"), region("苏州"), region("吴中区"));
        dialog.findViewById(R.id.tv_confirm).performClick();

        dialog = show(R.layout.dialog_region, (d, layout) -> picker.show(d, layout, root));
        // Cancel closes the dialog without reporting, so the list keeps only the two confirmed
        // choices.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("江苏/南京/玄武区", "江苏/苏州/吴中区"), reported);
    }
}
