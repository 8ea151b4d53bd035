/*
 * Logs at DEBUG level that a hint object is not of an expected callback type.
 */
package app.sentry;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class HintLogger {

  public static void logTypeMismatch(
      final ILogger logger,
      final Class callbackType,
      final Object classType) {
    // A null object prints as Hint, so the line reads "Hint is not" followed by the expected
    // class's canonical name.
    logger.log(
        SentryLevel.DEBUG,
        "%s is not %s",
        classType != null ? classType.getClass().getCanonicalName() : "Hint",
        callbackType.getCanonicalName());
  }
}
