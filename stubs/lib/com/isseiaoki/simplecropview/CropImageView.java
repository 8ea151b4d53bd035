/*
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview, not served by any
 * registry here). It loads the image of a URI, rotates it, and crops it on a background thread to
 * the crop frame, which here is the whole rotated image (the frame has no handles to move); the
 * result goes to the crop callback and, with a save URI, is written there as JPEG.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CropImageView extends ImageView {

    public enum CropMode { FREE }

    public enum ShowMode { SHOW_ALWAYS, SHOW_ON_TOUCH, NOT_SHOW }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Bitmap image;
    private int compressQuality = 100;
    private boolean cropping;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored in this stub, so the crop frame never changes, whereas in SimpleCropView the mode
     * sets how the frame may be shaped.
     */
    public void setCropMode(CropMode mode) {
    }

    /**
     * Ignored here, whereas in SimpleCropView it sets when the frame's handles are drawn.
     */
    public void setHandleShowMode(ShowMode mode) {
    }

    /**
     * Ignored here, whereas in SimpleCropView it sets when the guide lines are drawn.
     */
    public void setGuideShowMode(ShowMode mode) {
    }

    public void setCompressQuality(int quality) {
        compressQuality = quality;
    }

    public void startLoad(Uri source, LoadCallback callback) {
        if (source == null) {
            throw new IllegalStateException("Source Uri must not be null.");
        }
        executor.submit(() -> {
            try (InputStream in = getContext().getContentResolver().openInputStream(source)) {
                Bitmap loaded = BitmapFactory.decodeStream(in);
                if (loaded == null) throw new IllegalArgumentException("not an image: " + source);
                main.post(() -> {
                    image = loaded;
                    setImageBitmap(loaded);
                    if (callback != null) callback.onSuccess();
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (callback != null) callback.onError(e);
                });
            }
        });
    }

    public void rotateImage(RotateDegrees degrees) {
        if (image == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        setImageBitmap(image);
    }

    /** Crops the image; a second call while one runs reports an error to both callbacks. */
    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        if (cropping || image == null) {
            Exception busy = new IllegalStateException(image == null ? "no image" : "already cropping");
            main.post(() -> {
                if (cropCallback != null) cropCallback.onError(busy);
                if (saveCallback != null) saveCallback.onError(busy);
            });
            return;
        }
        cropping = true;
        Bitmap source = image;
        executor.submit(() -> {
            Bitmap cropped = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight());
            Exception saveError = null;
            if (saveUri != null) {
                try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, compressQuality, out);
                } catch (Exception e) {
                    saveError = e;
                }
            }
            Exception error = saveError;
            main.post(() -> {
                cropping = false;
                if (cropCallback != null) cropCallback.onSuccess(cropped);
                if (saveUri != null && saveCallback != null) {
                    if (error == null) saveCallback.onSuccess(saveUri); else saveCallback.onError(error);
                }
            });
        });
    }
}
