package io.sentry;

import io.sentry.transport.ITransport;

/**
 * Sentry's ITransportFactory: builds the transport from the options and the request details.
 */
public interface SentryTransportFactory {

    ITransport create(SentryOptions options, RequestDetails details);
}
