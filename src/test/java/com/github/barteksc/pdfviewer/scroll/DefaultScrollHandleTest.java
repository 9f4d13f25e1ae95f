/*
 * Robolectric tests for DefaultScrollHandle, the page-number handle attached to a PDFView. The
 * handle is added to a 1000 by 2000 pixel view. The tests then check where it is aligned, how
 * setScroll maps progress to its position, when it hides, and how dragging it moves the document.
 * RendererPdfView stands in for a loaded document, so drag results can be read from its recorded
 * offsets.
 */
package com.github.barteksc.pdfviewer.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DefaultScrollHandleTest {

    /** Plays the renderer's part: it reports pages that do not fit the view and records offsets. */
    public static class RendererPdfView extends PDFView {
        /**
         * Decides isSwipeVertical and so which edge the handle is aligned to.
         */
        boolean vertical;
        /**
         * Every progress value the handle passes to setPositionOffset, in order, so a test can
         * read how dragging moved the document.
         */
        List<Float> offsets = new ArrayList<>();

        public RendererPdfView(Context context, boolean vertical) {
            super(context, null);
            this.vertical = vertical;
        }

        @Override
        public boolean isSwipeVertical() {
            return vertical;
        }

        @Override
        public int getPageCount() {
            return 10;
        }

        @Override
        public boolean documentFitsView() {
            // Reports that the document does not fit the view, so the handle has a document to
            // scroll.
            return false;
        }

        @Override
        public void setPositionOffset(float progress, boolean moveHandle) {
            // Records the progress instead of scrolling, so no page rendering is needed.
            offsets.add(progress);
        }
    }

    /**
     * A fully set-up activity that provides the context and display density for the views.
     */
    private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The handle's size along the scrolling direction in pixels; it bounds how far the handle can
     * travel.
     */
    private int handleShort = Util.getDP(activity, 40);

    private static void layOut(View view) {
        // EXACTLY specs force a 1000 by 2000 size, so the positions below can be worked out from
        // fixed numbers.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    /**
     * Sets up the layout first and lays out the view second, so the handle gets its size and its
     * layout rules applied before any test reads its position.
     */
    private static DefaultScrollHandle handleOn(PDFView pdfView, boolean isStartHandle) {
        DefaultScrollHandle handle = new DefaultScrollHandle(pdfView.getContext(), isStartHandle);
        // Adds the handle to the PDFView as a child with its alignment rules, which rules() reads
        // back.
        handle.setupLayout(pdfView);
        layOut(pdfView);
        return handle;
    }

    private static int[] rules(View handle) {
        // Reads back the alignment rules on the handle; a nonzero entry means the rule is set.
        return ((RelativeLayout.LayoutParams) handle.getLayoutParams()).getRules();
    }

    @Test
    public void showsThePageNumberWhereTheDocumentIsAndHidesAfterASecond() {
        PDFView pdfView = new PDFView(activity, null);
        DefaultScrollHandle handle = handleOn(pdfView, false);
        assertSame(pdfView, handle.getParent());
        assertSame(handle.pageNumberText, handle.getChildAt(0));
        // The end handle on a plain PDFView sits on the right edge, because a plain PDFView
        // reports vertical swiping.
        assertNotEquals(0, rules(handle)[RelativeLayout.ALIGN_PARENT_RIGHT]);
        // The handle stays hidden until the first scroll.
        assertFalse(handle.shown());

        handle.setScroll(0.5f);
        assertTrue(handle.shown());
        // Progress 0.5 over a 2000 pixel height gives a y of 1000.
        assertEquals(1000f, handle.getY(), 0.01f);
        handle.setScroll(1f);
        // Progress 1 would give 2000, but the handle is limited to 2000 - handleShort so it stays
        // fully inside the view.
        assertEquals(2000f - handleShort, handle.getY(), 0.01f);
        handle.setPageNum(3);
        assertEquals("3", handle.pageNumberText.getText().toString());
        // On a plain PDFView with no document loaded, the test expects a touch to be ignored and
        // not consumed.
        assertFalse(handle.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));

        handle.hideDelayed();
        // After 999ms the handle is still shown; one more millisecond hides it, so the delay is
        // exactly one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(handle.shown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(handle.shown());
        // destroyLayout detaches the handle from its PDFView.
        handle.destroyLayout();
        assertNull(handle.getParent());

        // A start handle takes the left edge instead of the right one.
        assertNotEquals(0, rules(handleOn(pdfView, true))[RelativeLayout.ALIGN_PARENT_LEFT]);
    }

    @Test
    public void sitsAtTheBottomOrTopWhenSwipingHorizontally() {
        RendererPdfView pdfView = new RendererPdfView(activity, false);
        // When swiping horizontally, the handles sit along the bottom or top edge instead of the
        // right or left.
        assertNotEquals(0, rules(handleOn(pdfView, false))[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertNotEquals(0, rules(handleOn(pdfView, true))[RelativeLayout.ALIGN_PARENT_TOP]);
    }

    @Test
    public void draggingMovesTheHandleAndTheDocument() {
        RendererPdfView pdfView = new RendererPdfView(activity, true);
        DefaultScrollHandle handle = handleOn(pdfView, false);
        // The touch starts at y 10 and moves to y 1010, a 1000 pixel drag.
        assertTrue(handle.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 10, 0)));
        assertTrue(handle.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 1010, 0)));
        // The handle follows the finger, so its y goes from 0 to 1000.
        assertEquals(1000f, handle.getY(), 0.01f);
        // The first offset, 0, comes from the press; 1000 over a 2000 pixel height then gives 0.5
        // for the move.
        assertEquals(List.of(0f, 0.5f), pdfView.offsets);
    }
}
