package app.state;

/** The callback of a step that finishes later (a service that has started, a tab that was picked). */
public final class StateNotifier {

    private StateNotifier() {
    }

    public interface ActivityStateListener {
        void onStateChanged();
    }
}
