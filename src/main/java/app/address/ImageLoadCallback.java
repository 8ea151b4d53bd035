package app.address;

import android.widget.ViewAnimator;

import com.squareup.picasso.Callback;

public final class ImageLoadCallback implements Callback {

    public final ImageViewerFragment fragment;

    public ImageLoadCallback(final ImageViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        // Child 1 of the flipper is shown once the image loads; on error child 2, the error text.
        final ViewAnimator animator = fragment.binding.vfShowImage;
        if (animator != null) {
            animator.setDisplayedChild(1);
        }
    }

    @Override
    public final void onError(Exception e) {
        e.printStackTrace();
        final ViewAnimator animator = fragment.binding.vfShowImage;
        if (animator != null) {
            animator.setDisplayedChild(2);
        }
    }
}
