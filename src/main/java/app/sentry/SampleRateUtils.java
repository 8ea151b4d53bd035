package app.sentry;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class SampleRateUtils {

  /**
   * Checks if a value of a sampling rate is valid
   *
   * @param rate the sampling rate
   * @param nullable whether it's nullable (sampling rate maybe optional) or not
   * @return true if its valid or false otherwise
   */
  public static boolean isValidRate(final Double rate, final boolean nullable) {
    if (rate == null) {
      // the caller decides whether a missing rate counts as valid
      return nullable;
    }
    // Both bounds are inclusive: 0.0 and 1.0 pass, 1.5 and -0.1 do not, and NaN never passes.
    return !rate.isNaN() && (rate >= 0 && rate <= 1.0);
  }
}
