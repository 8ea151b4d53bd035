package app.shared;

import java.util.ArrayList;

import org.jetbrains.annotations.ApiStatus;

/** Holds a single shared list of objects. */
@ApiStatus.Internal
public final class Registry {
    /**
     * The single shared instance; every caller reads and writes this one list.
     */
    public static final Registry instance = new Registry();

    public final ArrayList<Object> items = new ArrayList<>();
}
