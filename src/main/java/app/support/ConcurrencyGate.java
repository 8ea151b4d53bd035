/*
 * Holds a count of tasks that were submitted but not yet finished, stored as the state of an
 * AbstractQueuedSynchronizer. LimitedExecutor raises the count with releasePermit on each accepted
 * submit and lowers it with releaseShared after each task runs. It also compares availablePermits
 * against its limit. tryAcquireShared succeeds only while the count is zero.
 */
package app.support;

import java.util.concurrent.locks.AbstractQueuedSynchronizer;

/**
 * Counter of tasks that were submitted but have not finished yet.
 */
public final class ConcurrencyGate {

    public final PermitSync sync = new PermitSync();

    public static final class PermitSync extends AbstractQueuedSynchronizer {

        public PermitSync() {
            final var init = initialState;
            setState(init);
        }

        public static int availablePermits(PermitSync s) {
            return s.getState();
        }

        /**
         * Compare-and-set loop that re-reads and retries until no other thread changed the count
         * in between, so concurrent calls each add exactly one.
         */
        public static void releasePermit(PermitSync s) {
            int state;
            do {
                state = s.getState();
            } while (!s.compareAndSetState(state, state + 1));
        }

        @Override
        public final int tryAcquireShared(int releases) {
            return getState() == 0 ? 1 : -1;
        }

        /**
         * Decrements but never below zero: at 0 it returns false and changes nothing. It returns
         * true only on the step from 1 to 0, the point at which AQS wakes threads waiting in
         * acquireShared.
         */
        @Override
        public final boolean tryReleaseShared(int releases) {
            while (true) {
                int c = getState();
                if (c == 0) {
                    return false;
                }
                int n = c - 1;
                if (compareAndSetState(c, n)) {
                    return n == 0;
                }
            }
        }

        public static final int initialState = 0;
    }
}
