package com.sylatix.module.common;

/**
 * The common module's resource ids, as aapt gives them in {@link R}.
 */
public final class CommonResources {

    public static final class style {
        public static final int BaseDialog = R.style.BaseDialog;
    }

    public static final class layout {
        public static final int acitity_titlebar = R.layout.acitity_titlebar;
    }

    public static final class id {
        public static final int titleBar = R.id.titleBar;
        public static final int contentView = R.id.contentView;
        public static final int state_view_message = R.id.state_view_message;
    }

    public static final class styleable {
        public static final int[] BottomIndicatorView = R.styleable.BottomIndicatorView;
        public static final int BottomIndicatorView_width = R.styleable.BottomIndicatorView_width;
        public static final int BottomIndicatorView_color = R.styleable.BottomIndicatorView_color;
    }
}
