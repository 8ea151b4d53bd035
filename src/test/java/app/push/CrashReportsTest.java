/*
 * Tests that both caught and uncaught errors reach the OfficeServer as crash reports. The server
 * is made once per class, and its address is put into the HttpRequest.SERVER_PROPERTY system
 * property before the application starts, so the app's crash sender is pointed at it. The caught
 * case calls CrashReporter.report and looks for the posted report. The uncaught case hands an
 * exception to the default uncaught handler with a SecurityManager that refuses the process exit,
 * then finds the scheduled ACRA job. It runs that job's JobSenderService by hand, with
 * JobParameters built through reflection.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.PersistableBundle;

import java.lang.reflect.Constructor;
import java.security.Permission;

import org.acra.sender.JobSenderService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.OfficeServer;
import testsupport.OfficeApi;

/** J24: caught errors through CrashReporter, uncaught ones through ACRA, both to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportsTest {

    /**
     * Shared by both tests and never cleared between them, so each test looks for reports carrying
     * its own message.
     */
    static OfficeServer server;

    /** Before the application starts, which resolves ACRA's URI through the server setting. */
    @BeforeClass
    public static void start() throws Exception {
        server = new OfficeServer(0);
        System.setProperty(app.task.HttpRequest.SERVER_PROPERTY, server.address());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void caughtErrorArrivesWithItsFields() {
        // The second argument, a caller label, is expected in the report body next to the message.
        CrashReporter.report(new IllegalStateException("boom in test"), "CrashReportsTest class, caught method");
        OfficeApi.await(() -> server.crashReports.stream().anyMatch(r -> r.contains("boom in test")));
        String report = server.crashReports.stream().filter(r -> r.contains("boom in test")).findFirst().get();
        assertTrue(report.contains("boom in test"));
        // The report is sent as form fields, one of them named PACKAGE_NAME.
        assertTrue(report.contains("name=\"PACKAGE_NAME\""));
        assertTrue(report.contains("CrashReportsTest class, caught method"));
    }

    @Test
    @SuppressWarnings("removal")
    public void uncaughtExceptionReachesTheStandInAsAnAcraReport() throws Exception {
        // ACRA ends the process after writing the report, as on a device; here the exit is refused.
        SecurityManager previous = System.getSecurityManager();
        // checkExit throws to keep the test JVM alive, and the empty checkPermission lets every
        // other check pass, so only the exit is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            // The handler is called directly on the current thread rather than by letting an
            // exception escape.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("uncaught in test"));
        } catch (SecurityException expected) {
            // the refused exit
        } finally {
            // Restored in finally so the refusing manager never outlives this test, whether or not
            // the exit was reached.
            System.setSecurityManager(previous);
        }
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Of the pending jobs whose extras hold acraConfig, reduce keeps the last one in the list.
        JobInfo job = scheduler.getAllPendingJobs().stream().filter(j -> j.getExtras().containsKey("acraConfig")).reduce((a, b) -> b).get();
        assertEquals(JobSenderService.class.getName(), job.getService().getClassName());

        // the system runs the scheduled job: its service sends the report
        JobSenderService service = Robolectric.buildService(JobSenderService.class).create().get();
        service.onStartJob(parameters(job.getId(), job.getExtras()));
        OfficeApi.await(() -> server.crashReports.stream().anyMatch(r -> r.contains("uncaught in test")));
        // The sender posts to the server root with a JSON body that includes STACK_TRACE.
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("POST / {") && l.contains("STACK_TRACE")));
    }

    /** JobParameters as the system builds them; its constructor is not public. */
    static JobParameters parameters(int id, PersistableBundle extras) throws Exception {
        // Takes the constructor with the most parameters; on a tie the first one found is kept,
        // since the test is strictly greater.
        Constructor<?> widest = null;
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (widest == null || c.getParameterCount() > widest.getParameterCount()) widest = c;
        }
        // The one-element array runs the body once, returning from inside it.
        for (Constructor<?> c : new Constructor<?>[]{widest}) {
            Class<?>[] types = c.getParameterTypes();
            Object[] args = new Object[types.length];
            // Fills arguments by type: each int gets the job id, booleans false, longs 0, the
            // PersistableBundle the job's extras, a Bundle a new empty one; any other type is left
            // null.
            for (int i = 0; i < types.length; i++) {
                if (types[i] == int.class) args[i] = id;
                else if (types[i] == boolean.class) args[i] = false;
                else if (types[i] == long.class) args[i] = 0L;
                else if (types[i] == PersistableBundle.class) args[i] = extras;
                else if (types[i] == android.os.Bundle.class) args[i] = new android.os.Bundle();
            }
            // Needed because the constructor is not public.
            c.setAccessible(true);
            return (JobParameters) c.newInstance(args);
        }
        throw new AssertionError("no JobParameters constructor");
    }
}
