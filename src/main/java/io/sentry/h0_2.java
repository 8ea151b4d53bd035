package io.sentry;

import io.sentry.transport.ITransport;

/**
 * Builds a Component from the options and the j1_2 details.
 */
public interface h0_2 {

    ITransport a(SentryOptions options, RequestDetails details);
}
