/*
 * Draws a draggable page-number handle inside a PDFView and keeps it in step with the document's
 * scroll. setupLayout must run first: it sizes, aligns and adds the handle to the PDFView, and it
 * stores the PDFView that every later call reads. The viewer drives the handle through setScroll
 * and setPageNum, while onTouchEvent turns drags into pdfView.setPositionOffset calls. Both paths
 * go through setPosition, which clamps the handle inside the view and refreshes scrollOffset, the
 * value the touch code shares. A one-second delayed hideRunnable hides the handle after a drag
 * ends or when hideDelayed is called.
 */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.R;
import com.github.barteksc.pdfviewer.util.Util;

/**
 * Scroll handle laid over a PDFView that shows the current page number. It moves along Y when
 * pdfView.isSwipeVertical() is true and along X otherwise, and stays invisible until setScroll() first shows it.
 */
public class DefaultScrollHandle extends RelativeLayout implements ScrollHandle {

    private static final int HANDLE_SHORT_DP = 40;
    private static final int HANDLE_LONG_DP = 65;
    private static final int TEXT_SIZE_DP = 16;
    protected Context context;
    private boolean isStartHandle;
    protected TextView pageNumberText;
    private PDFView pdfView;
    /**
     * Gap between the finger's raw coordinate and the handle's edge, taken at touch down and
     * subtracted on each move so the handle stays under the point where it was grabbed.
     */
    private float touchOffset;
    /**
     * Offset inside the handle, proportional to the handle's position in the view
     */
    private float scrollOffset = 0F;
    /**
     * Runs hideRunnable one second after hideDelayed; touch down, and setScroll on a shown handle,
     * remove it, so activity keeps the handle visible.
     */
    private Handler handler = new Handler();
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public DefaultScrollHandle(Context context) {
        this(context, false);
    }

    /**
     * The page number TextView is created here but added only in setupLayout; the handle stays
     * INVISIBLE until setScroll first calls show().
     */
    public DefaultScrollHandle(Context context, boolean isStartHandle) {
        super(context);
        this.context = context;
        this.isStartHandle = isStartHandle;
        pageNumberText = new TextView(context);
        setVisibility(INVISIBLE);
        setTextColor(Color.BLACK);
        setTextSize(TEXT_SIZE_DP);
    }

    /**
     * Recomputes the offset inside the handle from the handle's current position.
     */
    private void updateScrollOffset() {
        float currentPosition;
        float handleSize;
        int pdfViewSize;
        if (pdfView.isSwipeVertical()) {
            currentPosition = getY();
            handleSize = getHeight();
            pdfViewSize = pdfView.getHeight();
        } else {
            currentPosition = getX();
            handleSize = getWidth();
            pdfViewSize = pdfView.getWidth();
        }
        // Adding the old scrollOffset back cancels its subtraction in setPosition, so the ratio
        // uses the requested offset: offset 400 in a 1000 px view with a 120 px handle gives 400 /
        // 1000 * 120 = 48, which onTouchEvent divides by 120 to get 0.4.
        scrollOffset = (currentPosition + scrollOffset) / pdfViewSize * handleSize;
    }

    private boolean isReady() {
        // Touch dragging only works after setupLayout() has attached a PDFView with at least one
        // page and while pdfView.documentFitsView() is false.
        return pdfView != null && pdfView.getPageCount() > 0 && !pdfView.documentFitsView();
    }

    private void setPosition(float offset) {
        // A NaN or infinite offset leaves the handle and scrollOffset unchanged.
        if (Float.isInfinite(offset) || Float.isNaN(offset)) {
            return;
        }
        float pdfViewSize = pdfView.isSwipeVertical() ? pdfView.getHeight() : pdfView.getWidth();
        float pos = offset - scrollOffset;
        // Clamps to the range from 0 to the view size minus the 40dp short side; in a 1000 px view
        // where 40dp is 120 px, a pos of 950 becomes 880.
        if (pos < 0) {//too small
            pos = 0;
        } else if (pos > pdfViewSize - Util.getDP(context, HANDLE_SHORT_DP)) {//too large
            pos = pdfViewSize - Util.getDP(context, HANDLE_SHORT_DP);
        }

        if (pdfView.isSwipeVertical()) {
            setY(pos);
        } else {
            setX(pos);
        }
        updateScrollOffset();
        invalidate();
    }

