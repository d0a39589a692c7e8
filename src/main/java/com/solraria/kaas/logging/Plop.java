package com.solraria.kaas.logging;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static front end that sends each call to every registered LogTree whose level lets it through.
 */
@SuppressWarnings({"PMD.MethodNamingConventions", "unused", "PMD.CyclomaticComplexity", "PMD.AvoidCatchingThrowable"})
@Keep
public class Plop {

    // Derived tags are cut to their first 23 characters, the logcat tag limit on older Android
    // releases.
    private static final int MAX_TAG_LENGTH = 23;
    // Strips trailing anonymous-class suffixes, e.g. "Outer$1$2" becomes "Outer".
    private static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");
    // Takes the text between the last two '$' signs, e.g. "a.Outer$myTag$Inner" yields "myTag".
    private static final Pattern LAMBDA_CLASS = Pattern.compile(".*\\$(.*?)\\$");
    // Shared by all threads; add, add-all, clear and tag() lock on it.
    private static final List<LogTree> TREES = new CopyOnWriteArrayList<>();

    public static void addTree(@NonNull LogTree tree) {
        synchronized (TREES) {
            TREES.add(tree);
        }
    }

    public static void addTrees(@NonNull List<LogTree> trees) {
        synchronized (TREES) {
            TREES.addAll(trees);
        }
    }

    /**
     * Returns the string to be used as the tag. This has to be short, you know.
     */
    private static String createStackElementTag(StackTraceElement element) {
        String tag = element.getClassName();
        // Anonymous suffixes go first, or "a.Outer$1$2" would yield "1" from the lambda pattern
        // below.
        Matcher m = ANONYMOUS_CLASS.matcher(tag);
        if (m.find()) {
            tag = m.replaceAll("");
        }
        // Try extract explicitly passed in lambda tags
        m = LAMBDA_CLASS.matcher(tag);
        if (m.find()) {
            tag = m.group(1);
        }
        // With no '.', lastIndexOf gives -1, so the whole name is kept. Example: "com.app.Main$1"
        // becomes "Main".
        tag = tag.substring(tag.lastIndexOf('.') + 1);
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }

    public static void cleanTrees() {
        synchronized (TREES) {
            TREES.clear();
        }
    }

    // A tree logs a call only when its priority is at or below the call's level; an INFO tree (2)
    // drops VERBOSE and DEBUG. NONE (1000) exceeds every level, so such a tree logs nothing.
    public enum LogLevel {
        VERBOSE(0),
        DEBUG(1),
        INFO(2),
        WARN(3),
        ERROR(4),
        NONE(1000);

