package io.sentry;

import support.Component;

/**
 * Builds a Component from the options and the j1_2 details.
 */
public interface h0_2 {

    Component a(SentryOptions options, j1_2 details);
}
