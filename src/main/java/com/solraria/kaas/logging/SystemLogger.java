/*
 * Writes each Logger call to standard output as one line: a terminal color escape that differs per
 * level (verbose has none), then the level letter, the tag in brackets and the formatted message.
 * A throwable adds only its localized message after a colon. Only the verbose variant that takes
 * both a message and a throwable also prints the full stack trace, to standard error. The
 * throwable must be non-null because its message is read directly.
 */
package com.solraria.kaas.logging;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * A simple {@link Logger} that logs to stdout
 */
@SuppressWarnings({"PMD.SystemPrintln", "PMD.MethodNamingConventions"})
@Keep
public class SystemLogger implements Logger {
    @Override
    public void d(@NonNull String tag, @NonNull String msg, Object... args) {
        // Formats twice. The inner String.format fills the caller's args into msg, and the outer
        // %s inserts the result, so a % that comes from an argument is not read again as a format
        // code. For example, d("Net", "got %d bytes", 12) prints the escape followed by D: [Net]
        // got 12 bytes.
        System.out.println(String.format("\u001B[34mD: [%s] %s", tag, String.format(msg, args)));
    }

    @Override
    public void e(@NonNull String tag, @NonNull String msg, Object... args) {
        System.out.println(String.format("\u001B[91mE: [%s] %s", tag, String.format(msg, args)));
    }

    @Override
    public void i(@NonNull String tag, @NonNull String msg, Object... args) {
        System.out.println(String.format("\u001B[32mI: [%s] %s", tag, String.format(msg, args)));
    }

    @Override
    public void v(@NonNull String tag, @NonNull String msg, Object... args) {
        // Verbose lines carry no color escape, unlike the other levels.
        System.out.println(String.format("V: [%s] %s", tag, String.format(msg, args)));
    }

    @Override
    public void w(@NonNull String tag, @NonNull String msg, Object... args) {
        System.out.println(String.format("\u001B[33mW: [%s] %s", tag, String.format(msg, args)));
    }

    @Override
    public void wtf(@NonNull String tag, @NonNull String msg, Object... args) {
        System.out.println(String.format("\u001B[31mWTF: [%s] %s", tag, String.format(msg, args)));
    }

    @Override
    public void d(@NonNull String tag, Throwable t, @NonNull String msg, Object... args) {
        // The throwable's localized message follows after ": ". If that message is null, the word
        // null is printed, as %s does for any null value.
        System.out.println(
            String.format("\u001B[34mD: [%s] %s: %s", tag, String.format(msg, args), t.getLocalizedMessage()));
    }

    @Override
    public void e(@NonNull String tag, Throwable t, @NonNull String msg, Object... args) {
        System.out
            .println(String.format("\u001B[91mE: [%s] %s: %s", tag, String.format(msg, args), t.getLocalizedMessage()));
    }

    @Override
    public void i(@NonNull String tag, Throwable t, @NonNull String msg, Object... args) {
        System.out
            .println(String.format("\u001B[32mI: [%s] %s: %s", tag, String.format(msg, args), t.getLocalizedMessage()));
    }

    @Override
    public void v(@NonNull String tag, Throwable t, @NonNull String msg, Object... args) {
        System.out.println(String.format("V: [%s] %s: %s", tag, String.format(msg, args), t.getLocalizedMessage()));
        // Prints the full stack trace to standard error, which no other method here does.
        t.printStackTrace();
    }

    @Override
    public void w(@NonNull String tag, Throwable t, @NonNull String msg, Object... args) {
        System.out
            .println(String.format("\u001B[33mW: [%s] %s: %s", tag, String.format(msg, args), t.getLocalizedMessage()));
    }

    @Override
    public void wtf(@NonNull String tag, Throwable t, @NonNull String msg, Object... args) {
        System.out.println(
            String.format("\u001B[31mWTF: [%s] %s: %s", tag, String.format(msg, args), t.getLocalizedMessage()));
    }

    // With no caller message, the line holds only the throwable's localized message, for example
    // D: [Net] timeout for a throwable whose message is timeout.
    @Override
    public void d(@NonNull String tag, Throwable t) {
        System.out.println(String.format("\u001B[34mD: [%s] %s", tag, t.getLocalizedMessage()));
    }

    @Override
    public void e(@NonNull String tag, Throwable t) {
        System.out.println(String.format("\u001B[91mE: [%s] %s", tag, t.getLocalizedMessage()));
    }

    @Override
    public void i(@NonNull String tag, Throwable t) {
        System.out.println(String.format("\u001B[32mI: [%s] %s", tag, t.getLocalizedMessage()));
    }

    @Override
    public void w(@NonNull String tag, Throwable t) {
        System.out.println(String.format("\u001B[33mW: [%s] %s", tag, t.getLocalizedMessage()));
    }

    @Override
    public void wtf(@NonNull String tag, Throwable t) {
        System.out.println(String.format("\u001B[31mWTF: [%s] %s", tag, t.getLocalizedMessage()));
    }

    // Like the other throwable-only variants, this prints no stack trace.
    @Override
    public void v(@NonNull String tag, Throwable t) {
        System.out.println(String.format("V: [%s] %s", tag, t.getLocalizedMessage()));
    }
}
