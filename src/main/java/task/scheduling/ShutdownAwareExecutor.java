/*
 * Wraps one single-threaded scheduled executor, built from the task-scheduler thread factory,
 * behind the ExecutorService interface and passes every lifecycle call straight to it. A shutdown
 * hook registered at construction stops that executor when the JVM exits. scheduleWeakly runs an
 * action at a fixed delay against an object held only weakly, and the repeating task cancels
 * itself once that object is collected. If the executor is shut down or refuses the task, a
 * CancelledFuture is returned instead of throwing.
 */
package task.scheduling;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Delayed;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** A utility class that provides scheduling services and hooks into the JVM shutdown process. */
public final class ShutdownAwareExecutor extends AbstractExecutorService {
    /** The singleton instance of this class. */
    public static final ShutdownAwareExecutor INSTANCE = new ShutdownAwareExecutor();

    private static final class ShutdownHook extends Thread {

        private final ScheduledExecutorService executor;

        private ShutdownHook(ScheduledExecutorService executor) {
            super("dd-exec-shutdown-hook");
            this.executor = executor;
        }

        @Override
        public void run() {
            executor.shutdown();
            try {
                // Waits up to five seconds for tasks to finish after shutdown, then calls
                // shutdownNow. An interrupt during the wait goes straight to shutdownNow.
                if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                    executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                executor.shutdownNow();
            }
        }
    }

    public interface TargetAction<T> {
        void perform(T target);
    }

    /**
     * Holds its target through a WeakReference so that the schedule does not keep the target
     * reachable; the action gets a strong reference only for the length of one run.
     */
    private static class WeakTask<T> implements Runnable {
        private final WeakReference<T> referent;
        private final TargetAction<T> action;
        private volatile ScheduledFuture<?> future = null;

        public WeakTask(final TargetAction<T> action, final T referent) {
            this.referent = new WeakReference<>(referent);
            this.action = action;
        }

        public void setFuture(final ScheduledFuture<?> future) {
            this.future = future;
        }

        @Override
        public void run() {
            final T ref = referent.get();
            if (null != ref) {
                action.perform(ref);
            } else if (null != future) {
                // Passing false avoids interrupting the scheduler thread, which is the thread
                // making this call.
                future.cancel(false);
            }
        }
    }

    /**
     * Returned when scheduling is refused. It reports cancelled and done, and get() returns
     * null at once.
     */
    private static class CancelledFuture implements ScheduledFuture<Object> {
        @Override
        public long getDelay(TimeUnit timeUnit) {
            // Zero delay and equal ordering against any Delayed, so this future counts as already
            // due.
            return 0;
        }

        @Override
        public int compareTo(Delayed o) {
            return 0;
        }

        private final String message;

        public CancelledFuture(final String message) {
            this.message = message;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Returns false because the future already reports cancelled and done, leaving nothing
            // to cancel.
            return false;
        }

        @Override
        public boolean isCancelled() {
            return true;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public Object get() {
            return null;
        }

        @Override
        public Object get(long timeout, TimeUnit unit) {
            return null;
        }
    }

    private final ScheduledExecutorService executor;

    private ShutdownAwareExecutor() {
        // With a single thread, all scheduled tasks run one after another, so a slow action delays
        // the rest.
        executor = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.TASK_SCHEDULER);
        try {
            // addShutdownHook throws IllegalStateException once the JVM is already shutting down;
            // the hook is then simply not registered.
            Runtime.getRuntime().addShutdownHook(new ShutdownHook(executor));
        } catch (final IllegalStateException e) {
            // We're likely shutting down already
        }
    }

    public <T> ScheduledFuture<?> scheduleWeakly(
            final TargetAction<T> action,
            final T referent,
            final long initialDelay,
            final long delay,
            final TimeUnit timeUnit,
            final String cancelledMessage) {
        // INSTANCE is the only object the private constructor ever builds, so this check is the
        // same as this.isShutdown().
        if (!INSTANCE.isShutdown()) {
            try {
                final WeakTask<T> weakTask = new WeakTask<>(action, referent);
                final ScheduledFuture<?> future =
                        executor.scheduleWithFixedDelay(
                                weakTask, initialDelay, delay, timeUnit);
                // Giving the future to the task lets the task cancel its own schedule once the
                // target is gone.
                weakTask.setFuture(future);
                return future;

            } catch (final RejectedExecutionException ignored) {
            }
        }
        // Reached when the executor was already shut down, or when it threw
        // RejectedExecutionException, for example after a shutdown that followed the check.
        return new CancelledFuture(cancelledMessage);
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    @Override
    public void execute(Runnable command) {
        // Tasks submitted through the inherited AbstractExecutorService methods also arrive here
        // and run on the scheduler's single thread.
        executor.execute(command);
    }

    @Override
    public boolean isShutdown() {
        return executor.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return executor.isTerminated();
    }

    @Override
    public void shutdown() {
        executor.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return executor.shutdownNow();
    }
}
