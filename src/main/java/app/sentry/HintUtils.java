package app.sentry;

import io.sentry.Hint;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class HintUtils {

  /**
   * Stores the object under sentry:typeCheckHint, the key that getHint and isTypeCheckFailed read.
   */
  @ApiStatus.Internal
  public static Hint createHint(final Object hint) {
    final Hint hints = new Hint();
    hints.set("sentry:typeCheckHint", hint);
    return hints;
  }

  @ApiStatus.Internal
  public static Object getHint(final Hint hints) {
    return hints.get("sentry:typeCheckHint");
  }

  /**
   * A null or missing hint also fails, since isInstance(null) is false.
   */
  @ApiStatus.Internal
  public static boolean isTypeCheckFailed(final Hint hints) {
    // fails if the hint is not of the expected type, or if it is of the excluded type
    return !io.sentry.hints.Cached.class.isInstance(hints.get("sentry:typeCheckHint"))
        || (io.sentry.hints.ApplyScopeData.class.isInstance(hints.get("sentry:typeCheckHint")));
  }
}
