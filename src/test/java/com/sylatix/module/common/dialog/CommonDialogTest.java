/*
 * Checks under Robolectric that CommonDialog hands a view of the given layout to its callback when
 * shown. It also checks that the view is stretched to the screen width with wrapped height, and
 * that the dialog closes only through dismiss, not through back or outside taps.
 */
package com.sylatix.module.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.sylatix.module.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void showsItsLayoutFullWidthAndIgnoresBackAndOutsideTaps() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-slot array lets the lambda store the view, since a lambda can capture only
        // effectively final locals.
        View[] handed = new View[1];
        CommonDialog dialog = new CommonDialog(activity, R.layout.view_state_empty,
            (d, layout) -> handed[0] = layout);
        dialog.show();

        assertEquals(R.id.state_view_message, handed[0].getId());
        ViewGroup.LayoutParams params = handed[0].getLayoutParams();
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, params.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // The dialog is not cancelable, so back leaves it showing and only dismiss closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
