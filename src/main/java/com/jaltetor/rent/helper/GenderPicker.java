/*
 * Wires the male, female and cancel views of an already inflated dialog layout, so that a tap
 * closes the dialog and reports the choice. A tap on ll_man reports 0 and a tap on ll_woman
 * reports 1. Cancel closes the dialog without calling back.
 */
package com.jaltetor.rent.helper;

import android.view.View;

import com.fanyoutech.rent.R;
import com.sylatix.module.common.dialog.CommonDialog;

public class GenderPicker {
    
    private GenderListener listener;
    
    public GenderPicker(GenderListener listener) {
        this.listener = listener;
    }
    
    public void show(final CommonDialog dialog, View layout) {
        layout.findViewById(R.id.ll_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and a null listener only
                // closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onGenderSelected(0);
                }
            }
        });
        layout.findViewById(R.id.ll_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onGenderSelected(1);
                }
            }
        });
        layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    
    public interface GenderListener {
        void onGenderSelected(int index);
    }
}
