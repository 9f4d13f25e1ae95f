/*
 * Binds the capture, album and cancel views of a supplied dialog layout and reports which image
 * source was tapped. Capture reports 0 and album reports 1; PhotoPicker, the listener in this
 * package, maps these to the camera and the gallery. Cancel only closes the dialog.
 */
package com.jaltetor.rent.helper;

import android.view.View;

import com.fanyoutech.rent.R;
import com.sylatix.module.common.dialog.CommonDialog;

public class ImageSourcePicker {
    
    private ImageSourceListener listener;
    
    public ImageSourcePicker(ImageSourceListener listener) {
        this.listener = listener;
    }
    
    public void show(final CommonDialog dialog, View layout) {
        layout.findViewById(R.id.ll_capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the dialog is gone before the listener starts a
                // permission request or opens another screen.
                dialog.dismiss();
                if (listener != null) {
                    listener.onSourceSelected(0);
                }
            }
        });
        layout.findViewById(R.id.ll_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSourceSelected(1);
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
    
    public interface ImageSourceListener {
        void onSourceSelected(int index);
    }
    
}
