/*
 * Shows a single non-cyclic wheel of eight fixed price ranges in a supplied dialog layout and
 * returns the range under the wheel when confirm is tapped. show creates the wheel reference, so
 * selectRange, which moves the wheel to a preset, works only after show. The ranges are built once
 * in the constructor, and the same instances are handed to the listener.
 */
package com.jaltetor.rent.helper;

import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.fanyoutech.rent.R;
import com.sylatix.module.common.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class PriceRangePicker {
    
    private List<PriceRange> ranges;
    private PriceRangeListener listener;
    private WheelView wheelView;
    
    public PriceRangePicker(PriceRangeListener listener) {
        this.listener = listener;
        ranges = new ArrayList<>();
        // Adjacent ranges share their boundary value; for example, 2000 ends the first range and
        // starts the second. The last range uses Integer.MAX_VALUE as an open upper end.
        ranges.add(new PriceRange(0, 2000));
        ranges.add(new PriceRange(2000, 4000));
        ranges.add(new PriceRange(4000, 6000));
        ranges.add(new PriceRange(6000, 10000));
        ranges.add(new PriceRange(10000, 15000));
        ranges.add(new PriceRange(15000, 20000));
        ranges.add(new PriceRange(20000, 50000));
        ranges.add(new PriceRange(50000, Integer.MAX_VALUE));
    }
    
    /**
     * Both bounds must match exactly; a pair that is not in the list, such as 3000 to 5000, leaves
     * the wheel where it was.
     */
    public void selectRange(int minPrice, int maxPrice) {
        for (int i = 0; i < ranges.size(); i++) {
            PriceRange range = ranges.get(i);
            if (range.getMinPrice() == minPrice && range.getMaxPrice() == maxPrice) {
                wheelView.setCurrentItem(i);
                return;
            }
        }
    }
    
    public void show(final CommonDialog dialog, View layout) {
        wheelView = layout.findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        WheelAdapter adapter = new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return ranges.size();
            }
            
            public PriceRange getRange(int index) {
                return ranges.get(index);
            }
            
            public int indexOfRange(PriceRange range) {
                // PriceRange does not override equals, so this finds only the identical instance
                // from ranges, not a copy with equal values.
                return ranges.indexOf(range);
            }
            
            @Override
            public int indexOf(Object t) {
                return indexOfRange((PriceRange) t);
            }
            
            @Override
            public Object getItem(int index) {
                return getRange(index);
            }
        };
        wheelView.setAdapter(adapter);
        layout.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // The current wheel position indexes straight into ranges, the same list the
                    // adapter reads, so the reported range matches the one shown.
                    listener.onRangeSelected(ranges.get(wheelView.getCurrentItem()));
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
    
    public interface PriceRangeListener {
        void onRangeSelected(PriceRange range);
    }
    
    public static class PriceRange {
        
        private int minPrice;
        private int maxPrice;
        
        public PriceRange(int minPrice, int maxPrice) {
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
        }
        
        public int getMinPrice() {
            return minPrice;
        }
        
        /**
         * The setters change a range in place; changing one held by the picker changes what
         * selectRange matches and what the wheel lists.
         */
        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }
        
        public int getMaxPrice() {
            return maxPrice;
        }
        
        public void setMaxPrice(int maxPrice) {
            this.maxPrice = maxPrice;
        }
        
        @Override
        public String toString() {
            // 0 to 0 yields an empty string. Otherwise (0,2000) gives "2000元以下", (50000,
            // Integer.MAX_VALUE) gives "50000元以上", and (2000,4000) gives "2000元-4000元".
            if (getMinPrice() == 0 && getMaxPrice() == 0) {
                return "";
            }
            if (getMinPrice() == 0) {
                return String.format("%s元以下", getMaxPrice());
            }
            if (getMaxPrice() == Integer.MAX_VALUE) {
                return String.format("%s元以上", getMinPrice());
            }
            return String.format("%s元-%s元", getMinPrice(), getMaxPrice());
        }
    }
}
