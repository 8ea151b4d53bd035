package app.prefs;

import app.model.DriverInfo;
import app.push.PushState;

/** The session's in-memory state: one instance for the process, made by getInstance(). */
public final class SessionHolder {

    public static SessionHolder instance;

    /** The code of the driver just registered. */
    public int driverId;
    /** The driver whose details are open. */
    public DriverInfo driverInfo;
    /** A driver was opened from the search, so the search runs again on return. */
    public boolean carSelected;
    /** The kind of the last push shown as a notification. */
    public final PushState pushState = new PushState();

    public static SessionHolder getInstance() {
        if (instance == null) {
            instance = new SessionHolder();
        }
        return instance;
    }
}
