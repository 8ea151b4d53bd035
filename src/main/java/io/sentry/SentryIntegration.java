package io.sentry;

/**
 * Sets up an implementation from the options, as SentryShutdownHook does with its hook.
 */
public interface SentryIntegration {
  void register(SentryOptions options);
}
