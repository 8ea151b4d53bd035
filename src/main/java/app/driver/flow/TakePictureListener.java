package app.driver.flow;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import ir.cybevik.administrative.app.MyApplication;

/**
 * Opens the camera for a document image. The photo goes to a new MediaStore entry, which the
 * fragment keeps as its selected image; the camera's result then crops it.
 */
public final class TakePictureListener implements View.OnClickListener {
    public final ImageUploadFragment fragment;

    public TakePictureListener(ImageUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Uri photo = MyApplication.context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        fragment.selectedImageUri = photo;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photo);
        fragment.startActivityForResult(intent, fragment.requestCodeCamera);
    }
}
