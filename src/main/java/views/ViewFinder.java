package views;

import android.view.View;

/**
 * Looks a view up by id under a root; null when the root has no such view. The names are the ones
 * the bindings and screens use for the same lookup.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View find(int id, View root) {
        return root == null ? null : root.findViewById(id);
    }

    public static View findById(int id, View root) { return find(id, root); }
    public static View findChildView(int id, View root) { return find(id, root); }
    public static View findChildViewById(int id, View root) { return find(id, root); }
    public static View findView(int id, View root) { return find(id, root); }
}
