/*
 * Wraps every activity layout in a shared screen with a TitleBar on top. Each setContentView
 * variant first calls initTitleBar, which installs the title bar layout through the superclass,
 * wires the left image to onBackPressed and finds the contentView container. It then places the
 * caller's layout or view inside that container. onTitleChanged copies the activity title into the
 * bar once the bar exists.
 */
package com.sylatix.module.common.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylatix.module.common.R;
import com.sylatix.module.common.widget.TitleBar;

/**
 * 带{@link TitleBar}的Activity.
 */

public class TitleBarActivity extends BaseActivity {

    private TitleBar titleBar;
    private ViewGroup contentView;

    private void initTitleBar() {
        super.setContentView(R.layout.acitity_titlebar);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setLeftImageResource(getLeftImageResId());
        titleBar.setLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        contentView = findViewById(R.id.contentView);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
    }

    /**
     * Subclasses override this to set the title bar's left image; the default passes -1 to
     * setLeftImageResource.
     */
    protected int getLeftImageResId() {
        return -1;
    }

    protected TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // titleBar is null until setContentView has run, so a title set before then is not copied
        // into the bar.
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        initTitleBar();
        LayoutInflater.from(this).inflate(layoutResID, contentView, true);
    }

    @Override
    public void setContentView(View view) {
        initTitleBar();
        contentView.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        initTitleBar();
        contentView.addView(view, params);
    }
}
