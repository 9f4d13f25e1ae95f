/*
 * Overlays a loading or an empty layout on its content and switches between them. Both layouts
 * come from static ids shared by every StateView, so setLayoutIds must be called before the first
 * show call. Each layout is inflated and added on first use and reused afterwards. Showing one
 * sets the other to GONE, and hideAll hides both.
 */
package com.sylatix.module.common.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylatix.module.common.R;

public class StateView extends FrameLayout {

    private static int emptyLayoutId, loadingLayoutId;
    private View emptyView, loadingView;

    public StateView(@NonNull Context context) {
        this(context, null);
    }

    public StateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View inflateView(View view, int layoutId, String message) {
        if (view == null) {
            // Inflated with this as parent but not attached, so the layout's params are built for
            // a FrameLayout, then added as the last child, drawn above earlier children.
            view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            addView(view);
        }
        // A null or empty message keeps whatever text the layout shows, including one set by an
        // earlier call; a non-empty one needs a view with id state_view_message in the layout.
        if (!TextUtils.isEmpty(message)) {
            // Looked up in the view being shown, not in the whole StateView.
            TextView tv = view.findViewById(R.id.state_view_message);
            tv.setText(message);
        }
        return view;
    }

    public static void setLayoutIds(int loadingId, int emptyId) {
        loadingLayoutId = loadingId;
        emptyLayoutId = emptyId;
    }

    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        hideView(emptyView);
        loadingView = inflateView(loadingView, loadingLayoutId, message);
        loadingView.setVisibility(VISIBLE);
    }

    public void showEmpty() {
        showEmpty(null);
    }

    public void showEmpty(String message) {
        hideView(loadingView);
        emptyView = inflateView(emptyView, emptyLayoutId, message);
        emptyView.setVisibility(VISIBLE);
    }

    public void hideAll() {
        hideView(loadingView);
        hideView(emptyView);
    }
}