    @Override
    public void destroyLayout() {
        pdfView.removeView(this);
    }

    @Override
    public void hideDelayed() {
        handler.postDelayed(hideRunnable, 1000);
    }

    @Override
    public boolean shown() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isReady()) {
            return super.onTouchEvent(event);
        }

        // ACTION_DOWN and ACTION_POINTER_DOWN fall through into ACTION_MOVE, so a touch both
        // records touchOffset and moves the handle at once.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                pdfView.stopFling();
                // cancel fade out after
                handler.removeCallbacks(hideRunnable);
                touchOffset = (pdfView.isSwipeVertical() ? event.getRawY() - getY() : event.getRawX() - getX());
            case MotionEvent.ACTION_MOVE:
                if (pdfView.isSwipeVertical()) {
                    setPosition(event.getRawY() - touchOffset + scrollOffset);
                    // scrollOffset divided by the handle size is the handle's fraction along the
                    // view, passed to the PDFView as its position offset.
                    pdfView.setPositionOffset(scrollOffset / getHeight(), false);
                } else {
                    setPosition(event.getRawX() - touchOffset + scrollOffset);
                    pdfView.setPositionOffset(scrollOffset / getWidth(), false);
                }

                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting the finger or a cancel schedules hiding one second later.
                hideDelayed();
                return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setPageNum(int pageNum) {
        String text = String.valueOf(pageNum);
        if (!pageNumberText.getText().equals(text)) {
            pageNumberText.setText(text);
        }
    }

    @Override
    public void setScroll(float position) {
        if (!shown()) {
            show();
        } else {
            handler.removeCallbacks(hideRunnable);
        }

        // position is a fraction of the view length: 0.25 on a 1000 px tall vertical view asks
        // setPosition for 250 px.
        setPosition((pdfView.isSwipeVertical() ? pdfView
            .getHeight() : pdfView.getWidth()) * position);
    }

    public void setTextColor(int color) {
        pageNumberText.setTextColor(color);
    }

    /**
     * @param size text size in dp
     */
    public void setTextSize(int size) {
        pageNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setupLayout(PDFView pdfView) {
        int align, width, height;
        Drawable background;

        // Vertical swiping gives a 65x40dp handle on the left or right edge, horizontal a 40x65dp
        // one on the top or bottom; isStartHandle picks left or top.
        if (pdfView.isSwipeVertical()) {
            width = HANDLE_LONG_DP;
            height = HANDLE_SHORT_DP;
            if (isStartHandle) {
                align = ALIGN_PARENT_LEFT;
                background = ContextCompat.getDrawable(context, R.drawable.default_scroll_handle_left);
            } else {
                align = ALIGN_PARENT_RIGHT;
                background = ContextCompat.getDrawable(context, R.drawable.default_scroll_handle_right);
            }
        } else {
            width = HANDLE_SHORT_DP;
            height = HANDLE_LONG_DP;
            if (isStartHandle) {
                align = ALIGN_PARENT_TOP;
                background = ContextCompat.getDrawable(context, R.drawable.default_scroll_handle_top);
            } else {
                align = ALIGN_PARENT_BOTTOM;
                background = ContextCompat.getDrawable(context, R.drawable.default_scroll_handle_bottom);
            }
        }

        // setBackground exists only from API 16 (JELLY_BEAN), so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(background);
        } else {
            setBackground(background);
        }

        LayoutParams lph = new LayoutParams(Util.getDP(context, width), Util.getDP(context, height)); // handle 控件的大小
        lph.setMargins(0, 0, 0, 0);

        LayoutParams lptv = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lptv.addRule(CENTER_IN_PARENT, TRUE);
        addView(pageNumberText, lptv);

        lph.addRule(align);
        pdfView.addView(this, lph);
        // setScroll and destroyLayout dereference pdfView without a null check, so they need this
        // method to have run first.
        this.pdfView = pdfView;
    }
}
