/*
 * Turns a file into a Uri that another app's activity, such as the camera or the crop screen, can
 * be given.
 */
package com.jaltetor.rent.util;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class ImageUriHelper {

    /**
     * @return a content Uri from the app's FileProvider on Android 7 and later, a file Uri before
     */
    public static Uri getUri(Activity activity, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        }
        // Before Android 7, a plain file Uri is allowed and needs no provider.
        return Uri.fromFile(file);
    }
}
