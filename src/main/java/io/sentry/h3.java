package io.sentry;

import java.io.Closeable;
import java.io.IOException;

import app.sentry.Preconditions;

/**
 * Shutdown-hook integration. The hook runs g3_2 case 0 when the JVM exits.
 */
public final class h3 implements i0_2, Closeable {

  public Thread c;
  public final Runtime b;

  public h3() {
    Runtime runtime = Runtime.getRuntime();
    Preconditions.requireNonNull("Runtime is required", runtime);
    b = runtime;
  }

  @Override
  public final void close() throws IOException {
    // The hook is removed only if e installed one. Calling e twice overwrites c and leaves the
    // first hook in place.
    final Thread shutdownHook = c;
    if (shutdownHook != null) {
      b.removeShutdownHook(shutdownHook);
    }
  }

  @Override
  public final void e(final SentryOptions options) {
    final HubAdapter instance = HubAdapter.getInstance();
    if (options.isEnableShutdownHook()) {
      final Thread thread = new Thread(new g3_2(0, instance, options));
      c = thread;
      b.addShutdownHook(thread);
      options.getLogger().log(SentryLevel.DEBUG, "ShutdownHookIntegration installed.");
    } else {
      options.getLogger().log(SentryLevel.INFO, "enableShutdownHook is disabled.");
    }
  }
}
