/*
 * Checks that TitleBarActivity puts content given to setContentView inside a contentView container
 * under a titleBar. It also checks that the bar shows the setTitle text and that a tap on the
 * bar's first child reaches onBackPressed.
 */
package com.sylatix.module.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatix.module.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleBarActivityTest {

    /**
     * Records back presses instead of finishing, so the test can see the effect of the title bar's
     * back tap.
     */
    public static class ScreenActivity extends TitleBarActivity {
        boolean backPressed;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.view_state_empty);
        }

        @Override
        public void onBackPressed() {
            backPressed = true;
        }
    }

    @Test
    public void showsContentUnderATitleBarThatFollowsTheTitleAndGoesBack() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        ViewGroup contentView = activity.findViewById(R.id.contentView);
        assertSame(contentView, activity.findViewById(R.id.state_view_message).getParent());

        activity.setTitle("我的订单");
        ViewGroup titleBar = activity.findViewById(R.id.titleBar);
        // The bar's second child holds the title text, and its first child, tapped below, triggers
        // back.
        assertEquals("我的订单", ((TextView) titleBar.getChildAt(1)).getText().toString());

        titleBar.getChildAt(0).performClick();
        assertTrue(activity.backPressed);
    }
}
