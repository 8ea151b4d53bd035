package app.push;

import android.content.Context;

/**
 * pendingIds starts null, not empty, and enabled starts false.
 */
public final class PushState {
    public String token;
    public String[] pendingIds = null;
    public String userId;
    public int retryCount;
    public Context context;
    public boolean enabled = false;
    /** The kind of the push ("message" or "announcement"). */
    public String type;

    public static PushState instance;
}
