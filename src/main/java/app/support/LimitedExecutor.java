/*
 * Thread pool with exactly one worker and an unbounded queue that counts pending tasks in a
 * ConcurrencyGate. submit admits a task only while that count is below maxConcurrent, raising the
 * count before queuing. afterExecute lowers it once the task has run. Over the limit, submit logs
 * a warning and returns an already cancelled future instead of queuing the task.
 */
package app.support;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Single-thread executor that cancels new submissions once the pending-task limit is reached.
 */
public final class LimitedExecutor extends ThreadPoolExecutor {

    public final ILogger logger;
    public final ConcurrencyGate gate = new ConcurrencyGate();
    /**
     * Cap on tasks submitted but not finished, queued ones included; with 2, a third submit while
     * two are still pending is refused.
     */
    public final int maxConcurrent;

    public LimitedExecutor(int maxTasks, java.util.concurrent.ThreadFactory threadFactory, java.util.concurrent.RejectedExecutionHandler rejectionHandler, ILogger logger) {
        super(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(),
                threadFactory,
                rejectionHandler
        );
        maxConcurrent = maxTasks;
        this.logger = logger;
    }

    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        try {
            super.afterExecute(r, t);
        } finally {
            final int initial = ConcurrencyGate.PermitSync.initialState;
            gate.sync.releaseShared(1);
        }
    }

    @Override
    public final Future<?> submit(Runnable task) {
        // Only submit(Runnable) is gated; the count is raised before queuing, so each task's
        // decrement in afterExecute matches one increment here.
        if (ConcurrencyGate.PermitSync.availablePermits(gate.sync) < maxConcurrent) {
            ConcurrencyGate.PermitSync.releasePermit(gate.sync);
            return super.submit(task);
        }
        var message = "Submit cancelled";
        logger.log(SentryLevel.WARNING, message, new Object[0]);
        // The returned future reports both cancelled and done, and its get methods throw
        // CancellationException, so callers can tell the task never ran.
        return new CancelledFuture<>();
    }

    /** Future that is already cancelled. */
    public static final class CancelledFuture<T> implements Future<T> {
        @Override public final boolean cancel(boolean mayInterruptIfRunning) {
            return true;
        }

        @Override public final boolean isCancelled() {
            return true;
        }

        @Override public final boolean isDone() {
            return true;
        }

        @Override public final T get() {
            throw new CancellationException();
        }

        @Override public final T get(long timeout, TimeUnit unit) {
            throw new CancellationException();
        }
    }
}
