/*
 * A title bar built in code rather than from XML. The constructor adds a back image on the left
 * and a title centred in the bar. Screens can then swap the image, give it a click handler and set
 * the title text. Nothing is read from attrs apart from what RelativeLayout reads itself.
 */
package com.sylatix.module.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatix.module.common.R;

/**
 * Bar with a left image and a centred title.
 */
public class TitleBar extends RelativeLayout {

    /**
     * Starts as ic_back and has no click handler until setLeftImageClickListener is called, so
     * tapping it does nothing by default.
     */
    private ImageView leftImage;
    private TextView titleText;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16dp converted to pixels, for example 32px on a screen of density 2; the cast truncates
        // any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        leftImage = new ImageView(context);
        leftImage.setImageResource(R.drawable.ic_back);
        // Lets screen readers announce the image, since it shows no text.
        leftImage.setContentDescription("返回");
        leftImage.setPadding(padding, 0, padding, 0);
        // Filling the bar's height together with the side padding makes the whole left end of the
        // bar the tap target, not just the icon.
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        imageParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftImage, imageParams);

        titleText = new TextView(context);
        // setTextSize with a single argument is in sp, so the title follows the user's font size
        // setting.
        titleText.setTextSize(18);
        titleText.setTextColor(getResources().getColor(R.color.text_primary));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred within the whole bar, not in the space left over beside the image, so a long
        // title can run under the image.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);
    }

    /**
     * @param resId the left image, or -1 to keep the default back image
     */
    public void setLeftImageResource(int resId) {
        // -1 is the "keep the default" marker, so callers can pass an optional resource id
        // straight through.
        if (resId != -1) {
            leftImage.setImageResource(resId);
        }
    }

    public void setLeftImageClickListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }
}
