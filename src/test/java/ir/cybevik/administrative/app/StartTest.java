/*
 * Checks that the Robolectric process start ran MyApplication's onCreate: both IranSans typefaces
 * are loaded, the preferences wrapper is ready, Persian is the locale of the JVM and of the app's
 * resources, and ACRA is initialised.
 */
package ir.cybevik.administrative.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the process start runs MyApplication.onCreate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationStartSetsFontsPreferencesLocaleAndCrashReports() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(MyApplication.iranSansBoldTypeface);
        assertNotNull(MyApplication.iranSansMediumTypeface);
        // setUserStatus writes under the key "userStatus", which is read back straight from the
        // shared preferences.
        MyApplication.preferences.setUserStatus(1);
        assertEquals(1, MyApplication.preferences.sharedPreferences.getInt("userStatus", 0));
        assertEquals("fa", Locale.getDefault().getLanguage());
        assertEquals("fa", MyApplication.context.getResources().getConfiguration().locale.getLanguage());
        assertTrue(ACRA.INSTANCE.isInitialised());
    }
}
