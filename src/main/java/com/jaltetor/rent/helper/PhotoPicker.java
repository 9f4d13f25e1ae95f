/*
 * Runs a photo flow: a source dialog, a runtime permission request, the camera or the gallery,
 * then a square crop whose file is handed to a CropCallback. Control passes from show to
 * ImageSourcePicker, back into onSourceSelected, then out to other activities. The host activity
 * must forward its own onActivityResult calls here, so that a camera or album result can start the
 * crop and the crop result can reach the callback. photoUri, croppedUri and tempFile carry state
 * between these separate activity results.
 */
package com.jaltetor.rent.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jaltetor.rent.dialog.ConfirmDialog;
import com.jaltetor.rent.util.ImageFileHelper;
import com.jaltetor.rent.util.ImageUriHelper;
import com.jaltetor.rent.util.PermissionSettings;
import com.jaltetor.rent.http.api.LifecycleCallback;
import com.sylatix.module.common.dialog.CommonDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class PhotoPicker implements ImageSourcePicker.ImageSourceListener {
    
    /**
     * Distinct request codes let onActivityResult tell the three returning screens apart; a host
     * that handles other requests must not reuse 100 to 102.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_ALBUM = 101;
    private static final int REQUEST_CROP = 102;
    
    private RxPermissions permissions;
    
    private ImageSourcePicker sourcePicker;
    private CropCallback cropCallback;
    
    private Uri photoUri;
    private Uri croppedUri;
    private File tempFile;
    
    private Activity activity;
    
    /**
     * The activity must be a FragmentActivity, because RxPermissions and LifecycleCallback receive
     * it cast to that type; any other Activity fails here with a ClassCastException.
     */
    public PhotoPicker(Activity activity) {
        this.activity = activity;
        sourcePicker = new ImageSourcePicker(this);
        permissions = new RxPermissions((FragmentActivity) this.activity);
    }
    
    private void openCamera() {
        // The camera writes its full-size photo to this URI, which onActivityResult later passes
        // to the crop as its source.
        photoUri = ImageUriHelper.getUri(activity, ImageFileHelper.createImageFile());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }
    
    private void startCrop(Uri sourceUri, Uri destinationUri) {
        // Sends the crop action as an implicit intent. Its extras ask for a 1:1 region scaled to
        // 350x350 and written as JPEG to destinationUri instead of being returned as data. That is
        // why the result is read from tempFile and not from the returned Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The read and write grants let the crop activity read a content URI source and write its
        // output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 350);
        intent.putExtra("outputY", 350);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
    
    /**
     * The confirm button opens this app's system settings page so the user can grant the
     * permission; cancel just closes the dialog.
     */
    private void showPermissionDeniedDialog(String operationName) {
        new ConfirmDialog.ConfirmDialogBuilder(activity)
                .setMessage("权限被禁用，无法打开" + operationName)
                .setPositiveText("去设置").setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(String message, ConfirmDialog confirmDialog) {
                PermissionSettings.openAppSettings(activity);
            }
        }).setNegativeText("取消").show();
    }
    
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }
    
    
    @Override
    public void onSourceSelected(int index) {
        if (index == 0) {
            // RxPermissions emits a single true only when every requested permission is granted,
            // so denying either camera or storage leads to the denied branch.
            permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new LifecycleCallback<Boolean>((FragmentActivity) activity) {
                        @Override
                        protected void onResult(Boolean granted) {
                            if (granted) {
                                openCamera();
                            } else {
                                showPermissionDeniedDialog("相机");
                            }
                        }
                    });
        } else if (index == 1) {
            // The album path needs only storage access.
            permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new LifecycleCallback<Boolean>((FragmentActivity) activity) {
                        @Override
                        protected void onResult(Boolean granted) {
                            if (granted) {
                                openAlbum();
                            } else {
                                showPermissionDeniedDialog("相册");
                            }
                        }
                    });
        }
    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, which leaves any earlier state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // A fresh temp file gives each crop its own output target; tempFile is kept so its
                // path can be reported once the crop returns.
                tempFile = ImageFileHelper.createTempImageFile();
                croppedUri = Uri.fromFile(tempFile);
                startCrop(photoUri, croppedUri);
            }
            if (requestCode == REQUEST_ALBUM) {
                // The gallery result's data URI becomes the crop source.
                photoUri = data.getData();
                tempFile = ImageFileHelper.createTempImageFile();
                croppedUri = Uri.fromFile(tempFile);
                startCrop(photoUri, croppedUri);
            }
            // The result is reported only when a crop target was prepared and a callback is set;
            // otherwise the crop result is dropped.
            if (requestCode == REQUEST_CROP && cropCallback != null && tempFile != null) {
                cropCallback.onCropped(croppedUri, tempFile.getPath());
            }
        }
    }
    
    public void setCropCallback(CropCallback cropCallback) {
        this.cropCallback = cropCallback;
    }
    
    public void show(CommonDialog dialog, View view) {
        sourcePicker.show(dialog, view);
    }
    
    public interface CropCallback {
        void onCropped(Uri uri, String imagePath);
    }
    
}
