package testsupport;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Android always has a default uncaught-exception handler (the one that ends the process) before the
 * Application starts, and ACRA wraps it. The test JVM has none, so this listener, which surefire
 * registers, puts one in place before the first test.
 */
public class DefaultHandlerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        }
    }
}
