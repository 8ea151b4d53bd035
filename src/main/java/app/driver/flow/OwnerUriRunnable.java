/*
 * Defers a call to uploadImage on the owning ImageUploadFragment, with the captured Uri, until the
 * runnable runs, for example when it is posted to a handler.
 */
package app.driver.flow;

import android.net.Uri;

public final class OwnerUriRunnable implements Runnable {
    public final ImageUploadFragment owner;
    public final Uri uri;

    public OwnerUriRunnable(ImageUploadFragment owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public final void run() {
        ImageUploadFragment owner = this.owner;
        Uri uri = this.uri;
        owner.uploadImage(uri);
    }
}
