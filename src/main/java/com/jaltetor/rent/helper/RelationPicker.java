/*
 * Shows a non-cyclic wheel of four fixed relationship labels (friend, classmate, family,
 * colleague) in a supplied dialog layout. On confirm, it passes the label under the wheel to the
 * listener. selectOption moves the wheel to a preset and relies on the wheel field that show
 * assigns.
 */
package com.jaltetor.rent.helper;

import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.fanyoutech.rent.R;
import com.sylatix.module.common.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class RelationPicker {
    
    private RelationListener listener;
    private List<String> options;
    private WheelView wheelView;
    
    public RelationPicker(RelationListener listener) {
        this.listener = listener;
        options = new ArrayList<>();
        // This order is the order shown on the wheel and the index space used by selectOption and
        // by confirm.
        options.add("朋友");
        options.add("同学");
        options.add("家人");
        options.add("同事");
    }
    
    public void show(final CommonDialog dialog, View layout) {
        wheelView = layout.findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        WheelAdapter adapter = new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return options.size();
            }
            
            @Override
            public int indexOf(Object o) {
                return indexOfOption((String) o);
            }
            
            public int indexOfOption(String option) {
                return options.indexOf(option);
            }
            
            @Override
            public Object getItem(int index) {
                return getOption(index);
            }
            
            public String getOption(int index) {
                return options.get(index);
            }
        };
        wheelView.setAdapter(adapter);
        layout.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // Reads the label at the wheel's current index directly from options, the same
                    // list the adapter serves.
                    listener.onOptionSelected(options.get(wheelView.getCurrentItem()));
                }
            }
        });
        wheelView.setAdapter(adapter);
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    
    /**
     * Compares ignoring case and stops at the first match; an unknown label leaves the wheel
     * unchanged. Calling this before show fails because wheelView is still null.
     */
    public void selectOption(String option) {
        for (int i = 0; i < options.size(); i++) {
            if (option.equalsIgnoreCase(options.get(i))) {
                wheelView.setCurrentItem(i);
                return;
            }
        }
    }
    
    public interface RelationListener {
        void onOptionSelected(String option);
    }
}
