/*
 * Sends the user to the system screen for this app, where a permission that was refused can be
 * granted by hand.
 */
package com.jaltetor.rent.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionSettings {

    /**
     * Opens this app's page in the system settings.
     */
    public static void openAppSettings(Activity activity) {
        // The "package" scheme plus this app's package name is what the details screen expects,
        // giving for example "package:" followed by the package name.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
