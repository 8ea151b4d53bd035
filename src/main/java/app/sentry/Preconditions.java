/*
 * Argument check that throws IllegalArgumentException with the given message when the object is
 * null.
 */
package app.sentry;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class Preconditions {

  public static void requireNonNull(final String message, final Object obj) {
    if (obj == null) {
      throw new IllegalArgumentException(message);
    }
  }

}
