/*
 * Robolectric tests for ImageHeightAdjuster, a Glide RequestListener that resizes an ImageView to
 * fit the loaded image. load() lays out the view 1080 pixels wide and 300 high. It then starts a
 * real Glide request and pumps the main looper until a second listener sees the request succeed or
 * fail. Only then is the resulting height checked.
 */
package com.jaltetor.rent.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageHeightAdjusterTest {

    private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Shared by load and the assertions, which read its layout params afterwards.
     */
    private ImageView imageView = new ImageView(activity);

    private void load(File file) throws InterruptedException {
        FrameLayout root = new FrameLayout(activity);
        // 300 is the starting height a failed load must leave unchanged; 1080 is the width the
        // aspect ratio is applied to.
        root.addView(imageView, new FrameLayout.LayoutParams(1080, 300));
        activity.setContentView(root);
        root.measure(0, 0);
        // A fixed layout gives the view a size, so Glide can resolve the target size and start the
        // load.
        root.layout(0, 0, 1080, 1920);
        // A one-element array, so the anonymous listener can set the flag from inside its methods.
        boolean[] done = new boolean[1];
        // The adjuster runs first, so by the time the second listener sets done, any height change
        // has already been made.
        Glide.with(activity).load(file).listener(new ImageHeightAdjuster(imageView))
            .addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean first) {
                    done[0] = true;
                    // Returning false lets Glide go on to show the image or the error on the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean first) {
                    done[0] = true;
                    return false;
                }
            }).into(imageView);
        // Waits at most 250 × 20ms, about five seconds. Idling runs the Glide callbacks posted to
        // the main thread, and sleeping gives its background decoding threads time to work.
        for (int i = 0; i < 250 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails if neither callback ran in time, rather than checking a height the load never
        // touched.
        assertTrue(done[0]);
    }

    @Test
    public void keepsTheLoadedImagesAspectRatio() throws Exception {
        File file = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 600 by 400 image has a 3:2 ratio, so at a width of 1080 the height becomes 1080 ×
            // 400 / 600 = 720.
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        load(file);
        assertEquals(720, imageView.getLayoutParams().height);
    }

    @Test
    public void aFailedLoadLeavesTheHeight() throws Exception {
        // A missing file makes the load fail, so the adjuster is expected to leave the height at
        // 300.
        load(new File("missing.png"));
        assertEquals(300, imageView.getLayoutParams().height);
    }
}
