package ir.cybevik.administrative.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: "start the app by hand". Launches the manifest's MAIN/LAUNCHER activity under Robolectric
 * and writes a PNG of its window. Excluded from the normal run; start it with
 *   mvn test -Dtest=LaunchApp [-Dlaunch.out=target/shot.png] [-Dlaunch.activity=ir.example.app.CompatActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // the office API stand-in (stubs/server), in-process on a free loopback port
        testsupport.OfficeApi.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        String name = System.getProperty("launch.activity", found.get(0).activityInfo.name);
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        File out = new File(System.getProperty("launch.out", "target/screenshots/" + cls.getSimpleName() + ".png"));
        write(activity.getWindow().getDecorView(), out, cls.getName());
        // the dialog the start shows over it (the permission prompt), when there is one
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            write(dialog.getWindow().getDecorView(), new File(out.getParentFile(), cls.getSimpleName() + "-dialog.png"), "dialog");
        }
    }

    static void write(View decor, File out, String what) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[LaunchApp] " + what + " " + decor.getWidth() + "x" + decor.getHeight() + " -> " + out.getAbsolutePath());
    }
}
