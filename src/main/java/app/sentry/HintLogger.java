package app.sentry;

import io.sentry.v2_2;
import io.sentry.z;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class HintLogger {

  /**
   * Logs at DEBUG; a null hint prints as "Hint", and callbackType must not be null.
   */
  public static void logTypeMismatch(
      final z logger,
      final Class callbackType,
      final Object classType) {
    logger.c(
        v2_2.DEBUG,
        "%s is not %s",
        classType != null ? classType.getClass().getCanonicalName() : "Hint",
        callbackType.getCanonicalName());
  }
}
