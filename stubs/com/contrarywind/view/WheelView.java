// Stand-in for the wheel picker library's WheelView, which is served by no registry here. It draws
// the current item with its neighbours; a tap in the lower half moves to the next item, one in the
// upper half to the previous.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private int currentItem;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getCurrentItem() {
        int count = itemCount();
        return count == 0 ? 0 : Math.min(currentItem, count - 1);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        int current = getCurrentItem();
        for (int row = -1; row <= 1; row++) {
            int index = current + row;
            if (cyclic && count > 0) {
                index = (index + count) % count;
            }
            if (index >= 0 && index < count) {
                paint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
                // Rows are centred at a sixth, a half and five sixths of the height.
                canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f,
                    getHeight() * (3 + 2 * row) / 6f + paint.getTextSize() / 3, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = itemCount();
        if (event.getAction() == MotionEvent.ACTION_UP && count > 0) {
            int index = getCurrentItem() + (event.getY() > getHeight() / 2f ? 1 : -1);
            if (cyclic) {
                index = (index + count) % count;
            } else {
                index = Math.max(0, Math.min(index, count - 1));
            }
            setCurrentItem(index);
            if (listener != null) {
                // The listener is called at once on the tap here, whereas the library's WheelView
                // posts the selection with a short delay after the wheel settles.
                listener.onItemSelected(index);
            }
        }
        return true;
    }
}
