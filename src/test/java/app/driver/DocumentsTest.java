/*
 * Covers a driver's documents page: a gallery image picked, cropped in a dialog, uploaded, viewed
 * and deleted, plus failures while saving and sending. open() starts the server, installs
 * MediaStoreProvider, grants the camera permission, opens the searched driver's pager at page 3
 * and waits for its two document rows. The upload work runs on other threads and through posted
 * delays, so the waits call settle() inside await to move the main looper's clock. GraphicsMode
 * NATIVE makes bitmaps and the crop view draw real pixels.
 */
package app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.address.DriverDetailsFragment;
import app.driver.flow.ImageUploadFragment;
import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.office.turbo.R;
import stubserver.OfficeServer;
import testsupport.MediaStoreProvider;
import testsupport.OfficeApi;

/** J19, J21: a driver's documents, an image picked, cropped and uploaded, then deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentsTest {

    OfficeServer server;
    MainActivity main;
    /**
     * The document rows; row 1 opens the upload screen with title id 2, as the rotation test
     * asserts.
     */
    RecyclerView rows;

    @Before
    public void open() throws Exception {
        server = OfficeApi.start();
        // Installed before the main screen starts, so the app's media store writes reach the
        // provider whose refuse flag the first test switches.
        MediaStoreProvider.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        main = OfficeApi.main(server);
        DriverDetailsFragment details = OfficeApi.openDriver(main, "رضایی");
        rows = OfficeApi.page(details, 3, DocumentsFragment.class).binding.documentList;
        // The driver's documents page lists exactly two rows in the seed data.
        OfficeApi.await(() -> rows.getChildCount() == 2);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the row's upload screen. */
    ImageUploadFragment openRow(int row) {
        // Any upload screen left from an earlier open is removed first, so fragment() below can
        // only find the one this click opens.
        main.getSupportFragmentManager().getFragments().stream().filter(ImageUploadFragment.class::isInstance)
                .forEach(f -> main.getSupportFragmentManager().beginTransaction().remove(f).commitNow());
        rows.getChildAt(row).performClick();
        return OfficeApi.fragment(main, ImageUploadFragment.class);
    }

    void settle() {
        // Moves the paused main looper's clock ten times by 50 ms, 500 ms in all, so posted delays
        // run; await by itself only idles without advancing time.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The gallery's answer with the picture, and the crop dialog's done. */
    void crop(ImageUploadFragment upload, File picked) {
        // Feeds the gallery result straight into onActivityResult with the file's Uri, then waits
        // until the crop dialog shows with its done button and the crop view holds a drawable.
        upload.onActivityResult(upload.requestCodeGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        OfficeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnDone) != null
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.cropView)).getDrawable() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
    }

    File picture() throws Exception {
        // A 40 by 30 opaque PNG in the cache dir, rewritten under the same name on each call.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picked;
    }

    @Test
    public void refusedSaveAndLostConnectionAreShownNotThrown() throws Exception {
        ImageUploadFragment upload = openRow(1);
        // With the provider refusing, saving the crop fails: the crop dialog closes and
        // selectedImageUri stays null, without an exception reaching the test.
        MediaStoreProvider.refuse = true;
        crop(upload, picture());
        android.app.Dialog cropDialog = ShadowDialog.getLatestDialog();
        OfficeApi.await(() -> { settle(); return !cropDialog.isShowing(); });
        assertEquals(null, upload.selectedImageUri);

        MediaStoreProvider.refuse = false;
        crop(upload, picture());
        OfficeApi.await(() -> { settle(); return upload.selectedImageUri != null; });
        // With the server stopped after the crop, sending fails and must end in the retry dialog
        // with btnFirst and its error text.
        server.stop();
        upload.getBinding().llState.performClick();
        OfficeApi.await(() -> { settle(); return ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst) != null; });
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage);
        assertEquals("ارسال تصویر با خطا روبه رو شد، میخوای دوباره تلاش کنی؟", message.getText().toString());
    }

    @Test
    public void uploadScreenComesBackAfterARotation() {
        openRow(1);
        // recreate() builds a new MainActivity as a rotation does; the restored upload screen must
        // keep its title text and title id 2.
        MainActivity rotated = OfficeApi.mainController.recreate().get();
        ImageUploadFragment restored = OfficeApi.fragment(rotated, ImageUploadFragment.class);
        OfficeApi.await(() -> restored.getView() != null);
        assertEquals("کارت خودرو", restored.getBinding().txtTitle.getText().toString());
        assertEquals(2, restored.getTitleId());
    }

    @Test
    public void pickedImageIsCroppedUploadedAndThenDeleted() throws Exception {
        // The tick is read from the same row view throughout: no drawable before the upload, one
        // after, none again after the delete.
        ImageView tick = rows.getChildAt(1).findViewById(R.id.imgIsUploaded);
        assertEquals(null, tick.getDrawable());
        ImageUploadFragment upload = openRow(1);
        OfficeApi.click(upload.getBinding().llTakeFromGallery);
        // The gallery row starts a chooser for a result, whose wrapped intent is ACTION_PICK.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        crop(upload, picture());
        OfficeApi.await(() -> { settle(); return upload.selectedImageUri != null; });

        upload.getBinding().llState.performClick();
        // Upload is done once the server holds an image under 101/2, matching driver 101 and title
        // id 2, and the tick shows; documentOfDriver then lists carCard.
        OfficeApi.await(() -> { settle(); return server.images.containsKey("101/2") && tick.getDrawable() != null; });
        assertEquals("ارسال شد", upload.getBinding().txtState.getText().toString());
        assertTrue(server.driver(101).getString("documentOfDriver").contains("carCard"));

        // Opening the row again loads the uploaded image; the tap on the picture waits for
        // imageLoaded and opens the viewer with the same title, whose flipper reaches child 1 once
        // loaded.
        ImageUploadFragment again = openRow(1);
        OfficeApi.await(() -> again.imageLoaded);
        again.getBinding().imgShowPic.performClick();
        app.address.ImageViewerFragment viewer = OfficeApi.fragment(main, app.address.ImageViewerFragment.class);
        assertEquals("کارت خودرو", viewer.binding.txtTitle.getText().toString());
        OfficeApi.await(() -> { settle(); return viewer.binding.vfShowImage.getDisplayedChild() == 1; });
        // On an uploaded row llState deletes: after the confirm dialog's btnFirst the image and
        // tick go away, carCard leaves the documents, and the DELETE body carries titleId as the
        // string 2.
        again.getBinding().llState.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        OfficeApi.await(() -> { settle(); return !server.images.containsKey("101/2") && tick.getDrawable() == null; });
        assertFalse(server.driver(101).getString("documentOfDriver").contains("carCard"));
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("DELETE /api/office/v1/upload/image/v1 ") && l.contains("\"titleId\":\"2\"")));
    }
}
