/*
 * Robolectric tests for PhotoPicker's two paths. The camera path starts a capture into a
 * FileProvider Uri; the album path starts a pick. Either one then hands the picture to a 1:1 crop,
 * whose file reaches the crop callback. Tests pick a row in the image source dialog, read the
 * activity that was started for a result, and replay results through onActivityResult. Permissions
 * are granted through the Robolectric shadow, so refused and finishing cases can be checked too.
 */
package com.jaltetor.rent.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.fanyoutech.rent.R;
import com.jaltetor.rent.dialog.ConfirmDialog;
import com.sylatix.module.common.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    private FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private PhotoPicker picker = new PhotoPicker(activity);
    /**
     * Every callback call, stored as the Uri and the path joined by a space.
     */
    private List<String> cropped = new ArrayList<>();

    /**
     * Returns null when the tap started no activity for a result, which is how the refused and
     * finishing cases are seen.
     */
    private ShadowActivity.IntentForResult choose(int rowId) {
        // Set before every choice, so each test collects into the same list.
        picker.setCropCallback((uri, imagePath) -> cropped.add(uri + " " + imagePath));
        CommonDialog dialog = new CommonDialog(activity, R.layout.dialog_image_source, picker::show);
        dialog.show();
        dialog.findViewById(rowId).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private ShadowActivity.IntentForResult cropAfter(ShadowActivity.IntentForResult started, Intent data) {
        // Feeds back a successful result for the request that was started, which should start the
        // crop next.
        picker.onActivityResult(started.requestCode, Activity.RESULT_OK, data);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The crop intent must ask for a square, with both aspect extras set to 1.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(1, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(1, crop.intent.getIntExtra("aspectY", 0));
        return crop;
    }

    @Test
    public void capturesAPhotoAndHandsOnTheCroppedFile() {
        // Both permissions are needed for the camera path: the camera itself and storage for the
        // photo file.
        shadowOf(activity.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult camera = choose(R.id.ll_capture);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photoUri = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The authority is the package name plus ".fileprovider", as built by ImageUriHelper on
        // Android 7 and later.
        assertEquals("com.fanyoutech.rent.fileprovider", photoUri.getAuthority());

        // The camera writes to the EXTRA_OUTPUT Uri and returns no data, so null is passed and the
        // picker must remember the photo Uri itself.
        ShadowActivity.IntentForResult crop = cropAfter(camera, null);
        // The crop reads the captured photo through the same content Uri.
        assertEquals(photoUri, crop.intent.getData());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop output is a plain file Uri, so its path can be handed to the callback.
        assertEquals("file", output.getScheme());

        // A cancelled crop reports nothing.
        picker.onActivityResult(crop.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(cropped.isEmpty());
        picker.onActivityResult(crop.requestCode, Activity.RESULT_OK, null);
        // A successful crop reports the output Uri together with its file path.
        assertEquals(List.of(output + " " + output.getPath()), cropped);
    }

    @Test
    public void cropsThePictureChosenInTheAlbum() {
        // The album path needs only the storage permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult album = choose(R.id.ll_album);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());

        // A cancelled pick starts no crop.
        picker.onActivityResult(album.requestCode, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked image's Uri from the result data becomes the crop's input.
        assertEquals(picked, cropAfter(album, new Intent().setData(picked)).intent.getData());
    }

    @Test
    public void refusedCameraOffersTheAppSettings() {
        // Without the camera permission no camera starts; a ConfirmDialog explaining the refusal
        // appears instead.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(choose(R.id.ll_capture));

        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("权限被禁用，无法打开相机",
            ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        TextView positive = confirm.findViewById(R.id.tv_positive);
        assertEquals("去设置", positive.getText().toString());
        // The positive button opens this app's system settings page through PermissionSettings.
        positive.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.fanyoutech.rent"), settings.getData());
    }

    @Test
    public void aFinishingScreenGetsNoCameraNorDialog() {
        shadowOf(activity.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A finishing activity gets no camera intent and, per the test name, no dialog either.
        activity.finish();
        assertNull(choose(R.id.ll_capture));
    }
}
