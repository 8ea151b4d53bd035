/*
 * Runnable whose run method is empty, so running it does nothing.
 */
package app.ui;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
