/*
 * Robolectric tests for the pickers that run inside a CommonDialog: gender, image source and pay
 * method. Each test shows a fresh dialog with the picker's show method as its ViewListener, taps
 * rows by view id, and collects every value the picker reports in one list, so both the values and
 * their order are checked.
 */
package com.jaltetor.rent.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.fanyoutech.rent.R;
import com.jaltetor.rent.http.dataobject.response.PayAtOnceEntity;
import com.sylatix.module.common.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogsTest {

    private FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Values reported by the picker under test, in the order they arrived.
     */
    private List<Object> reported = new ArrayList<>();

    /**
     * The picker's show method wires the layout once the dialog has inflated it.
     */
    private CommonDialog show(int layoutId, CommonDialog.ViewListener helper) {
        CommonDialog dialog = new CommonDialog(activity, layoutId, helper);
        dialog.show();
        return dialog;
    }

    private void tap(CommonDialog dialog, int id) {
        // performClick runs the row's click handler directly, so no touch events are needed.
        dialog.findViewById(id).performClick();
    }

    @Test
    public void genderPickerReportsManOrWomanAndCancelReportsNothing() {
        // Man is expected to report 0 and woman 1.
        GenderPicker picker = new GenderPicker(reported::add);
        CommonDialog dialog = show(R.layout.dialog_gender, picker::show);
        tap(dialog, R.id.ll_man);
        // Choosing a row closes the dialog.
        assertFalse(dialog.isShowing());
        // A new dialog is needed for each choice, because the previous one was dismissed.
        tap(show(R.layout.dialog_gender, picker::show), R.id.ll_woman);
        dialog = show(R.layout.dialog_gender, picker::show);
        // Cancel closes the dialog without reporting anything, so the list holds only 0 and 1.
        tap(dialog, R.id.btn_cancel);
        assertFalse(dialog.isShowing());
        assertEquals(List.of(0, 1), reported);
    }

    @Test
    public void imageSourcePickerReportsCaptureOrAlbum() {
        // Capture is expected to report 0 and album 1; cancel reports nothing.
        ImageSourcePicker picker = new ImageSourcePicker(reported::add);
        CommonDialog dialog = show(R.layout.dialog_image_source, picker::show);
        tap(dialog, R.id.ll_capture);
        assertFalse(dialog.isShowing());
        tap(show(R.layout.dialog_image_source, picker::show), R.id.ll_album);
        tap(show(R.layout.dialog_image_source, picker::show), R.id.btn_cancel);
        assertEquals(List.of(0, 1), reported);
    }

    @Test
    public void payMethodDialogAsksForAMethodThenReportsItOrACancel() {
        PayAtOnceEntity entity = new PayAtOnceEntity();
        // 1280.5 is expected to appear as "1280.50", matching AmountFormatter's two decimals.
        entity.setAmount(1280.5);
        entity.setNote("押金可退");
        PayMethodDialog payMethod = new PayMethodDialog(entity, new PayMethodDialog.PayMethodListener() {
            @Override
            public void onCancel() {
                reported.add("cancel");
            }

            @Override
            public void onPaySelected(int index) {
                reported.add(index);
            }
        });
        CommonDialog dialog = show(R.layout.dialog_pay_method, payMethod::show);
        assertEquals("1280.50", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("押金可退", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());

        // Confirming before a method is chosen shows a toast asking for a choice and keeps the
        // dialog open.
        tap(dialog, R.id.btn_ok);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The rows are tapped in turn, and only the last choice counts, so ll_alipay's index 1 is
        // reported.
        tap(dialog, R.id.ll_wechat);
        tap(dialog, R.id.ll_alipay);
        tap(dialog, R.id.btn_ok);
        assertFalse(dialog.isShowing());

        dialog = show(R.layout.dialog_pay_method, payMethod::show);
        // The close icon dismisses the dialog and reports a cancel rather than an index.
        tap(dialog, R.id.iv_close);
        assertFalse(dialog.isShowing());
        assertEquals(List.of(1, "cancel"), reported);
    }
}
