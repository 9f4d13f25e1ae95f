package com.jaltetor.rent.helper;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a.a.d.b.p;
import com.a.a.h.a.o;

// Resizes the image view's height so the loaded drawable keeps its aspect ratio at the view's width.
public class ImageHeightAdjuster implements com.a.a.h.f<Drawable> {
    
    /**
     * Set once in the constructor; each load resizes this same view.
     */
    private ImageView imageView;
    
    public ImageHeightAdjuster(ImageView imageView) {
        this.imageView = imageView;
    }
    
    /**
     * Keeps the drawable's aspect ratio at the view's current width: a 600x400 drawable in a
     * 1080-wide view gets height 1080 * 400 / 600 = 720.
     */
    @Override
    public boolean a(Drawable resource, Object model, o<Drawable> target, com.a.a.d.a_2 dataSource, boolean isFirstResource) {
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();
        // Multiplies before dividing so integer division keeps precision; dividing first would
        // give 400 / 600 = 0.
        int new_height1 = imageView.getWidth() * height / width;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = new_height1;
        imageView.setLayoutParams(layoutParams);
        return false;
    }
    
    @Override
    public boolean a(@Nullable p e, Object model, o<Drawable> target, boolean isFirstResource) {
        return false;
    }
    
}
