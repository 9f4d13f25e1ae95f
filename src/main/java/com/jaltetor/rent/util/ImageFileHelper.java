/*
 * Builds unique .jpg paths for camera captures and crop output. It names the files but does not
 * create them; the camera or crop activity writes to the path later. Each call uses a random UUID,
 * so two calls never reuse a name.
 */
package com.jaltetor.rent.util;

import android.os.Environment;

import java.io.File;
import java.util.UUID;

/**
 * New image files for the camera's and the crop's output; each call gives a new name.
 */
public class ImageFileHelper {

    /**
     * @return a new .jpg in the external storage's pictures folder
     */
    public static File createImageFile() {
        return createFile(new File(Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_PICTURES));
    }

    /**
     * @return a new .jpg in the external storage
     */
    public static File createTempImageFile() {
        return createFile(Environment.getExternalStorageDirectory());
    }

    private static File createFile(File folder) {
        // Makes sure the folder exists so the writing app can create the file; its result is
        // ignored, and an existing folder simply returns false.
        folder.mkdirs();
        // Only a path is built here; no file exists on disk until another activity writes to it.
        return new File(folder, "IMG_" + UUID.randomUUID() + ".jpg");
    }
}
