/*
 * Creates daemon threads that all carry one given name, and keeps three shared instances with
 * fixed names as constants.
 */
package task.scheduling;

import java.util.concurrent.ThreadFactory;

/** A ThreadFactory that creates daemon threads with a fixed name and no context class loader. */
public final class NamedThreadFactory implements ThreadFactory {
    public static final NamedThreadFactory TRACE_PROCESSOR =
            new NamedThreadFactory("dd-trace-processor");
    public static final NamedThreadFactory TRACE_WRITER = new NamedThreadFactory("dd-trace-writer");
    public static final NamedThreadFactory TASK_SCHEDULER =
            new NamedThreadFactory("dd-task-scheduler");

    private final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        final Thread thread = new Thread(runnable, threadName);
        // Daemon threads do not keep the JVM alive at exit.
        thread.setDaemon(true);
        // Clearing the context class loader stops each thread from holding the loader of the
        // thread that created it.
        thread.setContextClassLoader(null);

        return thread;
    }
}
