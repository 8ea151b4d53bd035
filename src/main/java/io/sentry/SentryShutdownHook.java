package io.sentry;

import java.io.Closeable;
import java.io.IOException;

import app.sentry.Preconditions;

/**
 * Sentry's ShutdownHookIntegration. The hook runs ReplyRunnable case 0 when the JVM exits.
 */
public final class SentryShutdownHook implements SentryIntegration, Closeable {

  public Thread hook;
  public final Runtime runtime;

  public SentryShutdownHook() {
    Runtime runtime = Runtime.getRuntime();
    Preconditions.requireNonNull("Runtime is required", runtime);
    this.runtime = runtime;
  }

  @Override
  public final void close() throws IOException {
    // The hook is removed only if register installed one. Calling register twice overwrites hook and leaves the
    // first hook in place.
    final Thread shutdownHook = hook;
    if (shutdownHook != null) {
      runtime.removeShutdownHook(shutdownHook);
    }
  }

  @Override
  public final void register(final SentryOptions options) {
    final HubAdapter instance = HubAdapter.getInstance();
    if (options.isEnableShutdownHook()) {
      final Thread thread = new Thread(new ReplyRunnable(0, instance, options));
      hook = thread;
      runtime.addShutdownHook(thread);
      options.getLogger().log(SentryLevel.DEBUG, "ShutdownHookIntegration installed.");
    } else {
      options.getLogger().log(SentryLevel.INFO, "enableShutdownHook is disabled.");
    }
  }
}
