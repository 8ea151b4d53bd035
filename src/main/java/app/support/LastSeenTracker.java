/*
 * Keeps, for each Sentry DataCategory, the latest Date passed to recordLatest in a concurrent map;
 * the Sentry options and a current-date provider are stored alongside it.
 */
package app.support;

import io.sentry.SentryOptions;
import io.sentry.transport.CurrentDateProvider;
import io.sentry.transport.ICurrentDateProvider;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class LastSeenTracker {

    public final SentryOptions sentry;
    public final ICurrentDateProvider timeSource;
    public final ConcurrentHashMap<io.sentry.DataCategory, Date> lastSeen;

    public LastSeenTracker(SentryOptions options) {
        final ICurrentDateProvider source = CurrentDateProvider.getInstance();
        lastSeen = new ConcurrentHashMap<>();
        this.timeSource = source;
        sentry = options;
    }

    /**
     * Stores timestamp only when no entry exists or it is strictly after the stored one, so an
     * equal or earlier date is ignored; synchronized makes the read-compare-put step atomic across
     * callers.
     */
    public final synchronized void recordLatest(io.sentry.DataCategory key, Date timestamp) {
        final Date prev = lastSeen.get(key);
        var newer = prev == null || timestamp.after(prev);
        if (newer) {
            lastSeen.put(key, timestamp);
        }
    }
}
