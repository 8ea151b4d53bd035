package app.sentry;

import io.sentry.q_2;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class HintUtils {

  /**
   * Stores the object under sentry:typeCheckHint, the key that getHint and isTypeCheckFailed read.
   */
  @ApiStatus.Internal
  public static q_2 createHint(final Object hint) {
    final q_2 hints = new q_2();
    hints.a("sentry:typeCheckHint", hint);
    return hints;
  }

  @ApiStatus.Internal
  public static Object getHint(final q_2 hints) {
    return hints.a.get("sentry:typeCheckHint");
  }

  /**
   * A null or missing hint also fails, since isInstance(null) is false.
   */
  @ApiStatus.Internal
  public static boolean isTypeCheckFailed(final q_2 hints) {
    // fails if the hint is not of the expected type, or if it is of the excluded type
    return !o2.b_2.class.isInstance(hints.a.get("sentry:typeCheckHint"))
        || (o2.a_2.class.isInstance(hints.a.get("sentry:typeCheckHint")));
  }
}
