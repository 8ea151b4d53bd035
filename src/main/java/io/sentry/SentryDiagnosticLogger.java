/*
 * Wraps another ILogger and passes each of its three log forms through only when isEnabled accepts
 * the level, judged by the debug flag and the diagnostic level of the options held in a.
 */
package io.sentry;

import org.jetbrains.annotations.ApiStatus;

import app.sentry.Preconditions;

/**
 * Sentry's DiagnosticLogger.
 * Logger filter that forwards to b only when the level passes isEnabled. A null b drops
 * everything.
 */
@ApiStatus.Internal
public final class SentryDiagnosticLogger implements ILogger {

  public final SentryOptions a;
  public final ILogger b;

  /**
   * options must be non-null, while next may be null.
   */
  public SentryDiagnosticLogger(final SentryOptions options, final ILogger next) {
    Preconditions.requireNonNull("SentryOptions is required.", options);
    this.a = options;
    this.b = next;
  }

  @Override
  public final void log(
      SentryLevel level, String message, Throwable throwable) {
    // b is read once into a local, so the null check and the call use the same reference.
    final ILogger next = b;
    if (next != null && isEnabled(level)) {
      next.log(level, message, throwable);
    }
  }

  @Override
  public final void log(SentryLevel level, String message, Object... args) {
    final ILogger next = b;
    if (next != null && isEnabled(level)) {
      next.log(level, message, args);
    }
  }

  @Override
  public final void log(
      SentryLevel level,
      Throwable throwable,
      String message,
      Object... args) {
    final ILogger next = b;
    if (next != null && isEnabled(level)) {
      next.log(level, throwable, message, args);
    }
  }

  @Override
  public final boolean isEnabled(final SentryLevel level) {
    // A null level returns false without error. Otherwise debug must be on and the level's ordinal
    // at least the diagnostic level's, so a message at exactly that level passes.
    return level != null
        && a.isDebug()
        && level.ordinal() >= a.getDiagnosticLevel().ordinal();
  }
}
