/*
 * A two-button confirmation dialog configured through ConfirmDialogBuilder. The builder collects
 * the message, button texts and listener, then show() creates and displays the dialog. initView
 * fills the dialog_confirm layout from the builder's fields. The dialog keeps the builder itself
 * rather than copying its values, so the builder is the only state the two share.
 */
package com.jaltetor.rent.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fanyoutech.rent.R;
import com.sylatix.module.common.dialog.BaseDialog;

/**
 * Message with a negative and a positive button. The positive button dismisses and calls the
 * listener with the message; the negative one only dismisses.
 */
public class ConfirmDialog extends BaseDialog {

    /**
     * The dialog reads all of its text and its listener from this builder; setter calls made
     * before initView runs change what appears on screen.
     */
    private ConfirmDialogBuilder builder;

    /**
     * Private, so a ConfirmDialog can only come from ConfirmDialogBuilder.show().
     */
    private ConfirmDialog(ConfirmDialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_message)).setText(builder.message);
        // Cancelling only dismisses, so the listener is never told about it.
        TextView negative = findViewById(R.id.tv_negative);
        negative.setText(builder.negativeText);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView positive = findViewById(R.id.tv_positive);
        positive.setText(builder.positiveText);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener can safely
                // show a follow-up screen or another dialog, as PhotoPickerTest does when it opens
                // the app settings.
                dismiss();
                // Without a listener, the positive button does nothing more than the negative one.
                if (builder.listener != null) {
                    // The message is passed back so one listener can serve several dialogs and
                    // tell them apart by their text.
                    builder.listener.onConfirm(builder.message, ConfirmDialog.this);
                }
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm(String message, ConfirmDialog dialog);
    }

    public static class ConfirmDialogBuilder {

        private Context context;
        private String message;
        /**
         * Default labels for the two buttons, used unless setPositiveText or setNegativeText
         * replaces them.
         */
        private String positiveText = "确定";
        private String negativeText = "取消";
        private ConfirmListener listener;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public ConfirmDialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public ConfirmDialogBuilder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates and shows a new dialog from the same settings, so calling it twice
         * shows two dialogs.
         */
        public ConfirmDialog show() {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