        private int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }
    }

    public static class LogTree {
        /**
         * In the stack built in getTag, index 0 is getTag, 1 is the Plop method, and 2 is that
         * method's caller.
         */
        private static final int DEFAULT_CALL_STACK_INDEX = 2;
        /**
         * Kept per tree and per thread, so tag() on one thread never changes tags seen on another.
         */
        final ThreadLocal<String> explicitTag = new ThreadLocal<>();
        private final Logger logger;
        private final LogLevel level;
        private final int callStackIndex;

        public LogTree(@NonNull LogLevel level, @NonNull Logger logger) {
            this(level, logger, DEFAULT_CALL_STACK_INDEX);
        }

        public LogTree(@NonNull LogLevel level, @NonNull Logger logger, int callStackIndex) {
            this.logger = logger;
            this.level = level;
            this.callStackIndex = callStackIndex;
        }

        /**
         * Whether this tree logs messages of that level; a message it skips still uses up the
         * explicit tag.
         */
        boolean logs(LogLevel messageLevel) {
            if (level.priority <= messageLevel.priority) return true;
            explicitTag.remove();
            return false;
        }

        String getTag() {
            // An explicit tag is used once; it is removed on first read, and the next call falls
            // back to the caller's class name.
            String tag = explicitTag.get();
            if (tag != null) {
                explicitTag.remove();
                return tag;
            }

            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            // With fewer than callStackIndex+1 frames the caller frame cannot be found, so this
            // throws instead of tagging with the wrong class.
            if (stackTrace.length <= callStackIndex) {
                throw new IllegalStateException(
                        "Synthetic stacktrace didn't have enough elements: are you using proguard?");
            }
            return createStackElementTag(stackTrace[callStackIndex]);
        }

    }

    /**
     * sets a tag for the following traces in the same invocation chain
     */
    public static void tag(String tag) {
        // Sets the tag on every registered tree, because each tree reads and clears its own copy.
        synchronized (TREES) {
            for (LogTree tree : TREES) {
                tree.explicitTag.set(tag);
            }
        }
    }

    /**
     * Log a verbose message with optional format args.
     */
    public static void v(@NonNull String message, Object... args) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            if (tree.logs(LogLevel.VERBOSE)) {
                tree.logger.v(tree.getTag(), message, args);
            }
        }
    }


    /**
     * Log a verbose exception and a message with optional format args.
     */
    public static void v(@NonNull Throwable t, @NonNull String message, Object... args) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            if (tree.logs(LogLevel.VERBOSE)) {
                tree.logger.v(tree.getTag(), t, message, args);
            }
        }
    }

    /**
     * Log a verbose exception.
     */
    public static void v(@NonNull Throwable t) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            if (tree.logs(LogLevel.VERBOSE)) {
                tree.logger.v(tree.getTag(), t);
            }
        }
    }

    /**
     * Log a debug message with optional format args.
     */
    public static void d(@NonNull String message, Object... args) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            if (tree.logs(LogLevel.DEBUG)) {
                tree.logger.d(tree.getTag(), message, args);
            }
        }
    }


    /**
     * Log a debug message.
     */
    public static void d(@NonNull String message) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            if (tree.logs(LogLevel.DEBUG)) {
                // Even with no args the message still passes through String.format in the loggers
                // shown, so a literal '%' must be escaped.
                tree.logger.d(tree.getTag(), message);
            }
        }
    }

    /**
     * Log an info message with optional format args.
     */
    public static void i(@NonNull String message, Object... args) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            if (tree.logs(LogLevel.INFO)) {
                tree.logger.i(tree.getTag(), message, args);
            }
        }
    }

    /**
     * Log an info message with a message.
     */
    public static void i(@NonNull String message) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            if (tree.logs(LogLevel.INFO)) {
                tree.logger.i(tree.getTag(), message);
            }
        }
    }

    /**
     * Log a warning message with optional format args.
     */
    public static void w(@NonNull String message, Object... args) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            if (tree.logs(LogLevel.WARN)) {
                tree.logger.w(tree.getTag(), message, args);
            }
        }
    }

    /**
     * Log a warning exception and a message with optional format args.
     */
    public static void w(Throwable t, @NonNull String message, Object... args) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            if (tree.logs(LogLevel.WARN)) {
                tree.logger.w(tree.getTag(), t, message, args);
            }
        }
    }

    /**
     * Log a warning exception and a message
     */
    public static void w(Throwable t, @NonNull String message) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            if (tree.logs(LogLevel.WARN)) {
                tree.logger.w(tree.getTag(), t, message);
            }
        }
    }

    /**
     * Log a warning exception
     */
    public static void w(@NonNull Throwable t) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            if (tree.logs(LogLevel.WARN)) {
                tree.logger.w(tree.getTag(), t);
            }
        }
    }

    /**
     * Log an error message with optional format args.
     */
    public static void e(@NonNull String message, Object... args) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            if (tree.logs(LogLevel.ERROR)) {
                tree.logger.e(tree.getTag(), message, args);
            }
        }
    }

    /**
     * Log an error exception and a message with optional format args.
     */
    public static void e(Throwable t, @NonNull String message, Object... args) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            if (tree.logs(LogLevel.ERROR)) {
                tree.logger.e(tree.getTag(), t, message, args);
            }
        }
    }

    /**
     * Log an error exception
     */
    public static void e(Throwable t) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            if (tree.logs(LogLevel.ERROR)) {
                tree.logger.e(tree.getTag(), t);
            }
        }
    }

    /**
     * Log an assert message with optional format args.
     */
    public static void wtf(@NonNull String message, Object... args) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            // Assert calls use the ERROR threshold, because LogLevel has no assert level.
            if (tree.logs(LogLevel.ERROR)) {
                tree.logger.wtf(tree.getTag(), message, args);
            }
        }
    }

    /**
     * Log an assert exception and a message with optional format args.
     */
    public static void wtf(Throwable t, @NonNull String message, Object... args) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            if (tree.logs(LogLevel.ERROR)) {
                tree.logger.wtf(tree.getTag(), t, message, args);
            }
        }
    }

    /**
     * Log an assert exception
     */
    public static void wtf(Throwable t) {
        if (TREES.isEmpty()) return;
        for (LogTree tree : TREES) {
            if (tree.logs(LogLevel.ERROR)) {
                tree.logger.wtf(tree.getTag(), t);
            }
        }
    }
}
