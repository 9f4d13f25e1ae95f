/*
 * Glide request listener that, once a drawable is decoded, sets the target ImageView's layout
 * height from the view's current width and the drawable's intrinsic size. Load failures are left
 * to Glide's default handling.
 */
package com.jaltetor.rent.helper;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// Resizes the image view's height so the loaded drawable keeps its aspect ratio at the view's width.
public class ImageHeightAdjuster implements RequestListener<Drawable> {
    
    private ImageView imageView;
    
    public ImageHeightAdjuster(ImageView imageView) {
        this.imageView = imageView;
    }
    
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1080-wide view and an 800x600
        // drawable give 1080*600/800 = 810. A view not yet laid out has width 0, which gives
        // height 0.
        layoutParams.height = imageView.getWidth() * height / width;
        imageView.setLayoutParams(layoutParams);
        // Returning false lets Glide still deliver the drawable to the target.
        return false;
    }
    
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
    
}
