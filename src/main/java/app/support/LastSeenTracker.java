package app.support;

import io.sentry.w2_2;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class LastSeenTracker {

    public final w2_2 sentry;
    public final TimeSource timeSource;
    public final ConcurrentHashMap<io.sentry.f, Date> lastSeen;

    public LastSeenTracker(w2_2 options) {
        final TimeSource source = SystemTimeSource.INSTANCE;
        lastSeen = new ConcurrentHashMap<>();
        this.timeSource = source;
        sentry = options;
    }

    /**
     * Keeps only the newest timestamp per key. The first timestamp for a key is always stored; an
     * equal or older one is ignored.
     */
    public final void recordLatest(io.sentry.f key, Date timestamp) {
        final Date prev = lastSeen.get(key);
        var newer = prev == null || timestamp.after(prev);
        if (newer) {
            lastSeen.put(key, timestamp);
        }
    }
}
