package io.sentry;

/**
 * Sets up an implementation from the options, as h3 does with its hook.
 */
public interface i0_2 {
  void e(SentryOptions options);
}
