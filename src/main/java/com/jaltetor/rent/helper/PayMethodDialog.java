/*
 * Fills a payment dialog with the amount and note of a PayAtOnceEntity and lets the user choose
 * between two payment methods. The two option rows share this object as their click listener,
 * which shows the tapped row's check mark and hides the other one. The confirm button then reads
 * which check mark is visible to decide the index. The check-mark fields are set only inside show,
 * so onClick must not run before it.
 */
package com.jaltetor.rent.helper;

import android.view.View;
import android.widget.TextView;

import com.jaltetor.rent.http.dataobject.response.PayAtOnceEntity;
import com.fanyoutech.rent.R;
import com.sylatix.module.common.dialog.CommonDialog;
import com.sylatix.module.common.util.AmountFormatter;
import com.sylatix.module.common.util.ToastUtils;

public class PayMethodDialog implements View.OnClickListener {
    
    private PayMethodListener listener;
    private PayAtOnceEntity payEntity;
    
    private View alipayLayout;
    private View wechatLayout;
    private View wechatCheck;
    private View alipayCheck;
    
    public PayMethodDialog(PayAtOnceEntity payEntity, PayMethodListener listener) {
        this.payEntity = payEntity;
        this.listener = listener;
    }
    
    
    public void show(final CommonDialog dialog, final View layout) {
        TextView amount = layout.findViewById(R.id.tv_name);
        TextView note = layout.findViewById(R.id.tv_desc);
        // The amount passes through AmountFormatter; the note text is shown as given.
        amount.setText(AmountFormatter.format(payEntity.getAmount()));
        note.setText(payEntity.getNote());
        layout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        wechatCheck = layout.findViewById(R.id.iv_wechat);
        alipayCheck = layout.findViewById(R.id.iv_alipay);
        wechatLayout = layout.findViewById(R.id.ll_wechat);
        wechatLayout.setOnClickListener(this);
        alipayLayout = layout.findViewById(R.id.ll_alipay);
        alipayLayout.setOnClickListener(this);
        layout.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the confirm button neither validates the choice nor closes
                // the dialog.
                if (listener != null) {
                    // -1 means nothing is chosen; a visible wechat check gives 0, otherwise a
                    // visible alipay check gives 1.
                    int index = -1;
                    if (wechatCheck.getVisibility() == View.VISIBLE) {
                        index = 0;
                    } else if (alipayCheck.getVisibility() == View.VISIBLE) {
                        index = 1;
                    }
                    // With no choice made, the dialog stays open and a toast asks the user to pick
                    // a payment method.
                    if (index < 0) {
                        ToastUtils.show(layout.getContext(), "请选择支付方式");
                        return;
                    }
                    dialog.dismiss();
                    listener.onPaySelected(index);
                }
            }
        });
    }
    
    
    @Override
    public void onClick(View v) {
        // v can only be one of the two registered rows, so exactly one check mark is visible after
        // any row tap.
        wechatCheck.setVisibility(wechatLayout == v ? View.VISIBLE : View.GONE);
        alipayCheck.setVisibility(alipayLayout == v ? View.VISIBLE : View.GONE);
    }
    
    public interface PayMethodListener {
        void onCancel();
        
        void onPaySelected(int index);
    }
    
}
