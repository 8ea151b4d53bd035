/*
 * Serves the "media" authority for tests. insert only makes a new URI ending in System.nanoTime(),
 * or null while refuse is set. openFile, query and delete map a URI's last segment to a JPEG file
 * in the app cache dir, so a picture written through openFile is found again by query's "_data"
 * column.
 */
package testsupport;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's media store for the tests: MediaStore.Images.Media.insertImage saves the cropped
 * picture here, and the "_data" column gives its file, as on a device.
 */
public final class MediaStoreProvider extends ContentProvider {

    /** A store that takes no picture, as a device without storage permission. */
    public static boolean refuse;

    /**
     * Resets refuse so a refusal set by an earlier test does not carry over.
     */
    public static void install() {
        refuse = false;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    static File file(Uri uri) {
        // A URI ending in 42 maps to media-42.jpg in the cache dir, and query reports that path
        // even if nothing was written.
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "media-" + uri.getLastPathSegment() + ".jpg");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return refuse ? null : Uri.withAppendedPath(uri, String.valueOf(System.nanoTime()));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
        cursor.addRow(new Object[]{file(uri).getAbsolutePath()});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Changes nothing but reports one row updated.
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Gives 0 when no file was written for the URI.
        return file(uri).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
